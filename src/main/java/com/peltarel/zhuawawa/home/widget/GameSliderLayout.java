/*
 * Shows one doll as a square picture followed by its name; both children are built in the
 * constructor and then only updated.
 */
package com.peltarel.zhuawawa.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;

/**
 * The room's doll: its picture and name.
 */
public class GameSliderLayout extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mName;

    public GameSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp turned into pixels, so the icon keeps its size on any screen, e.g. 48 × 3.0 = 144
        // px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mName = new TextView(context);
        mName.setTextColor(getResources().getColor(R.color.white));
        addView(mName);
    }

    /**
     * Can be called again for another doll; the name changes at once and the picture is loaded
     * into the same ImageView.
     */
    public void setDoll(String name, String iconUrl) {
        mName.setText(name);
        GlideUtil.loadImg(getContext(), iconUrl, mIcon);
    }
}
