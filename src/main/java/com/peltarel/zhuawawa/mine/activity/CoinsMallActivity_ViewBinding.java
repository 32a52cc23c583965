/*
 * Fills CoinsMallActivity's container, list and title bar fields from a view tree, and unbind sets
 * them back to null; construct it after the content view is set, and call unbind at most once.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;

/**
 * Binds three required views. A missing id or wrong type throws when this is constructed.
 */
public class CoinsMallActivity_ViewBinding implements Unbinder {
    private CoinsMallActivity target;

    @UiThread
    public CoinsMallActivity_ViewBinding(CoinsMallActivity target) {
        // Searches the window's decor view, so the content view must already be in place or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinsMallActivity_ViewBinding(CoinsMallActivity target, View source) {
        this.target = target;

        // Unlike the other screens, titleBar comes from com.peltarel.zhuawawa.R here.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinsMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above and throw
        // rather than run twice.
        this.target = null;

        target.mContainer = null;
        target.mRecyclerView = null;
        target.mTitleBar = null;
    }
}
