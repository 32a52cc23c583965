// Stand-in for dlc commonlibrary's TitleBar, which is not served; a bar with a back button (shown
// by leftExit), a centred title and a right text. Layout XML sets them with the plain unprefixed
// attributes title_text="..." and right_text="..." (a literal or an @string reference).
package cn.dlc.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends RelativeLayout {

    private final TextView leftText;
    private final TextView titleText;
    public final TextView rightText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);

        leftText = newText(context, 18);
        leftText.setText("<");
        leftText.setPadding(padding, 0, padding, 0);
        leftText.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftText, leftParams);

        titleText = newText(context, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = newText(context, 15);
        rightText.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightParams);

        setTitle(readText(context, attrs, "title_text"));
        CharSequence right = readText(context, attrs, "right_text");
        rightText.setText(right);
        rightText.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
    }

    /** Shows the back button; a tap finishes the activity. */
    public void leftExit(final Activity activity) {
        leftText.setVisibility(VISIBLE);
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /** Shows the right text and reports its taps to the listener. */
    public void setRightOnClickListener(View.OnClickListener listener) {
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(listener);
    }

    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int resId = attrs.getAttributeResourceValue(null, name, 0);
        if (resId != 0) {
            return context.getText(resId);
        }
        return attrs.getAttributeValue(null, name);
    }

    private TextView newText(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
