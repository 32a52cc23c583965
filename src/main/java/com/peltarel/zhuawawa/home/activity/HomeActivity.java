package com.peltarel.zhuawawa.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.component.RoomsComponent;
import com.peltarel.zhuawawa.game.activity.GameActivity;
import com.peltarel.zhuawawa.home.CommonProto;
import com.peltarel.zhuawawa.home.adapter.RoomsAdapter;
import com.peltarel.zhuawawa.home.bean.Room;
import com.peltarel.zhuawawa.home.bean.RoomListBean;
import com.peltarel.zhuawawa.mine.activity.MineActivity;
import com.peltarel.zhuawawa.popups.component.PopupsComponent;

import java.util.ArrayList;

/**
 * The home screen: the server's rooms with their live statuses, and the day's popups.
 */
public class HomeActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RoomsAdapter mAdapter;

    /** Brings the home screen back to the top, closing the screens above it. */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_mine).setOnClickListener(v -> startActivity(MineActivity.class));
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new RoomsAdapter(this, RoomsAdapter.TYPE_DEFAULT);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                openRoom(mAdapter.getItem(position));
            }
        });
        // Attaching the adapter registers it with RoomsComponent for status pushes.
        mRecyclerView.setAdapter(mAdapter);
        loadRooms();
        PopupsComponent.checkAndShowPopups(this, getPackageName(), true);
    }

    private void loadRooms() {
        CommonProto.get().getRoomList(-1, new HttpProtocol.Callback<RoomListBean>() {
            @Override
            public void onSuccess(RoomListBean bean) {
                ArrayList<Room> rooms = bean.data == null ? new ArrayList<Room>() : new ArrayList<>(bean.data);
                RoomsComponent.get().putRooms(rooms);
                mAdapter.setNewData(rooms);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void openRoom(Room room) {
        GameActivity.launch(this, room.room_id);
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter unregisters it, so polling stops with the last listener.
        mRecyclerView.setAdapter(null);
        super.onDestroy();
    }
}
