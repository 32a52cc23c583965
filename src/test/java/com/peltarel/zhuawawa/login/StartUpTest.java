/*
 * Tests the start-up screen (WelcomeActivity) and the splash ad (SplashActivity) against the game
 * server from HomeServerRule, steering its answers with gameserver.* system properties set before
 * a screen starts. start() builds a screen and idles the main looper for a second, so server
 * answers and short delays have landed before the asserts run. next() then names the screen that
 * was started, and dialog() checks the alert that is showing. Because MyConstants fields are
 * static, configIsAppliedToMyConstants puts back the login flags it changed.
 */
package com.peltarel.zhuawawa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.login.activity.SplashActivity;
import com.peltarel.zhuawawa.login.activity.WelcomeActivity;
import com.peltarel.zhuawawa.login.activity.WelcomeLoginActivity;
import com.peltarel.zhuawawa.mine.activity.BrowserActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Start-up (WelcomeActivity) and the splash ad (SplashActivity). */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends LoginTestBase {

    /**
     * Takes the newest dialog and casts it to AlertDialog, which fails if another kind of dialog
     * came last. It asserts that the dialog is showing and that its message view holds the string
     * resource message, resolved through the dialog's own context. The dialog is returned so the
     * caller can press one of its buttons.
     */
    private static AlertDialog dialog(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void status1GoesToTheAdStatus2WithoutAdGoesHomeWhenSignedIn() {
        // With the server's default answers, welcome goes to the splash ad. The properties below
        // change the answer for the second start only.
        assertEquals(SplashActivity.class.getName(), next(start(WelcomeActivity.class)));
        System.setProperty("gameserver.versionStatus", "2");
        System.setProperty("gameserver.splash", "0");
        // Only a signed-in guest skips the login screen. Without this call the same answers would
        // not lead to HomeActivity.
        signIn();
        assertEquals(HomeActivity.class.getName(), next(start(WelcomeActivity.class)));
    }

    @Test
    public void optionalUpdateCancelGoesOn() {
        // Version status 3 brings up the optional-update dialog. Until it is answered, next()
        // stays null.
        System.setProperty("gameserver.versionStatus", "3");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNull(next(welcome));
        dialog(R.string.hasnewversion_warn).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button's handler continues start-up, and the looper must run before the
        // splash intent is posted.
        idle();
        assertEquals(SplashActivity.class.getName(), next(welcome));
    }

    @Test
    public void forcedUpdateShowsTheDialogWhoseOkOpensTheDownload() {
        // Status 4 shows the must-update dialog. Its positive button starts a view intent whose
        // data is Urls.PAGE + "download".
        System.setProperty("gameserver.versionStatus", "4");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        dialog(R.string.hasnewversion_must).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Urls.PAGE + "download", view.getDataString());
    }

    @Test
    public void failedRequestOffersRetryWhichRerunsIt() {
        // The first request from welcome goes to a path the server does not serve, so it fails and
        // the retry dialog appears. Urls.initUrls() runs between the failure and the retry, so the
        // retry uses the URLs it sets, and the assertion expects that retry to reach the splash.
        Urls.API = Urls.BASE_URL + "missing/";
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Urls.initUrls();
        dialog(R.string.requestdatafailed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SplashActivity.class.getName(), next(welcome));
    }

    @Test
    public void adCountsDownThenGoesToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        TextView jump = splash.findViewById(R.id.splash_jump_tv);
        // Right after start() the skip label counts down from 1 second and nothing has been
        // started yet. Three more seconds of main-looper time let the countdown finish and open
        // the login screen.
        assertEquals("跳过广告：1秒", jump.getText().toString());
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(WelcomeLoginActivity.class.getName(), next(splash));
    }

    @Test
    public void noAdGoesToLoginAndAScreenLeftBeforeTheAnswerStartsNothing() {
        // The TestScheduler holds back the splash request's io work until triggerActions(). The
        // screen is destroyed before the answer is delivered, and even after 4 more seconds of
        // looper time it must start nothing.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop().destroy();
        io.triggerActions();
        idle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(next(left.get()));
        // Puts io work back on the calling thread, so the second half runs in step with the test.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        // Splash value "0" means the server offers no ad, so the splash goes straight to the login
        // screen.
        System.setProperty("gameserver.splash", "0");
        assertEquals(WelcomeLoginActivity.class.getName(), next(start(SplashActivity.class)));
    }

    @Test
    public void skipGoesToLoginAndAdTapOpensTheAdOverHome() {
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.splash_jump_tv).performClick();
        idle();
        assertEquals(WelcomeLoginActivity.class.getName(), next(splash));

        // Signed in, tapping the ad starts two screens. getNextStartedActivity() removes each
        // intent as it reads it, so the browser intent comes first and next() then sees
        // HomeActivity.
        signIn();
        splash = start(SplashActivity.class);
        splash.findViewById(R.id.splash_imageview).performClick();
        idle();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), next(splash));
        // Starting BrowserActivity with the ad's intent must leave it running, so the intent
        // carries what the browser needs.
        BrowserActivity page = start(BrowserActivity.class, browser);
        assertFalse(page.isFinishing());
    }

    @Test
    public void configIsAppliedToMyConstants() {
        System.setProperty("gameserver.flags.titleClassify", "热门=1,新品=2");
        System.setProperty("gameserver.flags.benefitData", "福利=http://fuli");
        System.setProperty("gameserver.flags.filterAddrs", "限制区域=不发货=新疆,西藏");
        System.setProperty("gameserver.flags.is_huawei", "1");
        System.setProperty("gameserver.flags.is_weixin", "true");
        System.setProperty("gameserver.flags.is_guestlogin", "");
        MyConstants.isNeedShowGuestLogin = false;
        assertEquals(SplashActivity.class.getName(), next(start(WelcomeActivity.class)));
        assertEquals(3, MyConstants.titleClassifyBeanList.size());
        assertEquals("全部", MyConstants.titleClassifyBeanList.get(0).title);
        assertEquals(-1, MyConstants.titleClassifyBeanList.get(0).index);
        assertEquals("新品", MyConstants.titleClassifyBeanList.get(2).title);
        assertEquals(2, MyConstants.titleClassifyBeanList.get(2).index);
        assertEquals("福利", MyConstants.fuliTitle);
        assertEquals("http://fuli", MyConstants.fuliUrl);
        assertEquals("不发货", MyConstants.filterAddrTips);
        assertEquals(Arrays.asList("新疆", "西藏"), MyConstants.filterAddrList);
        assertTrue(MyConstants.isNeedShowHuaweiLogin);
        assertFalse("only \"1\" is true", MyConstants.isNeedShowWeixinLogin);
        assertFalse("empty keeps the value", MyConstants.isNeedShowGuestLogin);
        // Restores the static login flags that other tests read.
        MyConstants.isNeedShowGuestLogin = MyConstants.isNeedShowWeixinLogin = true;
        MyConstants.isNeedShowHuaweiLogin = false;

        // Without a third field, the filter list comes out empty.
        System.setProperty("gameserver.flags.filterAddrs", "限制区域=不发货");
        assertEquals(SplashActivity.class.getName(), next(start(WelcomeActivity.class)));
        assertTrue(MyConstants.filterAddrList.isEmpty());
    }
}
