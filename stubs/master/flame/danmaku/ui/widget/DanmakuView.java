// Stand-in for the DanmakuFlameMaster DanmakuView, which is not served; instead of flying
// comments it shows the last few room messages as lines of text, newest at the bottom.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends LinearLayout implements IDanmakuView {

    private static final int MAX_LINES = 5;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addDanmaku(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        line.setSingleLine(true);
        addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        while (getChildCount() > MAX_LINES) {
            removeViewAt(0);
        }
    }
}
