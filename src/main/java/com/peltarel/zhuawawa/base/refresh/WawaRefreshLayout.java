/*
 * Provides the app's refresh layout as a plain subclass of SmartRefreshLayout.
 */
package com.peltarel.zhuawawa.base.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh and load-more layout.
 */
public class WawaRefreshLayout extends SmartRefreshLayout {

    /**
     * Only the XML inflation constructor is declared.
     */
    public WawaRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
