/*
 * Shows the rounds the user has played. The RecyclerView gets a layout manager, a divider, a
 * GameRecordAdapter and an empty view, and then one request fills the adapter. The adapter starts
 * empty, so nothing but the empty view's state is shown until the server's list arrives. A failure
 * leaves the list as it is and shows the server's message as a toast.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.mine.adapter.GameRecordAdapter;
import com.peltarel.zhuawawa.mine.bean.GameRecordBean;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;

/**
 * The rounds the user played, newest first, from the server.
 */
public class GameRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerViewUtil.setDefaultDivider(recyclerView, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        final GameRecordAdapter adapter = new GameRecordAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view is bound only after the adapter is set, so it is tied to the list's final
        // adapter.
        EmptyRecyclerView.bind(recyclerView, (EmptyView) findViewById(R.id.empty_view));
        MineNetWorkHttp.get().getGameRecords(new HttpProtocol.Callback<GameRecordBean>() {
            @Override
            public void onSuccess(GameRecordBean bean) {
                // Replaces the whole list with the server's rounds. The adapter is declared final
                // so this anonymous callback can reach it.
                adapter.setNewData(bean.data.list);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Only the message is shown; the error code is not used here.
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game_record;
    }
}
