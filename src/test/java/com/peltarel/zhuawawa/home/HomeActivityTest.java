package com.peltarel.zhuawawa.home;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.home.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final HomeServerRule s = new HomeServerRule();

    @Test
    public void listsServerRoomsAndRepaintsStatusChange() {
        s.login("home");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("小熊房间", text(row, R.id.tv_name));
        assertEquals("10币/次", text(row, R.id.tv_price));
        assertEquals("空闲中", text(row, R.id.tv_status));

        s.server.state.rooms.get("101").status = 3;
        HomeServerRule.idleFor(3);
        assertEquals("使用中", text(row, R.id.tv_status));
    }
}
