/*
 * Holds one preference key string for other code to use.
 */
package com.peltarel.zhuawawa.mine;

/**
 * Preference keys.
 */
public class AppConstant {
    public static String KEY_NO_NEED_SHOW_INVITE_CODE = "key_no_need_show_invite_code";
}
