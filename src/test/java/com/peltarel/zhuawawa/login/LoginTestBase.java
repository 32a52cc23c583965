package com.peltarel.zhuawawa.login;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peltarel.zhuawawa.home.HomeServerRule;

import gameserver.GameServer;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;

/** Shared set-up of the start-up and login tests: the server stand-in, io calls on the test thread. */
public abstract class LoginTestBase {
    @Rule
    public final HomeServerRule rule = new HomeServerRule();
    protected GameServer server;

    @Before
    public void startServer() {
        server = rule.server;
    }

    /** Runs the main looper through a second of app time. */
    protected static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** The class of the screen started last, or null. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** A guest signed in through the server, as the login screen does it. */
    protected void signIn() {
        rule.login("test-device");
    }
}
