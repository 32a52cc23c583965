// Stand-in for the color365 clickeffect CEImageView, which is not served; a plain ImageView that
// dims while pressed.
package com.color365.clickeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CEImageView extends ImageView {

    private static final float PRESSED_ALPHA = 0.6f;

    public CEImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
