/*
 * Drives GameActivity under Robolectric against the game server that HomeServerRule starts, and
 * checks what the screen shows against the server's own records: coins, room status, current
 * player and the commands a machine received. The computation scheduler is replaced by a
 * TestScheduler, so timed Rx work such as countdowns and refreshes moves only when a test calls
 * triggerActions or advanceTimeBy. The main looper is idled after each UI action so that answers
 * posted back to it reach the views. asOther and otherUser act as a second guest, which lets a
 * test occupy the machine before this user arrives. Tests that set gameserver.catch fix the grab's
 * outcome, and the rule clears that property afterwards.
 */
package com.peltarel.zhuawawa.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.game.activity.GameActivity;
import com.peltarel.zhuawawa.game.activity.RoomDetailActivity;
import com.peltarel.zhuawawa.game.dialog.CountDownDialog;
import com.peltarel.zhuawawa.game.dialog.NotEnoughDialog;
import com.peltarel.zhuawawa.home.HomeServerRule;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.home.widget.CatchFailureDialog;
import com.peltarel.zhuawawa.home.widget.CatchSuccessDialog;
import com.peltarel.zhuawawa.home.widget.ThrowTipDialog;
import com.peltarel.zhuawawa.login.LoginNetWorkHttp;
import com.peltarel.zhuawawa.lottery.LotteryActivity;

