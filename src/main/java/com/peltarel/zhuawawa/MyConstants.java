/*
 * Holds app-wide settings as public static fields that any code may read or overwrite, without
 * locking; each one starts at the default shown here.
 */
package com.peltarel.zhuawawa;

import com.peltarel.zhuawawa.home.bean.TitleClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Server config that WelcomeActivity applies at start-up; each value keeps its default until the
 * server sends one.
 */
public class MyConstants {
    public static int FAIL_COUNTDOWN_SECONDS = 10;
    public static int SUCCESS_COUNTDOWN_SECONDS = 10;
    public static String jicunNdayAutoRecharge = "";

    /**
     * By default the guest, Weixin and mobile logins show and the Huawei login does not.
     */
    public static boolean isNeedShowHuaweiLogin = false;
    public static boolean isNeedShowGuestLogin = true;
    public static boolean isNeedShowWeixinLogin = true;
    public static boolean isNeedShowMobileLogin = true;
    public static boolean isNeedWxH5Pay = false;
    public static boolean isCanChangeName = false;
    public static boolean isUseQuickStartBtn = false;

    /**
     * The lists start empty rather than null, so readers can iterate them without a null check.
     */
    public static List<TitleClassifyBean> titleClassifyBeanList = new ArrayList<>();

    public static String fuliTitle = "";
    public static String fuliUrl = "";

    public static String filterAddrDesc = "";
    public static String filterAddrTips = "";
    public static List<String> filterAddrList = new ArrayList<>();
}
