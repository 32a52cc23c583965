/*
 * Shows a non-cancelable result dialog built through its Builder, whose show() fills in the
 * layout's message and button and then opens it.
 */
package com.peltarel.zhuawawa.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;

/**
 * The sign-in draw's result: a text and one button, which closes the dialog and then runs its
 * listener.
 */
public class LotteryResultDialog extends Dialog {

    private LotteryResultDialog(Context context) {
        super(context, R.style.MyDialog);
        // Back and outside taps can't close it, so the button is the only way out.
        setCancelable(false);
        setContentView(R.layout.dialog_lottery_result);
    }

    public static class Builder {
        private final Context mContext;
        private String mContent;
        private String mPositiveText;
        private View.OnClickListener mPositiveListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a fresh dialog, so one builder can show it again; texts that
         * were never set leave their views empty.
         */
        public LotteryResultDialog show() {
            final LotteryResultDialog dialog = new LotteryResultDialog(mContext);
            ((TextView) dialog.findViewById(R.id.message)).setText(mContent);
            Button button = (Button) dialog.findViewById(R.id.receiver_button);
            button.setText(mPositiveText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first lets the listener open another dialog without this one
                    // still showing; the listener receives the clicked button as its view.
                    dialog.dismiss();
                    if (mPositiveListener != null) mPositiveListener.onClick(v);
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
