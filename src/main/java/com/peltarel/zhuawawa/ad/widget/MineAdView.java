/*
 * Shows one ad image from the server that opens a link in the in-app browser when tapped.
 */
package com.peltarel.zhuawawa.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.mine.activity.BrowserActivity;

/**
 * The mine screen's ad: the server's image, opening its link on a tap; hidden without an image.
 */
public class MineAdView extends ImageView {

    public MineAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(String img, final String url, final String title) {
        // An empty image hides the view and returns early, which leaves any earlier click listener
        // in place.
        if (TextUtils.isEmpty(img)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        GlideUtil.loadImg(getContext(), img, this);
        // An empty link clears the listener, so a reused view never opens the previous ad's link.
        setOnClickListener(TextUtils.isEmpty(url) ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.browse(getContext(), url, title);
            }
        });
    }
}
