/*
 * Shows the user's bills as a paged list with pull-to-refresh and load-more. A refresh asks for
 * page 1 and replaces the adapter's data. A load-more works out the next page from how many items
 * are already loaded, appends them, and turns load-more off when a page comes back short. The
 * adapter is attached to the RecyclerView only on the first successful refresh.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.base.refresh.WawaRefreshLayout;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.mine.adapter.MyBillsAdapter;
import com.peltarel.zhuawawa.mine.bean.MyBillBean;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collections;

public class MyBillsActivity extends BaseActivity {

    /**
     * The size of each request, and also the threshold below which a page counts as the last one.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(com.peltarel.zhuawawa4.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    WawaRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    private MyBillsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Created here but attached only in onSuccess. Until the first refresh succeeds, the
        // RecyclerView has no adapter.
        mAdapter = new MyBillsAdapter(this);

        mEmptyView.setActionButton(getString(R.string.text82), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.launch(v.getContext());
            }
        });
        // Starts the refresh animation and fires onRefresh, which calls loadData(true). This is
        // how the first page gets loaded.
        mRefreshLayout.autoRefresh();
    }

    private void loadData(final boolean refresh) {
        int pageNum = 1;
        if (!refresh) {
            int size = mAdapter.getData().size();
            // Rounds the loaded count up to whole pages. For example, a size of 40 gives 1 + 59/20
            // = 3. A size of 45 gives 1 + 64/20 = 4, so a short page counts as a full one. A size
            // of 0 gives page 1.
            pageNum = 1 + (size + PAGE_SIZE - 1) / PAGE_SIZE;
        }
        MineNetWorkHttp.get().getChildBills(pageNum, PAGE_SIZE, new HttpProtocol.Callback<MyBillBean>() {

            @Override
            public void onSuccess(MyBillBean bean) {
                // A null list is replaced so that setNewData, appendData and size() never see
                // null.
                if (bean.data.list == null) bean.data.list = Collections.emptyList();
                if (refresh) {
                    // Attaching the adapter and the empty view happens once. Later refreshes only
                    // swap the data.
                    if (mRecyclerView.getAdapter() == null) {
                        mRecyclerView.setAdapter(mAdapter);
                        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
                    }
                    mAdapter.setNewData(bean.data.list);
                    // A refresh may follow a short page, so load-more is turned back on here.
                    mRefreshLayout.setNoMoreData(false);
                    mRefreshLayout.finishRefresh();
                } else {
                    mAdapter.appendData(bean.data.list);
                    // A page of exactly 20 leaves load-more on. The next request may then come
                    // back empty, which turns it off.
                    if (bean.data.list.size() < PAGE_SIZE) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_bills;
    }
}
