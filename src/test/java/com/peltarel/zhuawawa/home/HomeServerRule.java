/*
 * Starts a GameServer for each test, points the app's Urls at it and makes IO-scheduler work run
 * on the calling thread. after() stops the server, resets RxJavaPlugins and clears the
 * gameserver.* and standin.* system properties that tests set. The static helpers run the main
 * looper and read TextView texts, for use by the test classes.
 */
package com.peltarel.zhuawawa.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.login.LoginNetWorkHttp;
import com.peltarel.zhuawawa.login.bean.LoginBean;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import gameserver.GameServer;
import gameserver.State;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

import java.time.Duration;

/** The server stand-in for a test, calls run synchronously; the gameserver.* and standin.* settings are cleared after. */
public class HomeServerRule extends ExternalResource {
    public GameServer server;

    @Override
    protected void before() throws Throwable {
        server = GameServer.start(0);
        Urls.BASE_URL = server.baseUrl();
        Urls.initUrls();
        // With trampoline, IO work runs inline, so blockingFirst in login returns without waiting
        // on another thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        server.stop();
        RxJavaPlugins.reset();
        // stringPropertyNames gives a set that is not backed by the properties, so clearing keys
        // inside the loop does not disturb it.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("gameserver.") || key.startsWith("standin.")) System.clearProperty(key);
        }
    }

    /** A new guest, signed in. */
    public State.User login(String device) {
        // Saving both the user info and the token lets the app's later calls act as this guest.
        // The server's record is then looked up by the returned id, parsed as an int.
        LoginBean bean = LoginNetWorkHttp.get().rxGuestLogin(device, "1.0", "pkg", "test").blockingFirst();
        UserHelper.get().saveUserInfo(bean);
        UserHelper.get().saveToken(bean.data.token);
        return server.state.users.get(Integer.parseInt(bean.data.id));
    }

    /**
     * Runs only what is already due. idleFor also moves looper time forward, for delayed posts
     * such as periodic refreshes.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A dialog's views are found through its window's decor view.
     */
    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }
}
