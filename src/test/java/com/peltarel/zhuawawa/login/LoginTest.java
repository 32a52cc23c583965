/*
 * Follows each way of signing in from WelcomeLoginActivity, using the base class's start, next and
 * idle helpers and its server. The third-party logins take their user from a standin.* system
 * property, a comma-separated list of fields. The mobile and mail logins read the code the server
 * stored in server.login.codes. Each login path is expected to end with home as the next activity
 * and a saved token that the server knows.
 */
package com.peltarel.zhuawawa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.home.activity.HomeActivity;
import com.peltarel.zhuawawa.login.activity.MailLoginActivity;
import com.peltarel.zhuawawa.login.activity.MobileLoginActivity;
import com.peltarel.zhuawawa.login.activity.WelcomeLoginActivity;
import com.peltarel.zhuawawa.mine.activity.BrowserActivity;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen (WelcomeLoginActivity), the mobile and the mail login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginTestBase {

    /**
     * Starts a new login screen for each test, then idles after the click so the server's answer
     * is handled.
     */
    private WelcomeLoginActivity clickOnLoginScreen(int id) {
        WelcomeLoginActivity login = start(WelcomeLoginActivity.class);
        login.findViewById(id).performClick();
        idle();
        return login;
    }

    /** Home is next, with the token of a server session saved. */
    private void assertSignedInAndHome(Activity login) {
        // next gives the class of the next started activity. The login screen must also be
        // finishing, and the saved token must match a session on the server.
        assertEquals(HomeActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
        assertNotNull(server.state.byToken(UserHelper.get().getToken()));
    }

    @Test
    public void guestLogin() {
        assertSignedInAndHome(clickOnLoginScreen(R.id.guest_login));
    }

    @Test
    public void weChatLogin() {
        // The gender field "男" is expected to be stored as sex "1" on the server.
        System.setProperty("standin.wechat.user", "wx-openid,小明,男,http://img/a.png,wx-union");
        assertSignedInAndHome(clickOnLoginScreen(R.id.weChat_login));
        assertEquals("1", server.state.byToken(UserHelper.get().getToken()).sex);
    }

    @Test
    public void huaweiLogin() {
        // The property's nickname should reach the saved user info.
        System.setProperty("standin.huawei.user", "hw-openid,华为用户,http://img/h.png,hw-uid");
        assertSignedInAndHome(clickOnLoginScreen(R.id.huawei_login));
        assertEquals("华为用户", UserHelper.get().getUserInfo().user_nicename);
    }

    @Test
    public void mobileLoginWithTheServersCode() {
        // The mobile screen reports back with RESULT_OK and finishes. receiveResult hands that
        // result to the login screen, which is what sends it home.
        WelcomeLoginActivity login = clickOnLoginScreen(R.id.mobile_login);
        Intent intent = shadowOf(login).getNextStartedActivity();
        MobileLoginActivity mobile = start(MobileLoginActivity.class, intent);
        ((EditText) mobile.findViewById(R.id.account_et)).setText("13800000000");
        mobile.findViewById(R.id.send_code_btn).performClick();
        idle();
        // Codes are kept by "mobile:" plus the number.
        String code = server.login.codes.get("mobile:13800000000");
        ((EditText) mobile.findViewById(R.id.code_et)).setText(code);
        mobile.findViewById(R.id.login_btn).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(mobile).getResultCode());
        assertTrue(mobile.isFinishing());
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertSignedInAndHome(login);
    }

    @Test
    public void mailLoginAsksAnAddressThenLogsInWithTheServersCode() {
        // The first send, with the address field empty, only shows the hint toast; the code is
        // then read under "mail:" plus the address.
        Intent intent = shadowOf(clickOnLoginScreen(R.id.mail_login)).getNextStartedActivity();
        MailLoginActivity mail = start(MailLoginActivity.class, intent);
        mail.findViewById(R.id.send_code_btn).performClick();
        assertEquals(mail.getString(R.string.login_mail_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.account_et)).setText("wawa@example.com");
        mail.findViewById(R.id.send_code_btn).performClick();
        idle();
        ((EditText) mail.findViewById(R.id.code_et)).setText(server.login.codes.get("mail:wawa@example.com"));
        mail.findViewById(R.id.login_btn).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        assertEquals(String.valueOf(server.state.byToken(UserHelper.get().getToken()).id), UserHelper.get().getId());
    }

    @Test
    public void agreementLinkOpensTheServersPage() {
        // The agreement link opens BrowserActivity, which loads Urls.PAGE + "user_agreement".
        Intent intent = shadowOf(clickOnLoginScreen(R.id.link_item)).getNextStartedActivity();
        WebView web = start(BrowserActivity.class, intent).findViewById(R.id.web_view);
        assertEquals(Urls.PAGE + "user_agreement", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void secondBackExits() {
        WelcomeLoginActivity login = start(WelcomeLoginActivity.class);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(login.getString(R.string.toast_txt_9), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
