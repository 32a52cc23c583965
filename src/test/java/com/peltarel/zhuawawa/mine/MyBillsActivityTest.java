/*
 * Tests paging in MyBillsActivity against bills made on the server for the signed-in user. The
 * server and user fields and the idle, row and text helpers come from SignedInServerTest. A page
 * holds 20 bills, newest first. Load more appends the next page and stops once a page comes back
 * short, and refresh starts again from the first page. open() makes the bills before the screen is
 * built, so its first request already sees them.
 */
package com.peltarel.zhuawawa.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.refresh.WawaRefreshLayout;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.mine.activity.MyBillsActivity;
import com.peltarel.zhuawawa.mine.adapter.MyBillsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBillsActivityTest extends SignedInServerTest {
    /**
     * These fields are set by open(), which each test calls first.
     */
    private MyBillsActivity activity;
    private RecyclerView list;
    private WawaRefreshLayout refresh;

    /** Adds bills "bill 1" (+1 coin) .. "bill n" on the server, newest last. */
    private void addBills(int from, int to) {
        // Bill i changes the coins by +i, so the highest i is the newest and comes first in the
        // list.
        for (int i = from; i <= to; i++) server.state.changeCoins(user, i, "bill " + i);
    }

    private void open(int bills) {
        addBills(1, bills);
        activity = Robolectric.buildActivity(MyBillsActivity.class).setup().get();
        idle();
        list = activity.findViewById(R.id.recyclerView);
        refresh = activity.findViewById(R.id.refreshLayout);
    }

    private int shown() {
        return list.getAdapter().getItemCount();
    }

    private boolean loadMore() {
        // autoLoadMore() reports whether a load started, and idle() lets that page arrive before
        // the count is read.
        boolean started = refresh.autoLoadMore();
        idle();
        return started;
    }

    @Test
    public void firstPageShowsTheNewestTwentyBills() {
        // 25 bills fill a first page of 20, with "bill 25" and "+25" at the top.
        open(25);
        assertEquals(20, shown());
        View first = row(list, 0);
        assertEquals("bill 25", text(first, R.id.tv_title));
        assertEquals("+25", text(first, R.id.tv_coin));
        assertFalse(text(first, R.id.tv_time).isEmpty());
    }

    @Test
    public void loadMoreAppendsPagesUntilAShortPage() {
        // 45 bills load as 20, then 40, then 45. The last page holds only 5, so the next call
        // starts no load, and index 44 is the oldest bill.
        open(45);
        assertTrue(loadMore());
        assertEquals(40, shown());
        assertTrue(loadMore());
        assertEquals(45, shown());
        assertEquals("bill 1", ((MyBillsAdapter) list.getAdapter()).getData().get(44).title);
        assertFalse(loadMore());
        assertEquals(45, shown());
    }

    @Test
    public void refreshStartsAgainFromTheFirstPage() {
        open(25);
        loadMore();
        // Five newer bills appear, so refreshing shows 20 again with "bill 30" on top. One more
        // load brings in the other 10.
        addBills(26, 30);
        refresh.autoRefresh();
        idle();
        assertEquals(20, shown());
        assertEquals("bill 30", text(row(list, 0), R.id.tv_title));
        assertTrue(loadMore());
        assertEquals(30, shown());
    }

    @Test
    public void emptyListShowsTheEmptyViewWhoseButtonGoesHome() {
        open(0);
        ViewGroup empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view's second child is the button that opens home.
        empty.getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFullLastPageAsksOnceMoreThenStops() {
        // A full last page cannot show whether more bills exist. So the screen asks once more,
        // gets an empty page with the count still 40, and then stops.
        open(40);
        assertTrue(loadMore());
        assertEquals(40, shown());
        assertTrue(loadMore());
        assertEquals(40, shown());
        assertFalse(loadMore());
    }

}
