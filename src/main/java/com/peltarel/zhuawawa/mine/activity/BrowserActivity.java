package com.peltarel.zhuawawa.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltarel.zhuawawa.Urls;

// TEMP placeholder: the login developer writes the real BrowserActivity; this one only starts
// itself with the address, so RouterComponent compiles and routes until that is merged.
public class BrowserActivity extends Activity {

    public static void browse(Context context, String url, String title) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url).putExtra("title", title));
    }

    public static void browseFlag(Context context, String flag) {
        browse(context, Urls.PAGE + flag, null);
    }
}
