// Stand-in for the color365 clickeffect CELinearLayout, which is not served; a plain LinearLayout that
// dims while pressed.
package com.color365.clickeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CELinearLayout extends LinearLayout {

    private static final float PRESSED_ALPHA = 0.6f;

    public CELinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