import gameserver.GameRoutes;
import gameserver.GameServer;
import gameserver.State;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The game room, run against the stand-in server: room 101 costs 10 coins, a rotate 5; a new user has 100. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();
    /**
     * Stands in for every computation scheduler, so nothing timed fires until the test moves this
     * clock.
     */
    private final TestScheduler clock = new TestScheduler();
    private GameServer server;
    /**
     * The server-side record of the signed-in user, so a test can read coins without going through
     * the app.
     */
    private State.User me;
    private State.Room room;
    /**
     * The activity under test; roomDetailShowsTheDollAndTheCatches swaps it for RoomDetailActivity
     * partway through.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // The handler returns the same clock for every request. RxJavaPlugins.reset in the rule's
        // after() removes it again.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        server = rule.server;
        // Signs in a new guest and saves its token, so the activity's calls act as this user with
        // 100 coins.
        me = rule.login("dev-me");
        room = server.state.rooms.get("101");
    }

    /**
     * Runs only the main-looper tasks that are already due; no looper time passes.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Opens room 101 the way the home list does. */
    private void open() {
        // Under Robolectric launch only records the intent on the application's shadow, so the
        // activity is built by hand from that intent.
        Application app = RuntimeEnvironment.getApplication();
        GameActivity.launch(app, "101");
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * MotionEvent.obtain(downTime 0, eventTime 0, action, x 0, y 0, meta 0) goes through the
     * view's touch handling rather than its click. steerAndGrab expects a down on btn_left to send
     * "left" and the matching up to send "stop".
     */
    private void touch(int id, int action) {
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        idle();
    }

    /**
     * Fails unless the latest dialog is of the given type and still showing, then returns it so a
     * test can click inside it.
     */
    private Dialog dialog(Class<?> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    /**
     * triggerActions runs only work due at the clock's current time and does not advance it; idle
     * then delivers the results to the views.
     */
    private void startRound() {
        click(view(R.id.btn_start_game));
        clock.triggerActions();
        idle();
    }

    /** Another user's call, answered with the data map. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> asOther(String token, String path, Object... params) throws Exception {
        // params must alternate names and values. copyOf pads the array with four nulls, which are
        // filled with the token and room_id pairs; for example ("cmd", "grab") becomes 6 entries.
        Object[] all = Arrays.copyOf(params, params.length + 4);
        all[params.length] = "token";
        all[params.length + 1] = token;
        all[params.length + 2] = "room_id";
        all[params.length + 3] = "101";
        // postSync blocks until the answer arrives, parses it as a Map and returns its "data"
        // entry; the cast is unchecked.
        return (Map<String, Object>) new HttpProtocol().postSync(Urls.API + path, HttpProtocol.params(all), Map.class).get("data");
    }

    private String otherUser() {
        // A different device string gives a different guest, so this token belongs to a second
        // user; blockingFirst waits for the login's first emission.
        return LoginNetWorkHttp.get().rxGuestLogin("dev-other", "1.0", "pkg", "test").blockingFirst().data.token;
    }

    @Test
    public void openRoomFromTheHomeListShowsItsInfo() {
        // Opens the room the way a user would, by clicking the first row of the home list, which
        // should record a GameActivity intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((RecyclerView) home.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle();
        // A new user in an empty room 101: the price is 10, the balance is 100, the only watcher
        // is this user and, with no player, the avatar is hidden.
        assertEquals("10币/次", text(R.id.tv_price));
        assertEquals("100", text(R.id.mine_coins));
        assertEquals("1人围观", text(R.id.room_persons));
        assertEquals("已抓中0次", text(R.id.alreadygraped));
        assertEquals(View.INVISIBLE, view(R.id.iv_avatar_rlt).getVisibility());
    }

    @Test
    public void startingARoundShowsTheControlsAndTakesTheCoins() {
        open();
        // Starting costs the room price: 100 − 10 = 90 on screen and on the server, with status 3
        // and this user as the player.
        startRound();
        assertEquals(View.VISIBLE, view(R.id.layout_playing).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_start_game).getVisibility());
        assertEquals("30", text(R.id.tv_count_down));
        assertEquals("90", text(R.id.mine_coins));
        assertEquals(90, me.coins);
        assertEquals(3, room.status);
        assertEquals(me.id, room.player);
    }

    @Test
    public void tooFewCoinsShowsNotEnough() {
        // −95 leaves 5 coins, below the 10 price, so start shows NotEnoughDialog and the balance
        // stays at 5.
        server.state.changeCoins(me, -95, "test");
        open();
        click(view(R.id.btn_start_game));
        Dialog notEnough = dialog(NotEnoughDialog.class);
        assertEquals(View.GONE, view(R.id.layout_playing).getVisibility());
        assertEquals(5, me.coins);
        click(notEnough.findViewById(R.id.btn_earn));
        assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBusyMachineQueuesAndOffersTheTurn() throws Exception {
        // The other guest starts first and holds the machine, so this user's start only queues, at
        // position 1.
        String other = otherUser();
        String gameId = (String) asOther(other, "game/start").get("gameId");
        open();
        assertEquals(View.VISIBLE, view(R.id.iv_avatar_rlt).getVisibility());
        click(view(R.id.btn_start_game));
        assertEquals("排队中，第1位", text(R.id.tv_waiting_num));
        assertEquals(View.GONE, view(R.id.layout_playing).getVisibility());

        // The other player grabs and declines to continue. Two seconds on the clock let the app
        // offer the turn through CountDownDialog, and start-now takes the machine.
        asOther(other, "game/cmd", "game_id", gameId, "cmd", "grab");
        asOther(other, "game/not_continue");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        Dialog offer = dialog(CountDownDialog.class);
        click(offer.findViewById(R.id.btn_start_now));
        assertEquals(View.VISIBLE, view(R.id.layout_playing).getVisibility());
        assertEquals(me.id, room.player);
    }

    @Test
    public void steerAndGrabToACatchThenPlayAgain() {
        // "1" makes the grab a catch. Coins end at 100 − 10 − 10 = 80 after the first round and
        // the replay.
        System.setProperty("gameserver.catch", "1");
        open();
        startRound();
        GameRoutes.Machine machine = GameRoutes.machine(room);
        touch(R.id.btn_left, MotionEvent.ACTION_DOWN);
        touch(R.id.btn_left, MotionEvent.ACTION_UP);
        touch(R.id.btn_go, MotionEvent.ACTION_DOWN);
        assertEquals(Arrays.asList("left", "stop", "grab"), machine.cmds);

        Dialog success = dialog(CatchSuccessDialog.class);
        assertEquals("恭喜抓中小熊！", ((TextView) success.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(1, GameRoutes.dollsOf(me).size());
        assertEquals("已抓中1次", text(R.id.alreadygraped));

        click(success.findViewById(R.id.btn_play_again));
        clock.triggerActions();
        idle();
        assertEquals(View.VISIBLE, view(R.id.layout_playing).getVisibility());
        assertEquals(80, me.coins);
    }

    @Test
    public void grabToAMissThenCloseFreesTheMachine() {
        // "0" makes the grab a miss. The room stays at status 3 while the failure dialog offers
        // another round; closing it frees the machine, and 2 seconds later the start label
        // returns.
        System.setProperty("gameserver.catch", "0");
        open();
        startRound();
        touch(R.id.btn_go, MotionEvent.ACTION_DOWN);
        Dialog failure = dialog(CatchFailureDialog.class);
        assertTrue(text(R.id.tv_start_game).startsWith("再玩一局("));
        assertEquals(3, room.status);

        click(failure.findViewById(R.id.btn_close));
        assertEquals(0, room.status);
        assertEquals(0, room.player);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertEquals("开始游戏", text(R.id.tv_start_game));
    }

    @Test
    public void rotateShowsItsCostThenRotates() {
        open();
        startRound();
        // The rotate asks first: the tip shows its 5-coin cost, and only after btn_i_know is
        // "rotate" sent, leaving 100 − 10 − 5 = 85.
        click(view(R.id.btn_rotate));
        Dialog tip = dialog(ThrowTipDialog.class);
        assertEquals("甩爪需要5娃娃币", ((TextView) tip.findViewById(R.id.tv_text)).getText().toString());
        click(tip.findViewById(R.id.btn_i_know));
        assertEquals(Arrays.asList("rotate"), GameRoutes.machine(room).cmds);
        assertEquals("85", text(R.id.mine_coins));
    }

    @Test
    public void roomMessagesCollectAndShare() {
        open();
        click(view(R.id.btn_message));
        // The message prompt is an AlertDialog whose input is android.R.id.edit. The sent text is
        // expected as the last child of sv_danmaku, prefixed with the nickname.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(android.R.id.edit)).setText("你好");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        ViewGroup danmaku = (ViewGroup) view(R.id.sv_danmaku);
        assertEquals(me.nickname + ": 你好", ((TextView) danmaku.getChildAt(danmaku.getChildCount() - 1)).getText().toString());

        // btn_share2 toggles collecting; selected on screen matches the user in the machine's
        // collectors. game_share_ceiv starts a chooser intent.
        click(view(R.id.btn_share2));
        assertTrue(view(R.id.btn_share2).isSelected());
        assertTrue(GameRoutes.machine(room).collectors.contains(me.id));

        click(view(R.id.game_share_ceiv));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void roomDetailShowsTheDollAndTheCatches() throws Exception {
        System.setProperty("gameserver.catch", "1");
        String other = otherUser();
        // Java evaluates arguments left to right, so the inner game/start call runs and supplies
        // gameId before game/cmd is sent.
        asOther(other, "game/cmd", "cmd", "grab", "game_id", asOther(other, "game/start").get("gameId"));
        open();
        click(view(R.id.btn_detail));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("小熊", text(R.id.tv_doll_name));
        assertTrue(text(R.id.tv_doll_info).contains("已开局1次，抓中1次"));

        ((ViewPager) view(R.id.view_pager)).setCurrentItem(1);
        idle();
        ListView history = (ListView) view(R.id.list_history);
        assertEquals(1, history.getAdapter().getCount());
        assertTrue(history.getAdapter().getItem(0).toString().contains("抓中了 小熊"));
    }
}
