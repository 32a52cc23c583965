/*
 * Base class for the doll tabs: subclasses only supply getStatus. This class builds the list,
 * creates a MyDollsAdapter and loads the dolls in that state. The adapter is selectable only for
 * state 0. load runs when the view is created, and again each time the tab becomes visible once
 * the adapter exists. Each answer replaces the adapter's data.
 */
package com.peltarel.zhuawawa.mine.fragment.wawa;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.mine.adapter.MyDollsAdapter;
import com.peltarel.zhuawawa.mine.bean.MyDollBean;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;

/**
 * A tab of MyChildActivity: the user's dolls in one state, from the server. The list reloads
 * each time the tab is shown.
 */
public abstract class DollListFragment extends Fragment {
    /**
     * Null until onCreateView runs; setUserVisibleHint checks for this before loading.
     */
    protected MyDollsAdapter mAdapter;

    /** The dolls' state, which is also the tab's index: 0 kept, 1 waiting, 2 delivered. */
    protected abstract int getStatus();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_dolls, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerViewUtil.setDefaultDivider(recyclerView, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        // Only kept dolls, state 0, can be selected, because delivery is requested from that tab.
        mAdapter = new MyDollsAdapter(getStatus() == 0);
        recyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(recyclerView, (EmptyView) view.findViewById(R.id.empty_view));
        load();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, when there is no adapter yet; in that case the
        // first load comes from onCreateView instead.
        if (isVisibleToUser && mAdapter != null) load();
    }

    protected void load() {
        MineNetWorkHttp.get().getDolls(getStatus(), new HttpProtocol.Callback<MyDollBean>() {
            @Override
            public void onSuccess(MyDollBean bean) {
                mAdapter.setNewData(bean.data.list);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                toast(e.getMessage());
            }
        });
    }

    protected void toast(String text) {
        // getContext is null once the fragment is detached, so a late answer shows no toast rather
        // than calling makeText without a context.
        if (getContext() != null) Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
