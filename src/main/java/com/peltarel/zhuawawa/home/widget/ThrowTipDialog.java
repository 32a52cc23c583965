/*
 * Shows a tip stating how many coins a throw requires, with buttons to acknowledge it or to
 * recharge. showTip fills in the text, stores the caller's listener and shows the dialog. The two
 * buttons call the listener and then dismiss. Every dismiss drops the listener, so it serves only
 * one showing.
 */
package com.peltarel.zhuawawa.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peltarel.zhuawawa.R;

public class ThrowTipDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_text)
    TextView  mTvText;
    @BindView(R.id.btn_i_know)
    Button mBtnIKnow;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    private ThrowTipDialogListener mThrowTipDialogListener;

    public ThrowTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        // The content must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.throw_tip_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    public void showTip(int requiredCoin, ThrowTipDialogListener throwTipDialogListener){
        // The coin count is formatted into the string resource; for example, a requiredCoin of 20
        // fills the resource's placeholder with 20.
        mTvText.setText(getContext().getString(R.string.shuazhua_xuyao_x_wawabi, requiredCoin));
        mThrowTipDialogListener = throwTipDialogListener;
        show();
    }

    @OnClick({R.id.iv_close, R.id.tv_text, R.id.btn_i_know, R.id.btn_recharge, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The listener is called before dismiss because dismiss sets it to null.
            case R.id.btn_i_know:
                if (mThrowTipDialogListener != null) {
                    mThrowTipDialogListener.onClickIKnow(this);
                }
                dismiss();
                break;
            case R.id.btn_recharge:
                if (mThrowTipDialogListener != null) {
                    mThrowTipDialogListener.onClickRecharge(this);
                }
                dismiss();
                break;
            // Tapping the outer layout closes the dialog without notifying the listener, as the
            // close icon does; taps on the text fall to default and do nothing.
            case R.id.layout_parent:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after every dismiss, so a later showTip must pass a listener again.
        mThrowTipDialogListener = null;
    }

    public interface ThrowTipDialogListener {
        void onClickIKnow(ThrowTipDialog dialog);

        void onClickRecharge(ThrowTipDialog dialog);
    }
}
