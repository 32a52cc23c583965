/*
 * Checks three pieces of game logic without a server: GamePlayer equality, CountDownDialog running
 * out and CatchSuccessDialog's button label following status pushes. A TestScheduler replaces the
 * computation scheduler, and pass moves it by whole seconds and then idles the main looper so
 * timed ticks reach the views. A bare Activity hosts the dialogs. heard records listener calls in
 * order, so one assertion checks both which callbacks fired and how many times.
 */
package com.peltarel.zhuawawa.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;
import com.peltarel.zhuawawa.game.dialog.CountDownDialog;
import com.peltarel.zhuawawa.game.event.GameStatusChangeEvent;
import com.peltarel.zhuawawa.game.model.GamePlayer;
import com.peltarel.zhuawawa.home.widget.CatchSuccessDialog;
import com.peltarel.zhuawawa.txim.msgbean.TextMsg;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private final TestScheduler clock = new TestScheduler();
    /**
     * Records listener calls in the order they happen.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Removes the clock handler so later tests get the real computation scheduler.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * The clock and the looper are separate, so both must move before a countdown's new text is
     * visible.
     */
    private void pass(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playersAreEqualByIdAndGameOnly() {
        // Equality and hashCode use only the id and game id: a different name and avatar still
        // compare equal, while game "G2" does not. from(TextMsg) with the same ids gives an equal
        // player, and an empty NowUser gives null.
        GamePlayer player = new GamePlayer("7", "G1", "小明", "a.png");
        assertEquals(player, new GamePlayer("7", "G1", "改名", "b.png"));
        assertEquals(player.hashCode(), new GamePlayer("7", "G1", "改名", "b.png").hashCode());
        assertNotEquals(player, new GamePlayer("7", "G2", "小明", "a.png"));

        TextMsg msg = new TextMsg();
        msg.user_id = "7";
        msg.game_id = "G1";
        assertEquals(player, GamePlayer.from(msg));
        assertNull(GamePlayer.from(new RoomInfoBean.Info.NowUser(), null));
    }

    @Test
    public void anOfferedTurnRunningOutCountsAsCancel() {
        // A 3-second offer shows "2" after 1 second. After 4 more seconds (5 in all) only onCancel
        // has fired, and the dialog is gone.
        CountDownDialog dialog = new CountDownDialog(activity);
        dialog.showCountDown(3, new CountDownDialog.CountDownListener() {
            @Override
            public void onCancel(CountDownDialog d) {
                heard.add("cancel");
            }

            @Override
            public void onStart(CountDownDialog d) {
                heard.add("start");
            }
        });
        pass(1);
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_count_down)).getText().toString());
        pass(4);
        assertEquals(java.util.Arrays.asList("cancel"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aStatusPushRelabelsPlayAgainAsBooking() {
        CatchSuccessDialog dialog = new CatchSuccessDialog(activity);
        // The play-again count starts at 10, so after 3 seconds it reads 10 − 3 = 7. Status pushes
        // 1 and 2 change only the label, and the 7 stays because the clock is not moved.
        dialog.showResult("101", "恭喜", "", "D1", 10, new CatchSuccessDialog.SuccessDialogListener() {
            @Override
            public void onClickPlayAgain(CatchSuccessDialog d) {
                heard.add("again");
            }

            @Override
            public void onClickBook() {
                heard.add("book");
            }

            @Override
            public void onClickShare(CatchSuccessDialog d) {
                heard.add("share");
            }
        });
        TextView button = dialog.findViewById(R.id.btn_play_again);
        pass(3);
        assertEquals("再玩一局(7)", button.getText().toString());
        GameStatusChangeEvent.getInstance().postGameStatus(1);
        assertEquals("预约抓娃娃(7)", button.getText().toString());
        GameStatusChangeEvent.getInstance().postGameStatus(2);
        assertEquals("取消预约(7)", button.getText().toString());

        // Under the booking label the click reaches onClickBook alone and closes the dialog. A
        // later status push leaves the label unchanged.
        button.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debouncing take clicks again
        assertEquals(java.util.Arrays.asList("book"), heard);
        assertFalse(dialog.isShowing());
        GameStatusChangeEvent.getInstance().postGameStatus(3);
        assertEquals("取消预约(7)", button.getText().toString());
    }
}
