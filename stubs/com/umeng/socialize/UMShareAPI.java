// Stand-in for Umeng socialize's UMShareAPI, which is not served; WeChat sign-in answers with the
// identity in the system property standin.wechat.user ("openid,screen_name,gender,profile_image_url,unionId",
// gender 男 or 女), or reports cancel when it is empty or missing. Answers arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final String USER_PROPERTY = "standin.wechat.user";
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing comes back through activity results here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = readUser();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (user == null) {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                } else {
                    Map<String, String> auth = new HashMap<>();
                    auth.put("openid", user.get("openid"));
                    auth.put("unionId", user.get("unionId"));
                    listener.onComplete(platform, ACTION_AUTHORIZE, auth);
                }
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = readUser();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, user);
                }
            }
        });
    }

    /** The identity from the setting, or null when it is empty or missing. */
    private static Map<String, String> readUser() {
        String value = System.getProperty(USER_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", -1);
        String[] keys = {"openid", "screen_name", "gender", "profile_image_url", "unionId"};
        Map<String, String> user = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            user.put(keys[i], i < parts.length ? parts[i].trim() : "");
        }
        return user;
    }
}
