// Stand-in for the Tencent LiteAV SDK TXCloudVideoView, which is not served; live video can't be
// had here, so this is a plain, empty FrameLayout that holds the layout's place.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
