/*
 * A dialog shown when the player lacks coins, offering to earn or to buy more. showNoEnough stores
 * the listener and shows the dialog. The close icon dismisses it, and the two buttons only call
 * the listener, leaving it to decide whether to dismiss.
 */
package com.peltarel.zhuawawa.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peltarel.zhuawawa.R;

/**
 * 币不足
 */

public class NotEnoughDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_earn)
    Button mBtnEarn;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;
    /**
     * Set by showNoEnough and cleared by dismiss, so clicks after dismissal reach no listener.
     */
    private NotEnoughListener mNotEnoughListener;

    @OnClick({R.id.iv_close, R.id.btn_earn, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Neither this branch nor the recharge branch dismisses the dialog, so it stays open
            // unless the listener dismisses it.
            case R.id.btn_earn:
                if (mNotEnoughListener != null) {
                    mNotEnoughListener.onGoEarnCoin(NotEnoughDialog.this);
                }
                break;
            case R.id.btn_recharge:
                if (mNotEnoughListener != null) {
                    mNotEnoughListener.onGoRecharge(NotEnoughDialog.this);
                }
                break;
        }
    }


    public NotEnoughDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_no_enough);
        DialogUtil.adjustDialogLayout(this, true, false);
        // Binding comes after setContentView so the views it looks up are already in the window.
        ButterKnife.bind(this);
    }


    public void showNoEnough(NotEnoughListener notEnoughListener) {
        this.mNotEnoughListener = notEnoughListener;
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the listener means a dialog reused after dismissal needs a new call to
        // showNoEnough to report clicks.
        mNotEnoughListener = null;
    }

    public interface NotEnoughListener{
        void onGoEarnCoin(NotEnoughDialog dialog);
        void onGoRecharge(NotEnoughDialog dialog);
    }
}
