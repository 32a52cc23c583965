// Stand-in for Umeng analytics' MobclickAgent, which is not served; analytics is an outside
// service, so page starts and stops and click events are only logged.
package com.umeng.analytics;

import android.content.Context;

import cn.dlc.commonlibrary.utils.LogPlus;

public class MobclickAgent {

    public static void onResume(Context context) {
        LogPlus.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        LogPlus.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        LogPlus.i("MobclickAgent", "onEvent " + eventId);
    }
}
