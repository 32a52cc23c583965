// Stand-in for the HMS agent's Huawei ID sign-in (HMSAgent.Hwid.signIn delegates here), which is
// not served; answers on the main thread with the account in the system property standin.huawei.user
// ("openid,displayName,photoUrl,uid") and code 0, or 2001 (not signed in) and null when it is empty or missing.
package com.huawei.android.hms.agent.hwid;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public class HwidStandIn {

    public static final String USER_PROPERTY = "standin.huawei.user";
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_UNSIGNED = 2001;

    public static void signIn(boolean forceLogin, final SignInHandler handler) {
        final SignInHuaweiId account = readAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    handler.onResult(SIGN_IN_UNSIGNED, null);
                } else {
                    handler.onResult(SUCCESS, account);
                }
            }
        });
    }

    private static SignInHuaweiId readAccount() {
        String value = System.getProperty(USER_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", -1);
        return new SignInHuaweiId(part(parts, 0), part(parts, 2), part(parts, 1), part(parts, 3));
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
