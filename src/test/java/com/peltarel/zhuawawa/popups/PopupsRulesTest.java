/*
 * Checks RouterComponent's mapping from a route string to a screen. Known names start their
 * activity, a web address from getUriFromContent opens BrowserActivity, and an unknown name starts
 * nothing. Started intents are read in turn from the Robolectric shadow, so each navigate must be
 * followed by exactly one getNextStartedActivity.
 */
package com.peltarel.zhuawawa.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.lottery.LotteryActivity;
import com.peltarel.zhuawawa.mine.activity.BrowserActivity;
import com.peltarel.zhuawawa.mine.activity.CoinsMallActivity;
import com.peltarel.zhuawawa.router.RouterComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupsRulesTest {

    @Test
    public void routerOpensNamedScreensAndWebPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterComponent.navigate(activity, "lottery", "抽奖");
        assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RouterComponent.navigate(activity, "mall", null);
        assertEquals(CoinsMallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Empty content yields the "activity" page under Urls.PAGE, which the next call then opens
        // in the browser screen.
        assertEquals(Urls.PAGE + "activity", RouterComponent.getUriFromContent(""));
        RouterComponent.navigate(activity, RouterComponent.getUriFromContent(""), "活动");
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RouterComponent.navigate(activity, "no-such-screen", "x");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
