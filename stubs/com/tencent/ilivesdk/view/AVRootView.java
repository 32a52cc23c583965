// Stand-in for the Tencent iLive SDK AVRootView, which is not served; live video can't be
// had here, so this is a plain, empty FrameLayout that holds the layout's place.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
