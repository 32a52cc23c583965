/*
 * Binds MyChildActivity's title bar, tab indicator and view pager into its fields by id, and
 * unbind clears them. Each lookup throws if its view is missing or has the wrong type.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyChildActivity_ViewBinding implements Unbinder {
    private MyChildActivity target;

    @UiThread
    public MyChildActivity_ViewBinding(MyChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChildActivity_ViewBinding(MyChildActivity target, View source) {
        this.target = target;

        // The title bar id comes from the imported zhuawawa4 R class, while the other two come
        // from com.peltarel.zhuawawa.R.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChildActivity target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
