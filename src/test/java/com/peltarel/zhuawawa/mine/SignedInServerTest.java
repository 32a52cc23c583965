package com.peltarel.zhuawawa.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

import org.junit.After;
import org.junit.Before;

/** Starts the stand-in server with a signed-in guest; HTTP calls run synchronously. */
public abstract class SignedInServerTest {
    protected GameServer server;
    protected State.User user;

    @Before
    public void signIn() throws Exception {
        server = GameServer.start(0);
        Urls.BASE_URL = server.baseUrl();
        Urls.initUrls();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LoginBean bean = LoginNetWorkHttp.get().rxGuestLogin("test", "1", "pkg", "ch").blockingFirst();
        UserHelper.get().saveUserInfo(bean);
        UserHelper.get().saveToken(bean.data.token);
        user = server.state.users.get(Integer.parseInt(bean.data.id));
        user.bills.clear();
    }

    @After
    public void stop() {
        server.stop();
        RxJavaPlugins.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
