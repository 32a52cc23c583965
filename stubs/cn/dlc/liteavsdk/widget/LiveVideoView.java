// Stand-in for the dlc liteavsdk LiveVideoView, which is not served; live video can't be
// had here, so this is a plain, empty FrameLayout that holds the layout's place.
package cn.dlc.liteavsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveVideoView extends FrameLayout {

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
