package com.peltarel.zhuawawa.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.mine.activity.GameRecordActivity;
import com.peltarel.zhuawawa.mine.activity.MyChildActivity;
import com.peltarel.zhuawawa.mine.bean.MyDollBean;
import com.peltarel.zhuawawa.mine.fragment.wawa.DeliverFinishFragment;
import com.peltarel.zhuawawa.mine.fragment.wawa.DeliverWaitFragment;
import com.peltarel.zhuawawa.mine.fragment.wawa.DepositFragment;

import gameserver.DollRoutes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyChildActivityTest extends SignedInServerTest {
    private MyChildActivity activity;

    /** Wins the dolls of rooms 101.. in order; returns them. */
    private List<DollRoutes.Doll> win(int count) {
        List<DollRoutes.Doll> dolls = new ArrayList<>();
        for (int i = 0; i < count; i++) dolls.add(DollRoutes.win(user, server.state.rooms.get(String.valueOf(101 + i))));
        return dolls;
    }

    private void open() {
        activity = Robolectric.buildActivity(MyChildActivity.class).setup().get();
        idle();
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(tab + " not created");
    }

    @SuppressWarnings("unchecked")
    private List<String> names(Class<? extends Fragment> tab) {
        List<String> names = new ArrayList<>();
        for (MyDollBean.DollBean doll : ((cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter<MyDollBean.DollBean>)
                list(tab).getAdapter()).getData()) {
            names.add(doll.name);
        }
        return names;
    }

    @Test
    public void theThreeTabsListTheDollsByState() {
        List<DollRoutes.Doll> dolls = win(4);
        dolls.get(1).status = 1;
        dolls.get(2).status = 2;
        open();
        assertEquals(Arrays.asList("小黄鸭", "小熊"), names(DepositFragment.class));
        assertEquals(Arrays.asList("兔子"), names(DeliverWaitFragment.class));
        assertEquals(Arrays.asList("皮卡丘"), names(DeliverFinishFragment.class));
    }

    @Test
    public void aDeliveryRequestMovesTheDollAndShowsTheWaitingTab() {
        List<DollRoutes.Doll> dolls = win(2);
        open();
        RecyclerView deposit = list(DepositFragment.class);
        row(deposit, 1).performClick();
        ((android.view.View) deposit.getParent().getParent()).findViewById(R.id.btn_deliver).performClick();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, dolls.get(0).status);
        assertEquals(Arrays.asList("兔子"), names(DepositFragment.class));
        assertEquals(Arrays.asList("小熊"), names(DeliverWaitFragment.class));
    }

    @Test
    public void theTitleBarOpensTheGameRecords() {
        DollRoutes.addRound(user, server.state.rooms.get("101"), true);
        DollRoutes.addRound(user, server.state.rooms.get("102"), false);
        open();
        ((TitleBar) activity.findViewById(R.id.titleBar)).rightText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameRecordActivity.class.getName(), next.getComponent().getClassName());
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class, next).setup().get();
        idle();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("兔子房间", text(row(list, 0), R.id.tv_name));
        assertEquals("未抓中", text(row(list, 0), R.id.tv_result));
        assertEquals("抓中", text(row(list, 1), R.id.tv_result));
    }
}
