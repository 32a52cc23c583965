package com.peltarel.zhuawawa.txim.manager;

import android.text.TextUtils;

import cn.dlc.commonlibrary.utils.LogPlus;

/**
 * The IM session. The IM service is an outside service that is not on this host, so the session is
 * kept here in process: login with the user id and the signature the server gives, logout.
 */
public class TXLoginMgr {
    private static final TXLoginMgr INSTANCE = new TXLoginMgr();
    private static boolean sInitialized;

    private String mUserId;

    public static TXLoginMgr getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application. */
    public static void init() {
        sInitialized = true;
    }

    /** Whether the IM SDK is ready for a login. */
    public static boolean isValid() {
        return sInitialized;
    }

    public void login(String userId, String userSig) throws IllegalStateException {
        if (!sInitialized || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            throw new IllegalStateException("IM登录失败");
        }
        mUserId = userId;
        LogPlus.i("TXLoginMgr", "IM login " + userId);
    }

    public void logout() {
        mUserId = null;
    }
}
