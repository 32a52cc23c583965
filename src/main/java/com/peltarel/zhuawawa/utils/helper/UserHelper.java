package com.peltarel.zhuawawa.utils.helper;

import android.text.TextUtils;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.peltarel.zhuawawa.login.bean.LoginBean;

/**
 * The signed-in user and the session token, kept in the preferences.
 */
public class UserHelper {
    private static final String KEY_USER = "user_info";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_LANGUAGE = "user_language";
    private static final String KEY_LAST_LOGIN_PLATFORM = "last_login_platform";

    private static final UserHelper INSTANCE = new UserHelper();
    private static final Gson GSON = new Gson();

    public static UserHelper get() {
        return INSTANCE;
    }

    /** 1 WeChat, 2 Huawei. */
    public static void setLastLoginPlatformType(int type) {
        PrefUtil.getDefault().saveString(KEY_LAST_LOGIN_PLATFORM, String.valueOf(type));
    }

    public void saveUserInfo(LoginBean bean) {
        PrefUtil.getDefault().saveString(KEY_USER, GSON.toJson(bean.data));
    }

    /** The saved user, or null when nobody is signed in. */
    public LoginBean.DataBean getUserInfo() {
        String json = PrefUtil.getDefault().getString(KEY_USER, null);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, LoginBean.DataBean.class);
    }

    /** The user's id, "" when nobody is signed in. */
    public String getId() {
        LoginBean.DataBean user = getUserInfo();
        return user == null || user.id == null ? "" : user.id;
    }

    public void saveToken(String token) {
        PrefUtil.getDefault().saveString(KEY_TOKEN, token);
    }

    public String getToken() {
        return PrefUtil.getDefault().getString(KEY_TOKEN, "");
    }

    public void saveLanguage(String language) {
        PrefUtil.getDefault().saveString(KEY_LANGUAGE, language);
    }

    /** The project has no invite-code screen, so the invite step is off. */
    public boolean isInviteEnable() {
        return false;
    }

    public void logout() {
        PrefUtil.getDefault().saveString(KEY_USER, null);
        PrefUtil.getDefault().saveString(KEY_TOKEN, null);
    }
}
