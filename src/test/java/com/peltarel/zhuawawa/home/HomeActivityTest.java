/*
 * Runs HomeActivity against the game server from HomeServerRule. One test checks the room list
 * built from the server's rooms and its refresh after a status change made directly on the server;
 * the other reaches home through WelcomeActivity, so that the start-up config's category tabs are
 * in place, and checks that they filter the list.
 */
package com.peltarel.zhuawawa.home;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.login.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();

    @Test
    public void listsServerRoomsAndRepaintsStatusChange() {
        rule.login("home");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The server holds six rooms. Row 0 is room 101, which starts idle.
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("小熊房间", text(row, R.id.tv_name));
        assertEquals("10币/次", text(row, R.id.tv_price));
        assertEquals("空闲中", text(row, R.id.tv_status));

        // Changed on the server, not through the app. Three seconds of looper time let the list
        // reload, and the row already on screen shows "使用中".
        rule.server.state.rooms.get("101").status = 3;
        HomeServerRule.idleFor(3);
        assertEquals("使用中", text(row, R.id.tv_status));
    }

    @Test
    public void categoryTabsOfTheStartUpConfigFilterTheRooms() {
        // These settings change the server's start-up answers. One second of looper time lets
        // WelcomeActivity start its next activity, and home is built from that intent.
        System.setProperty("gameserver.versionStatus", "2");
        System.setProperty("gameserver.splash", "0");
        rule.login("tabs");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeServerRule.idleFor(1);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        View row = home.findViewById(R.id.magic_indicator);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // tab asserts exactly one match, so these calls check only that the tabs exist.
        tab(row, "全部");
        tab(row, "热门");
        tab(row, "新品").performClick();
        idle();
        // "新品" narrows the list to 3 rooms, starting with "皮卡丘房间"; "全部" brings back all 6.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("皮卡丘房间", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_name));
        tab(row, "全部").performClick();
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * findViewsWithText matches views whose text contains the title, ignoring case, so a title
     * that is part of another tab's title gives two matches and fails.
     */
    private static View tab(View row, String title) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(title, 1, found.size());
        return found.get(0);
    }
}
