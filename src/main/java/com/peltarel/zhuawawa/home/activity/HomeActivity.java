/*
 * Runs the home screen. onCreate sets up a two-column room grid, builds the category tabs from the
 * start-up config, loads every room and checks the day's popups. Tapping a tab reloads the grid
 * for that category, and tapping a room opens its game screen by room id. Each room list answer is
 * handed to RoomsComponent and to the adapter. Attaching the adapter to the RecyclerView ties it
 * to RoomsComponent's status pushes, so onDestroy detaches it.
 */
package com.peltarel.zhuawawa.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.component.RoomsComponent;
import com.peltarel.zhuawawa.game.activity.GameActivity;
import com.peltarel.zhuawawa.home.CommonProto;
import com.peltarel.zhuawawa.home.adapter.RoomsAdapter;
import com.peltarel.zhuawawa.home.bean.Room;
import com.peltarel.zhuawawa.home.bean.RoomListBean;
import com.peltarel.zhuawawa.home.bean.TitleClassifyBean;
import com.peltarel.zhuawawa.mine.activity.MineActivity;
import com.peltarel.zhuawawa.popups.component.PopupsComponent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the server's rooms with their live statuses, and the day's popups.
 */
public class HomeActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RoomsAdapter mAdapter;
    private MagicIndicator mMagicIndicator;

    /** Brings the home screen back to the top, closing the screens above it. */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP closes the screens above an existing home screen, and SINGLE_TOP reuses that
        // screen instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A context that is not an activity has no task to start in, so the platform requires
        // NEW_TASK.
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
        findViewById(R.id.btn_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MineActivity.class);
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two rooms per row.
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
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        initClassify();
        // -1 loads every room before any tab is tapped.
        loadRooms(-1);
        PopupsComponent.checkAndShowPopups(this, getPackageName(), true);
    }

    /** One tab per room category of the start-up config, "全部" first; no row without categories. */
    private void initClassify() {
        final List<TitleClassifyBean> classes = MyConstants.titleClassifyBeanList;
        // With no categories there is no tab row, and the grid keeps showing every room.
        if (classes == null || classes.isEmpty()) {
            mMagicIndicator.setVisibility(View.GONE);
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs over the row's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return classes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(classes.get(index).title);
                titleView.setNormalColor(getResources().getColor(R.color.normal_color));
                titleView.setSelectedColor(getResources().getColor(R.color.selected_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is not tied to a pager, so the tap moves it by hand before
                        // the grid reloads for the tab's category index.
                        mMagicIndicator.onPageSelected(index);
                        loadRooms(classes.get(index).index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // WRAP_CONTENT sizes the line to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.indicator_color));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /** classify -1 lists every room. */
    private void loadRooms(int classify) {
        CommonProto.get().getRoomList(classify, new HttpProtocol.Callback<RoomListBean>() {
            @Override
            public void onSuccess(RoomListBean bean) {
                // A null list becomes an empty one, so the grid clears; RoomsComponent and the
                // adapter get this same copied list.
                ArrayList<Room> rooms = bean.data == null ? new ArrayList<Room>() : new ArrayList<>(bean.data);
                RoomsComponent.get().putRooms(rooms);
                mAdapter.setNewData(rooms);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the grid keeps the rooms it showed before.
                showToast(e.getMessage());
            }
        });
    }

    private void openRoom(Room room) {
        // Only the room id is passed to the game screen.
        GameActivity.launch(this, room.room_id);
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter unregisters it, so polling stops with the last listener.
        mRecyclerView.setAdapter(null);
        super.onDestroy();
    }
}
