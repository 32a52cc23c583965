// Stand-in for the dlc commonlibrary EmptyView, which is not served; a centred message with an
// optional action button, shown in place of an empty list.
package cn.dlc.commonlibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyView extends LinearLayout {

    private final TextView mMessage;
    private final Button mActionButton;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        // The message comes from the layout's android:text, if any.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            mMessage.setText(text);
        }
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mActionButton = new Button(context);
        mActionButton.setVisibility(GONE);
        addView(mActionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the action button with this text; a click goes to the listener. */
    public void setActionButton(CharSequence text, View.OnClickListener listener) {
        mActionButton.setText(text);
        mActionButton.setOnClickListener(listener);
        mActionButton.setVisibility(VISIBLE);
    }
}
