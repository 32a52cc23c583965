// Stand-in for the color365 clickeffect CEButton, which is not served; a plain Button that
// dims while pressed.
package com.color365.clickeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CEButton extends Button {

    private static final float PRESSED_ALPHA = 0.6f;

    public CEButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
