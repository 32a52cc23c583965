/*
 * Checks how MyChildActivity sorts the user's won dolls into three tab lists by status, how a
 * delivery request moves a doll, and how the title bar opens the game record. The dolls are added
 * straight into GameRoutes.dollsOf(user) before open() builds the screen. Tests set status on the
 * entries win() returns and read it back after a request. Game records come from rounds played
 * with real game/start and game/cmd posts, whose outcome is set by the gameserver.catch property.
 */
package com.peltarel.zhuawawa.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.game.GameProto;
import com.peltarel.zhuawawa.mine.activity.GameRecordActivity;
import com.peltarel.zhuawawa.mine.activity.MyChildActivity;
import com.peltarel.zhuawawa.mine.bean.MyDollBean;
import com.peltarel.zhuawawa.mine.fragment.wawa.DeliverFinishFragment;
import com.peltarel.zhuawawa.mine.fragment.wawa.DeliverWaitFragment;
import com.peltarel.zhuawawa.mine.fragment.wawa.DepositFragment;

import gameserver.GameRoutes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyChildActivityTest extends SignedInServerTest {
    /**
     * Set by open(), which runs only after the test has put its dolls on the server.
     */
    private MyChildActivity activity;

    /** The user's won dolls, kept, listed in this order. */
    private List<GameRoutes.WonDoll> win(String... names) {
        // Each doll gets id "D" plus its name's hash and an icon path built from its name. Dolls
        // are appended in argument order, so tab lists keep that order.
        for (String name : names) {
            GameRoutes.WonDoll doll = new GameRoutes.WonDoll();
            doll.id = "D" + name.hashCode();
            doll.name = name;
            doll.icon = "img/" + name + ".png";
            GameRoutes.dollsOf(user).add(doll);
        }
        return GameRoutes.dollsOf(user);
    }

    private void open() {
        activity = Robolectric.buildActivity(MyChildActivity.class).setup().get();
        idle();
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        // Searches the fragments the support manager holds for an instance of the tab class and
        // takes its RecyclerView. If no such tab has been created, it throws AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(tab + " not created");
    }

    @SuppressWarnings("unchecked")
    private List<String> names(Class<? extends Fragment> tab) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than laid-out rows, so every doll counts, in adapter
        // order.
        for (MyDollBean.DollBean doll : ((cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter<MyDollBean.DollBean>)
                list(tab).getAdapter()).getData()) {
            names.add(doll.name);
        }
        return names;
    }

    @Test
    public void theThreeTabsListTheDollsByState() {
        // Dolls left without a status go to deposit, status 1 to waiting and status 2 to finished,
        // each list in the order they were added.
        List<GameRoutes.WonDoll> dolls = win("小熊", "兔子", "皮卡丘", "企鹅");
        dolls.get(1).status = 1;
        dolls.get(2).status = 2;
        open();
        assertEquals(Arrays.asList("小熊", "企鹅"), names(DepositFragment.class));
        assertEquals(Arrays.asList("兔子"), names(DeliverWaitFragment.class));
        assertEquals(Arrays.asList("皮卡丘"), names(DeliverFinishFragment.class));
    }

    @Test
    public void aDeliveryRequestMovesTheDollAndShowsTheWaitingTab() {
        List<GameRoutes.WonDoll> dolls = win("小熊", "兔子");
        open();
        RecyclerView deposit = list(DepositFragment.class);
        // Selects the first deposit row and then presses the deliver button two parents up from
        // the list. After idle() the pager shows tab 1 and the server has set that doll's status
        // to 1.
        row(deposit, 0).performClick();
        ((android.view.View) deposit.getParent().getParent()).findViewById(R.id.btn_deliver).performClick();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, dolls.get(0).status);
        assertEquals(Arrays.asList("兔子"), names(DepositFragment.class));
        assertEquals(Arrays.asList("小熊"), names(DeliverWaitFragment.class));
    }

    /** Plays a round in the room through the game server; catch "1" wins, "0" misses. */
    private static void playRound(String room, String caught) throws Exception {
        // The property decides this round's catch. It is cleared afterwards, so later rounds fall
        // back to the server default.
        System.setProperty("gameserver.catch", caught);
        // game/start returns data.gameId, and the grab command needs it to act on the same round.
        Map<?, ?> start = GameProto.get().postSync(Urls.API + "game/start", HttpProtocol.params("room_id", room), Map.class);
        GameProto.get().postSync(Urls.API + "game/cmd", HttpProtocol.params("room_id", room, "game_id",
                ((Map<?, ?>) start.get("data")).get("gameId"), "cmd", "grab"), Map.class);
        System.clearProperty("gameserver.catch");
    }

    @Test
    public void theTitleBarOpensTheGameRecords() throws Exception {
        // Room 101 wins and room 102 misses. The record list puts the later miss first, as row 0,
        // "兔子房间", and the win second.
        playRound("101", "1");
        playRound("102", "0");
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
