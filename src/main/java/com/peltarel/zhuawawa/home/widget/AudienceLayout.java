/*
 * Shows the current viewers of a room as a row of plain white name labels, rebuilt from scratch on
 * each update.
 */
package com.peltarel.zhuawawa.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;

import java.util.List;

/**
 * The room's viewers, one name each, at most MAX_SHOWN.
 */
public class AudienceLayout extends LinearLayout {
    private static final int MAX_SHOWN = 5;

    public AudienceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudiences(List<RoomInfoBean.Info.NowUser> audiences) {
        // Clears the previous labels, so each call shows only this list.
        removeAllViews();
        // Stops at the list's end or at MAX_SHOWN, whichever comes first; a null or empty list
        // leaves the row empty.
        for (int i = 0; audiences != null && i < audiences.size() && i < MAX_SHOWN; i++) {
            TextView name = new TextView(getContext());
            name.setText(audiences.get(i).user_nicename);
            // Raw pixels, not density-scaled.
            name.setPadding(8, 0, 8, 0);
            name.setTextColor(getResources().getColor(R.color.white));
            addView(name);
        }
    }
}
