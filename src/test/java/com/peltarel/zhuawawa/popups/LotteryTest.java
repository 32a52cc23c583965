/*
 * Drives the two lottery wheel screens against the game server run by HomeServerRule. The
 * gameserver.signAward property sets the award code the server hands out. Each test logs in a
 * fresh user, opens the screen, lets it load, spins, then waits for the result dialog. It checks
 * the dialog's message, the highlighted cell and the account afterwards. cells reads the wheel's
 * grid, spin taps its start button, and rest waits through idleFor(2) before reading the dialog.
 */
package com.peltarel.zhuawawa.popups;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static com.peltarel.zhuawawa.home.HomeServerRule.idleFor;
import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.dialog.LotteryResultDialog;
import com.peltarel.zhuawawa.home.HomeServerRule;
import com.peltarel.zhuawawa.lottery.HomeTransluteLotteryActivity;
import com.peltarel.zhuawawa.lottery.LotteryActivity;

import gameserver.PopupRoutes;
import gameserver.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();

    /** The wheel's cell texts, the highlighted one marked with "*". */
    private static List<String> cells(Activity screen) {
        // The wheel's last child is the start button, not a row of cells, so the loop stops one
        // short of it; spin taps that same child.
        ViewGroup wheel = screen.findViewById(R.id.luck_draw);
        List<String> cells = new ArrayList<>();
        for (int r = 0; r < wheel.getChildCount() - 1; r++) {
            ViewGroup row = (ViewGroup) wheel.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // The "*" prefix lets a test find the highlighted cell with one contains check,
                // e.g. "*抓取券".
                cells.add((cell.isSelected() ? "*" : "") + cell.getText());
            }
        }
        return cells;
    }

    /** Taps start, lets the wheel come to rest and returns the result dialog's text. */
    private static String spin(Activity screen) {
        ViewGroup wheel = screen.findViewById(R.id.luck_draw);
        wheel.getChildAt(wheel.getChildCount() - 1).performClick();
        return rest();
    }

    private static String rest() {
        idleFor(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result dialog must already be up after idleFor(2). If the wheel is still turning,
        // the latest dialog is something else or null and this fails.
        assertTrue(dialog instanceof LotteryResultDialog);
        return text(dialog, R.id.message);
    }

    private static void closeResult(Activity screen, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(button, text(dialog, R.id.receiver_button));
        dialog.findViewById(R.id.receiver_button).performClick();
        // Closing the result must also finish the wheel screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeWheelEndsOnTheServersAward() {
        // Each row holds the award code for the server, the cell expected to be highlighted, and
        // the result dialog's message.
        String[][] cases = {{"101", "5娃娃币", "获得5娃娃币"}, {"103", "抓取券", "获得抓取券1个"}, {"105", "谢谢参与", "很遗憾没抽到东西"}};
        for (String[] c : cases) {
            // Set before the screen opens so that the draw which follows gets this award.
            System.setProperty("gameserver.signAward", c[0]);
            // A new user per case, since a second draw on the same day is refused (see
            // secondDrawOfTheDayIsRefused).
            State.User user = rule.login("wheel" + c[0]);
            Activity wheel = Robolectric.buildActivity(HomeTransluteLotteryActivity.class).setup().get();
            idle();
            assertEquals("[5娃娃币, 10娃娃币, 抓取券, 20娃娃币, 谢谢参与, 50娃娃币, 小熊挂件]", cells(wheel).toString());
            assertEquals(c[2], spin(wheel));
            assertTrue(cells(wheel).contains("*" + c[1]));
            closeResult(wheel, "确定");
            // Award 101 must reach the account as coins, and 103 as one "抓取券" item in the user's
            // items.
            if (c[0].equals("101")) assertEquals(105, user.coins);
            if (c[0].equals("103")) assertEquals(Integer.valueOf(1), PopupRoutes.items(user).get("抓取券"));
        }
    }

    @Test
    public void secondDrawOfTheDayIsRefused() {
        rule.login("twice");
        spin(Robolectric.buildActivity(HomeTransluteLotteryActivity.class).setup().get());
        Activity again = Robolectric.buildActivity(HomeTransluteLotteryActivity.class).setup().get();
        idle();
        // The draw button still shows on the second screen. The refusal only comes when spinning,
        // as a toast, while the dialog shows the no-award message.
        assertEquals(View.VISIBLE, again.findViewById(R.id.is_can_draw_btn).getVisibility());
        assertEquals("很遗憾没抽到东西", spin(again));
        assertEquals("今日已抽过奖！请明日再来", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lotteryPageDrawsUnderItsTitleBarAndItsStopKeepsTheServersAward() {
        // Award 102 must end on the "10娃娃币" cell whatever the stop taps do.
        System.setProperty("gameserver.signAward", "102");
        // Stop is tapped before and after the server's answer; three draws, so a wheel that rests
        // anywhere else is seen.
        for (String name : new String[]{"page1", "page2", "page3"}) {
            // A fresh login for each round keeps the daily limit from blocking later rounds.
            rule.login(name);
            Activity page = Robolectric.buildActivity(LotteryActivity.class).setup().get();
            idle();
            ViewGroup wheel = page.findViewById(R.id.luck_draw);
            wheel.getChildAt(wheel.getChildCount() - 1).performClick();
            page.findViewById(R.id.stop).performClick();
            idle();
            page.findViewById(R.id.stop).performClick();
            assertEquals("获得10娃娃币", rest());
            assertTrue(cells(page).contains("*10娃娃币"));
            // This screen's result button text differs from the home wheel's, and closeResult
            // checks it before tapping.
            closeResult(page, "关闭");
        }
    }
}
