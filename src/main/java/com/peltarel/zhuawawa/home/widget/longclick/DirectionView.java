/*
 * Turns raw touches into a pressed/released signal for hold-style controls, also setting the
 * view's own pressed state so its background can follow.
 */
package com.peltarel.zhuawawa.home.widget.longclick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A press-and-hold control: the listener hears when a press starts and when it ends (release or
 * cancel).
 */
public class DirectionView extends TextView {
    private OnPressListener mListener;

    public interface OnPressListener {
        void onPress(DirectionView view, boolean pressed);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPressListener(OnPressListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only these three actions count; moves inside the gesture are ignored, so sliding a
        // finger does not end the press.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Both ACTION_UP and ACTION_CANCEL give false, so a release and an interrupted gesture
            // end the press the same way.
            boolean pressed = action == MotionEvent.ACTION_DOWN;
            setPressed(pressed);
            if (mListener != null) {
                mListener.onPress(this, pressed);
            }
        }
        // Returning true claims the gesture so later events of it come here; when disabled this
        // returns false.
        return isEnabled();
    }
}
