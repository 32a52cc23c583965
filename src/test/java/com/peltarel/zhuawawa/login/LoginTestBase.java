package com.peltarel.zhuawawa.login;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.login.bean.LoginBean;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import gameserver.GameServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Shared set-up of the start-up and login tests: the server stand-in, io calls on the test thread. */
public abstract class LoginTestBase {
    protected GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start(0);
        Urls.BASE_URL = server.baseUrl();
        Urls.initUrls();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("gameserver.") || key.startsWith("standin.")) System.clearProperty(key);
        }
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
    protected static void signIn() {
        LoginBean bean = LoginNetWorkHttp.get().rxGuestLogin("test-device", "1.0", "test", "").blockingFirst();
        UserHelper.get().saveUserInfo(bean);
        UserHelper.get().saveToken(bean.data.token);
    }
}
