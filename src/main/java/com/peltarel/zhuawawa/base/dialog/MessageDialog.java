/*
 * Builds and shows a styled message dialog. The Builder setters only record values, and show()
 * creates a fresh dialog, applies each recorded value to the layout's views and wires every
 * button, the close button included, to dismiss it. Values left at their defaults (0, -1 or null)
 * keep whatever the layout defines, and the private show helper hides any text view whose text is
 * null.
 */
package com.peltarel.zhuawawa.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;

/**
 * A message dialog built by {@link Builder}: an optional close button, a title, a content and two
 * buttons. The button setters take pairs in the order (negative, positive); 0 or null leaves a
 * slot as it is. A button click runs its listener, if any, and closes the dialog.
 */
public class MessageDialog extends Dialog {

    /**
     * The layout is set here so that show() can look up its views before the dialog is shown.
     */
    private MessageDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_message);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        /**
         * Defaults to setTitle's size; title() overwrites it together with the bold flag.
         */
        private float mTitleSizeSp = 18;
        private boolean mTitleBold;
        private int mTitleColorRes;
        private CharSequence mContent;
        /**
         * -1 means keep the layout's gravity, because 0 is itself a valid gravity value.
         */
        private int mContentGravity = -1;
        private int mContentSizeRes;
        private int mContentColorRes;
        private int mBackgroundRes;
        private int mHorizontalPaddingRes;
        /**
         * Each two-slot array holds the negative button at index 0 and the positive button at
         * index 1, matching the ids array in show().
         */
        private final int[] mButtonBackgrounds = new int[2];
        private final int[] mButtonColorRes = new int[2];
        private final Typeface[] mButtonTypefaces = new Typeface[2];
        private final CharSequence[] mButtonTexts = new CharSequence[2];
        private final View.OnClickListener[] mButtonListeners = new View.OnClickListener[2];
        /**
         * Defaults to false, so the close button stays hidden unless it is asked for.
         */
        private boolean mShowClose;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            return title(title, 18, false);
        }

        /** The card's name as the title of a week/month card dialog. */
        public Builder setweekMonthTitle(String title) {
            return title(title, 22, true);
        }

        /** The title of a pay-result dialog. */
        public Builder setPayResultTitle(String title) {
            return title(title, 20, true);
        }

        /**
         * Every title setter rewrites the size and the bold flag together, so the last one called
         * wins: setPayResultTitle followed by setTitle gives a non-bold 18sp title.
         */
        private Builder title(String title, float sizeSp, boolean bold) {
            mTitle = title;
            mTitleSizeSp = sizeSp;
            mTitleBold = bold;
            return this;
        }

        public Builder setTitleTextColorResource(int colorRes) {
            mTitleColorRes = colorRes;
            return this;
        }

        public Builder setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            mContentGravity = gravity;
            return this;
        }

        public Builder setContentTextSizeResource(int dimenRes) {
            mContentSizeRes = dimenRes;
            return this;
        }

        public Builder setContentTextColorResource(int colorRes) {
            mContentColorRes = colorRes;
            return this;
        }

        public Builder setBackgroundResource(int drawableRes) {
            mBackgroundRes = drawableRes;
            return this;
        }

        public Builder setHorizontalPaddingResource(int dimenRes) {
            mHorizontalPaddingRes = dimenRes;
            return this;
        }

        public Builder setButtonBackground(int negativeRes, int positiveRes) {
            mButtonBackgrounds[0] = negativeRes;
            mButtonBackgrounds[1] = positiveRes;
            return this;
        }

        public Builder setButtonTextColorResource(int negativeRes, int positiveRes) {
            mButtonColorRes[0] = negativeRes;
            mButtonColorRes[1] = positiveRes;
            return this;
        }

        public Builder setButtonTypeface(Typeface negative, Typeface positive) {
            mButtonTypefaces[0] = negative;
            mButtonTypefaces[1] = positive;
            return this;
        }

        /** A null text hides the negative button. */
        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mButtonTexts[0] = text;
            mButtonListeners[0] = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, View.OnClickListener listener) {
            // The string is resolved now, with the builder's context; if this is never called, the
            // positive text stays null and show() hides that button.
            mButtonTexts[1] = mContext.getString(textRes);
            mButtonListeners[1] = listener;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            mShowClose = showClose;
            return this;
        }

        /**
         * Each call builds a new dialog, so the builder can be shown again with the same settings.
         */
        public MessageDialog show() {
            final MessageDialog dialog = new MessageDialog(mContext);
            View root = dialog.findViewById(R.id.message_dialog_root);
            if (mBackgroundRes != 0) root.setBackgroundResource(mBackgroundRes);
            if (mHorizontalPaddingRes != 0) {
                int padding = mContext.getResources().getDimensionPixelSize(mHorizontalPaddingRes);
                // Only the left and right padding are replaced; the top and bottom keep the
                // layout's values.
                root.setPadding(padding, root.getPaddingTop(), padding, root.getPaddingBottom());
            }
            View close = dialog.findViewById(R.id.message_dialog_close);
            close.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
            // The listener is set even when the button is gone; all it does is dismiss.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView title = dialog.findViewById(R.id.message_dialog_title);
            show(title, mTitle, mTitleColorRes);
            // setTextSize(float) takes sp, so 18 means 18sp.
            title.setTextSize(mTitleSizeSp);
            // Bold is only ever added; a non-bold title keeps the layout's typeface.
            if (mTitleBold) title.setTypeface(Typeface.DEFAULT_BOLD);

            TextView content = dialog.findViewById(R.id.message_dialog_content);
            show(content, mContent, mContentColorRes);
            if (mContentGravity != -1) content.setGravity(mContentGravity);
            if (mContentSizeRes != 0) {
                // getDimension returns pixels, so the unit is given as px to keep the size from
                // being scaled twice.
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mContentSizeRes));
            }

            int[] ids = {R.id.message_dialog_negative, R.id.message_dialog_positive};
            for (int i = 0; i < 2; i++) {
                TextView button = dialog.findViewById(ids[i]);
                show(button, mButtonTexts[i], mButtonColorRes[i]);
                if (mButtonBackgrounds[i] != 0) button.setBackgroundResource(mButtonBackgrounds[i]);
                if (mButtonTypefaces[i] != null) button.setTypeface(mButtonTypefaces[i]);
                // A final copy for each slot lets each click handler capture its own listener.
                final View.OnClickListener listener = mButtonListeners[i];
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before the dialog closes, the reverse of
                        // LotteryResultDialog's order.
                        if (listener != null) listener.onClick(v);
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
            return dialog;
        }

        private void show(TextView view, CharSequence text, int colorRes) {
            // An empty but non-null text still shows the view; only null hides it.
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            view.setText(text);
            // A color of 0 keeps the layout's text color.
            if (colorRes != 0) view.setTextColor(mContext.getResources().getColor(colorRes));
        }
    }
}
