/*
 * Base class for tests that need a signed-in user. The rule starts the game server, and signIn
 * logs in as "test" and clears that user's bills, so each test starts with none.
 */
package com.peltarel.zhuawawa.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltarel.zhuawawa.home.HomeServerRule;

import gameserver.GameServer;
import gameserver.State;

import org.junit.Before;
import org.junit.Rule;

/** Starts the stand-in server with a signed-in guest; HTTP calls run synchronously. */
public abstract class SignedInServerTest {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();
    protected GameServer server;
    protected State.User user;

    @Before
    public void signIn() {
        server = rule.server;
        user = rule.login("test");
        user.bills.clear();
    }

    protected static void idle() {
        HomeServerRule.idle();
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        // Lays the list out at 480 by 4000 so that rows within that height get view holders. A row
        // outside it yields null, and reading itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return HomeServerRule.text(row, id);
    }
}
