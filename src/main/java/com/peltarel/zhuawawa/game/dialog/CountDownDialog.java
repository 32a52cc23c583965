/*
 * A modal dialog that counts down whole seconds and then reports to a listener. showCountDown
 * stores the listener, shows the dialog and starts an RxJava interval whose ticks update the
 * number on screen on the main thread. Either button or the end of the countdown calls the
 * listener and then dismiss, and dismiss stops the timer and drops the listener. After any
 * dismissal the listener stays null until showCountDown is called again.
 */
package com.peltarel.zhuawawa.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peltarel.zhuawawa.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 自动倒计时
 */

public class CountDownDialog extends Dialog {


    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_start_now)
    Button mBtnStartNow;

    /**
     * Cleared by dismiss, so each of its callbacks can fire at most once per showing.
     */
    CountDownListener mCountDownListener;

    /**
     * Holds the running timer subscription, which dismiss uses to stop ticks that are still
     * pending.
     */
    private Disposable mDisposable;

    public CountDownDialog(@NonNull Context context) {
        super(context,R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_count_down);
        DialogUtil.adjustDialogLayout(this,true,false);
        // Binding runs after setContentView, because the views must already exist in the dialog's
        // window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_start_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The listener is called before dismiss because dismiss sets it to null.
                if (mCountDownListener != null){
                    mCountDownListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.btn_start_now:
                if (mCountDownListener != null){
                    mCountDownListener.onStart(this);
                }
                dismiss();
                break;
        }
    }
    public void showCountDown(final int second,CountDownListener countDownListener){
        this.mCountDownListener = countDownListener;
        // The dialog is shown before the timer starts so the first tick, which comes at once,
        // updates a visible view.
        show();
        countDown(second);
    }

    private void countDown(final int second) {
        mTvCountDown.setText(String.valueOf(second));
        // This emits second + 2 values, 0 through second + 1, one per second with no initial
        // delay; for second = 3 that is 0 to 4 over about four seconds, and then onComplete runs.
        Observable.intervalRange(0,second + 2,0,1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        // The shown number is second minus the tick, so it drops by one each
                        // second from its starting value.
                        mTvCountDown.setText(String.valueOf(second - aLong.intValue()));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (mCountDownListener != null){
                            mCountDownListener.onCancel(CountDownDialog.this);
                        }
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing stops further ticks, so a dismissal by button also stops onComplete from
        // firing later.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        mCountDownListener = null;
    }

    public interface CountDownListener{
        void onCancel(CountDownDialog dialog);
        void onStart(CountDownDialog dialog);
    }
}
