package com.peltarel.zhuawawa.utils.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.login.LoginNetWorkHttp;

/**
 * Asks the server whether the saved token is still good.
 */
public class LoginHelper {

    public interface CheckLoginCallback {
        void notNeedLogin();

        /** isNetworkResultError: the server answered that the saved login is no longer good. */
        void needLogin(boolean isNetworkResultError);
    }

    private final Activity mActivity;

    public LoginHelper(Activity activity) {
        mActivity = activity;
    }

    /** Checks after delayMillis; no saved token needs a login without asking. */
    public void checkLogin(int delayMillis, final CheckLoginCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing()) return;
                if (TextUtils.isEmpty(UserHelper.get().getToken()) || TextUtils.isEmpty(UserHelper.get().getId())) {
                    callback.needLogin(false);
                    return;
                }
                LoginNetWorkHttp.get().checkToken(new HttpProtocol.Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.notNeedLogin();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        // -1: the server was not reached; any other code is the server's answer.
                        callback.needLogin(code != -1);
                    }
                });
            }
        }, delayMillis);
    }
}
