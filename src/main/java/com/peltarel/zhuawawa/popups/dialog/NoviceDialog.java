/*
 * Shows a coin amount as a plus sign followed by the amount, so "50" shows "+50", with a button
 * that dismisses it. EXTRA_NOVICE_PREFIX plus a user id forms the preference key from which
 * PopupsComponent reads the amount.
 */
package com.peltarel.zhuawawa.popups.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;

public class NoviceDialog extends Dialog {

    public static final String EXTRA_NOVICE_PREFIX = "novice_register_coins_";

    public NoviceDialog(@NonNull Context context, String coins) {
        super(context, R.style.MyDialog);
        this.setContentView(R.layout.dialog_novice);

        TextView tvMessage = (TextView) findViewById(R.id.message);
        tvMessage.setText(String.format("+%s", coins));

        findViewById(R.id.receiver_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
