/*
 * Binds MyBillsActivity's title bar, list, refresh layout and empty view into its fields by id,
 * and nulls them in unbind.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.base.refresh.WawaRefreshLayout;
import com.peltarel.zhuawawa4.R;

public class MyBillsActivity_ViewBinding implements Unbinder {
    private MyBillsActivity target;

    @UiThread
    public MyBillsActivity_ViewBinding(MyBillsActivity target) {
        // Searches the window's decor view. The layout must already be set, or each required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillsActivity_ViewBinding(MyBillsActivity target, View source) {
        // Each lookup throws if its id is missing or the view has a different type.
        this.target = target;

        // titleBar comes from the imported zhuawawa4 R class; the rest use
        // com.peltarel.zhuawawa.R.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.refreshLayout, "field 'mRefreshLayout'", WawaRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBillsActivity target = this.target;
        // A second unbind throws. After this point the binding no longer references the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
    }
}
