/*
 * Checks the chain of dialogs HomeActivity shows on opening. Each dialog appears only after the
 * previous one is closed, in the order novice reward, charge-card reward, wheel prompt, activity
 * image. The novice amount in preferences and card grants on the server are set before home()
 * opens the screen. tap() closes a dialog and returns whichever shows next, so a test can walk the
 * queue. nextStarted reads screens started through the application.
 */
package com.peltarel.zhuawawa.popups;

import static com.peltarel.zhuawawa.home.HomeServerRule.idle;
import static com.peltarel.zhuawawa.home.HomeServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.home.HomeServerRule;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.lottery.HomeTransluteLotteryActivity;
import com.peltarel.zhuawawa.lottery.LotteryActivity;
import com.peltarel.zhuawawa.popups.dialog.ActivityDialog;
import com.peltarel.zhuawawa.popups.dialog.ChargeCardsDialog;
import com.peltarel.zhuawawa.popups.dialog.NoviceDialog;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import gameserver.PopupRoutes;
import gameserver.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();

    private static Activity home() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Taps the dialog's view and lets the next dialog come up; returns the dialog then showing. */
    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // If no new dialog was shown, this returns the one just closed, which lets a test see that
        // the queue has ended.
        return ShadowDialog.getLatestDialog();
    }

    /** Today's wheel was shown: it tells the server itself. */
    private static void wheelShown() {
        // Opening the wheel screen marks today's wheel as shown on the server, so the home screen
        // leaves out the wheel prompt.
        Robolectric.buildActivity(HomeTransluteLotteryActivity.class).setup();
        idle();
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homePopupsInFixedOrderOneAfterAnother() {
        State.User user = rule.login("order");
        // A stored amount under the user's novice key makes NoviceDialog come first, showing
        // "+100".
        PrefUtil.getDefault().saveString(NoviceDialog.EXTRA_NOVICE_PREFIX + user.id, "100");
        // Gives a card whose 20 daily coins the second dialog reports as credited; the balance
        // must read 120 once that dialog is up.
        PopupRoutes.giveCard(user, 7, 20);
        home();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoviceDialog);
        assertEquals("+100", text(dialog, R.id.message));
        dialog = tap(dialog, R.id.receiver_button);
        assertTrue(dialog instanceof ChargeCardsDialog);
        assertTrue(text(dialog, R.id.message).startsWith("周卡今日赠送的20娃娃币已到账"));
        assertEquals(120, user.coins);
        dialog = tap(dialog, R.id.receiver_button);
        assertEquals("去抽奖", text(dialog, R.id.receiver_button));
        dialog = tap(dialog, R.id.receiver_button);
        // Tapping the wheel prompt's button starts the wheel screen, and the queue moves on to the
        // activity image.
        assertEquals(HomeTransluteLotteryActivity.class.getName(), nextStarted());
        assertTrue(dialog instanceof ActivityDialog);
        // Closing the activity image shows nothing further; the latest dialog is still the one
        // just closed.
        assertTrue(dialog == tap(dialog, R.id.btnClose));
    }

    @Test
    public void nothingDueShowsNothing() {
        rule.login("empty");
        wheelShown();
        // With the property at "0" and the wheel already shown, no dialog at all may appear.
        System.setProperty("gameserver.activity", "0");
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void activityImageOpensItsCmdScreen() {
        rule.login("activity");
        wheelShown();
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActivityDialog);
        // Tapping the image itself (bg) follows its route, here the lottery screen.
        tap(dialog, R.id.bg);
        assertEquals(LotteryActivity.class.getName(), nextStarted());
    }

    @Test
    public void failedStepsKeepTheQueueGoing() {
        State.User user = rule.login("failing");
        PrefUtil.getDefault().saveString(NoviceDialog.EXTRA_NOVICE_PREFIX + user.id, "100");
        PopupRoutes.giveCard(user, 7, 20);
        // A stale token makes the server steps after the novice dialog fail. The queue must still
        // move on to the activity image, skip the charge-card dialog and leave the coins at 100.
        UserHelper.get().saveToken("expired");
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoviceDialog);
        assertTrue(tap(dialog, R.id.receiver_button) instanceof ActivityDialog);
        assertEquals(100, user.coins);
    }
}
