/*
 * Shows the catch result, a code and a round image, with a play-again button whose label counts
 * down and also depends on the current game status. showResult resets the status to 3, starts the
 * countdown, shows the dialog and subscribes to GameStatusChangeEvent. Each status change redraws
 * the label with the last shown second, and a status other than 3 turns the button into a booking
 * action. The countdown ending dismisses the dialog, and dismiss stops the timer and removes the
 * status observer.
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
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.game.GameProto;
import com.peltarel.zhuawawa.game.event.GameStatusChangeEvent;
import com.peltarel.zhuawawa.game.observer.GameStatusChangeObserver;
import com.peltarel.zhuawawa.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 游戏成功弹窗（即抓到娃娃）
 */

public class CatchSuccessDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_my_code)
    TextView mTvMyCode;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(com.peltarel.zhuawawa4.R.id.btn_share)
    TextView mBtnShare;

    private Disposable mDisposable;
    private SuccessDialogListener mSuccessDialogListener;
    private GameStatusChangeObserver mGameStatusChangeObserver;
    private String roomId;
    /**
     * The game status drives both the label and the play-again action; 3 means play again and is
     * the start value for each showResult.
     */
    private int gameStatus = 3;
    /**
     * The last second put on the label, so a status change can redraw the text without waiting for
     * the next tick.
     */
    private int recordSeconds = 0;

    public interface SuccessDialogListener {
        void onClickPlayAgain(CatchSuccessDialog dialog);

        void onClickBook();

        void onClickShare(CatchSuccessDialog dialog);
    }

    public CatchSuccessDialog(@NonNull Context context) {
        super(context, R.style.TranslucentDialogStyle);
        setContentView(R.layout.catch_suceess_dialog);
        DialogUtil.adjustDialogLayout(this, true, true);
        ButterKnife.bind(this);
    }

    /**
     * Status 1 and status 2 choose their own format strings; 3 and any other value use
     * play_yiju_again_x. Each of them takes the seconds as its argument.
     */
    public String getTextXGameStatusBySecond(int second) {
        String text;
        switch (gameStatus) {
            case 1:
                text = getContext().getString(R.string.yuyuezhuawawa_x, second);
                break;
            case 2:
                text = getContext().getString(R.string.quxiaoyuyue_x, second);
                break;
            case 3:
                text = getContext().getString(R.string.play_yiju_again_x, second);
                break;
            default:
                text = getContext().getString(R.string.play_yiju_again_x, second);
                break;
        }
        return text;
    }

    /**
     * Views are filled before show(), and gameStatus is reset so a status left from an earlier
     * showing does not carry over.
     */
    public void showResult(String roomId, String result, String imgUrl, String myCode, int countDownSecond, SuccessDialogListener listener) {
        this.roomId = roomId;
        mTvResult.setText(result);
        mTvMyCode.setText(myCode);
        GlideUtil.loadCircleImg(getContext(), imgUrl, mImgShow);
        mSuccessDialogListener = listener;
        gameStatus = 3;
        countDown(countDownSecond);
        show();
        // Registered after show(), and dismiss removes it, so status changes are tracked while the
        // dialog is up. An observer from an earlier showResult is removed first.
        GameStatusChangeEvent.getInstance().deleteGameStatusChangeEventObserver(mGameStatusChangeObserver);
        mGameStatusChangeObserver = new GameStatusChangeObserver() {
            @Override
            public void onGameStatusChange(int newStatus) {
                onReceiveGameStatusChange(newStatus);
            }
        };
        GameStatusChangeEvent.getInstance().addGameStatusChangeEventObserver(mGameStatusChangeObserver);
    }

    /**
     * Redraws with the stored second; for example, status 2 arriving while the label shows 4
     * switches to the quxiaoyuyue_x text with 4.
     */
    private void onReceiveGameStatusChange(int newStatus) {
        gameStatus = newStatus;
        setCountDownText(recordSeconds);
    }

    private void setCountDownText(int second) {
        recordSeconds = second;
        String text = getTextXGameStatusBySecond(recordSeconds);
        mBtnPlayAgain.setText(text);
    }

    private void countDown(final int second) {
        // Disposes a timer from an earlier showResult so that two countdowns never write the same
        // label.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        setCountDownText(second);

        // Emits 0 to second+1 once a second from now; with second 3 the label shows 3, 2, 1, 0, -1
        // and the dialog closes about four seconds in.
        Observable.intervalRange(0, second + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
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

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the timer when the dialog closes before the countdown ends, so no tick writes to
        // the label afterwards.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // 不管什么销毁时，取消游戏状态监听
        GameStatusChangeEvent.getInstance().deleteGameStatusChangeEventObserver(mGameStatusChangeObserver);
    }

    /**
     * Taps on img_show, tv_result and tv_my_code are bound but match no case in the switch, so
     * they do nothing.
     */
    @OnClick({R.id.btn_close, R.id.img_show, R.id.tv_result, R.id.tv_my_code, com.peltarel.zhuawawa4.R.id.btn_share, R.id.btn_play_again, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Only the close button tells GameProto that the current room is not continued;
                // other ways of closing skip this request.
                GameProto.get().requestNotContinueCurRoom(roomId);
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mSuccessDialogListener != null) {
                    if (gameStatus == 3) {
                        // 点击保持游戏
                        mSuccessDialogListener.onClickPlayAgain(this);
                    } else {
                        // 倒计时之后并非继续游戏
                        mSuccessDialogListener.onClickBook();
                    }
                }

                dismiss();
                CommonUtil.sendUmengClickEvent(getContext(), "3_11");
                break;
            // Share notifies the listener before the dialog closes and the click event is sent.
            case com.peltarel.zhuawawa4.R.id.btn_share:
                if (mSuccessDialogListener != null) {
                    mSuccessDialogListener.onClickShare(this);
                }

                dismiss();
                CommonUtil.sendUmengClickEvent(getContext(), "3_12");
                break;
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }
}
