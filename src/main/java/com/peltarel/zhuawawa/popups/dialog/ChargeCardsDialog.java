/*
 * Builds a modal dialog in the MyDialog style that fills its message from the card's name, coin
 * count and end date, and closes when the receive button is tapped.
 */
package com.peltarel.zhuawawa.popups.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.popups.bean.DrawInfoBean;

/**
 * Tells that today's coins of the week/month card were paid.
 */
public class ChargeCardsDialog extends Dialog {

    public ChargeCardsDialog(@NonNull Context context, DrawInfoBean drawInfoBean) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_charge_cards);
        // Requires both data and data.info to be present; the dialog is meant only for a reply
        // whose is_drawed is 1.
        DrawInfoBean.Info info = drawInfoBean.data.info;
        ((TextView) findViewById(R.id.message)).setText(
                context.getString(R.string.charge_cards_daily, info.name, info.coin, info.end));
        // Tapping the button only dismisses the dialog, so any listener set from outside runs
        // afterwards.
        findViewById(R.id.receiver_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
