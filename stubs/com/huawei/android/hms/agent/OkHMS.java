// Stand-in for the HMS agent's OkHMS, which is not served; HMS is not on this host, so connecting
// and the update prompt are only logged.
package com.huawei.android.hms.agent;

import android.app.Activity;

import cn.dlc.commonlibrary.utils.LogPlus;

public class OkHMS {

    public static void connectAndUpdate(Activity activity) {
        LogPlus.i("OkHMS", "connectAndUpdate: HMS is not available on this host");
    }
}
