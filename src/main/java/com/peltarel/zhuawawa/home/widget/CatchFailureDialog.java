/*
 * Shows a failure dialog whose play-again button counts down once per second and closes the dialog
 * when the count ends. showFailure stores the room id and listener, starts the countdown, then
 * shows the dialog. dismiss stops the timer, so every way of closing ends the ticks. Play again
 * notifies the listener, close tells GameProto not to continue the room, and tapping the outer
 * layout just dismisses.
 */
package com.peltarel.zhuawawa.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.game.GameProto;
import com.peltarel.zhuawawa.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 游戏失败弹窗
 */
public class CatchFailureDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    private FailureDialogListener mFailureDialogListener;
    private String roomId;
    private Disposable mDisposable;

    public interface FailureDialogListener {
        void onClickPlayAgain(CatchFailureDialog dialog);
    }

    /**
     * The translucent style and the DialogUtil layout adjustment are applied before ButterKnife
     * binds, so the bound fields are set by the time the constructor returns.
     */
    public CatchFailureDialog(@NonNull Context context) {
        super(context, R.style.TranslucentDialogStyle);
        setContentView(R.layout.catch_fail_dialog);
        DialogUtil.adjustDialogLayout(this, true, true);
        ButterKnife.bind(this);
    }

    public void showFailure(String roomId, int playAgainSecond, FailureDialogListener failureDialogListener) {
        this.roomId = roomId;
        this.mFailureDialogListener = failureDialogListener;
        countDown(playAgainSecond);
        show();
    }

    private void setCountDownText(int second) {
        String text = getContext().getString(R.string.play_yiju_again_x, second);
        mBtnPlayAgain.setText(text);
    }

    /**
     * intervalRange emits 0 through second+1 at one-second steps, starting at once, and the label
     * shows second minus the value. Example: second 5 gives labels 5, 4, 3, 2, 1, 0, -1, and
     * onComplete dismisses about six seconds after the start.
     */
    private void countDown(final int second) {
        // The label is filled here before subscribing, because the first tick is delivered
        // asynchronously on the main thread.
        setCountDownText(second);

        Observable.intervalRange(0, second + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        // Kept so dismiss can cancel the timer.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long value) {
                        setCountDownText(second - value.intValue());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }

    /**
     * Disposing here stops the timer whether the dialog closes by a tap, by code or by the
     * countdown completing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @OnClick({R.id.layout_parent, R.id.btn_play_again, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mFailureDialogListener != null) {
                    mFailureDialogListener.onClickPlayAgain(this);
                }
                dismiss();
                CommonUtil.sendUmengClickEvent(getContext(), "3_10");
                break;
            case R.id.btn_close:
                // Only the close button sends this request; a timeout or an outer tap closes
                // without it.
                GameProto.get().requestNotContinueCurRoom(roomId);
                dismiss();
                break;
        }
    }
}
