/*
 * Popup that cannot be cancelled and shows an activity's background image. Tapping the image
 * routes to the item's command, or to a URI built from empty content when the command is empty,
 * passing the item title, and then dismisses the dialog. Any other click also dismisses. The
 * dismiss listener set on the dialog is kept in a field and called from a forwarding listener
 * registered once in the constructor.
 */
package com.peltarel.zhuawawa.popups.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.popups.bean.ActivityBean;
import com.peltarel.zhuawawa.router.RouterComponent;

/**
 * 活动弹窗
 */

public class ActivityDialog extends Dialog implements View.OnClickListener {

    private Button btnClose;
    private ImageView bgImageView;

    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Set once in the constructor; it must be non-null there because its bg is read at once.
     */
    private ActivityBean.ActivityItem activityItem = null;

    public ActivityDialog(@NonNull Context context, ActivityBean.ActivityItem activityItem) {
        super(context, R.style.MyDialog);
        // With cancel turned off, back presses do not close the dialog; only its clicks do.
        this.setCancelable(false);
        this.setContentView(R.layout.dialog_activity);
        btnClose = (Button) this.findViewById(R.id.btnClose);
        bgImageView = (ImageView) this.findViewById(R.id.bg);

        btnClose.setOnClickListener(this);
        bgImageView.setOnClickListener(this);//activity的content

        // 转发给外部设置的关闭监听
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });

        this.activityItem = activityItem;

        GlideUtil.loadImg(this.getContext(), activityItem.bg, bgImageView);
    }

    @Override
    public void onClick(View v) {
        if (v == bgImageView) {
            // 进入指定页面,关闭界面
            if (!TextUtils.isEmpty(activityItem.cmd)) {
                RouterComponent.navigate(this.getContext(), activityItem.cmd, activityItem.title);
            } else { // 如果命令为空,则进入活动界面
                RouterComponent.navigate(getContext(), RouterComponent.getUriFromContent(""), activityItem.title);
            }
            this.dismiss();
        } else if (v == btnClose) {
            this.dismiss();
        } else {
            this.dismiss();
        }
    }

    /**
     * Replacing the stored listener leaves the forwarding listener in place, and passing null just
     * silences it.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    /**
     * Two items match only when bg, cmd and title are all equal; a null item on either side gives
     * false.
     */
    public boolean isEqual(ActivityBean.ActivityItem activityItem) {
        if (this.activityItem == null || activityItem == null) {
            return false;
        }

        return this.activityItem.bg.equals(activityItem.bg)
                && this.activityItem.cmd.equals(activityItem.cmd)
                && this.activityItem.title.equals(activityItem.title);
    }
}
