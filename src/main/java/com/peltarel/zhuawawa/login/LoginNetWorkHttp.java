package com.peltarel.zhuawawa.login;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.login.bean.LoginBean;
import com.peltarel.zhuawawa.txim.manager.TXLoginMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

/**
 * Login calls. The rx calls run on the thread that subscribes.
 */
public class LoginNetWorkHttp extends HttpProtocol {
    private static final LoginNetWorkHttp INSTANCE = new LoginNetWorkHttp();

    public static LoginNetWorkHttp get() {
        return INSTANCE;
    }

    /** WeChat login; the Huawei login sends its identity the same way. */
    public Observable<LoginBean> rxWechatLogin(String openid, String headUrl, String screenName, String sex, String channel,
                                               String versionName, String packageName, String unionId) {
        return rxPost(Urls.API + "login/wechat", params("openid", openid, "headUrl", headUrl, "screenName", screenName,
                "sex", sex, "channel", channel, "version", versionName, "package", packageName, "unionId", unionId), LoginBean.class);
    }

    public Observable<LoginBean> rxGuestLogin(String deviceId, String versionName, String packageName, String channel) {
        return rxPost(Urls.API + "login/guest", params("deviceId", deviceId, "version", versionName,
                "package", packageName, "channel", channel), LoginBean.class);
    }

    /** Asks the server to send a login code to a mobile number ("mobile") or a mail address ("mail"). */
    public void sendCode(String type, String account, Callback<Object> callback) {
        post(Urls.API + "login/code", params("type", type, "account", account), Object.class, callback);
    }

    public Observable<LoginBean> rxAccountLogin(String type, String account, String code) {
        return rxPost(Urls.API + "login/account", params("type", type, "account", account, "code", code), LoginBean.class);
    }

    /** Signs the user into the IM session with the server's signature, then passes the bean on. */
    public ObservableSource<LoginBean> rxImLogin(final LoginBean loginBean) {
        return Observable.fromCallable(new Callable<LoginBean>() {
            @Override
            public LoginBean call() {
                TXLoginMgr.getInstance().login(loginBean.data.id, loginBean.data.usersig);
                return loginBean;
            }
        });
    }

    public void checkToken(Callback<Object> callback) {
        post(Urls.API + "user/check", null, Object.class, callback);
    }
}
