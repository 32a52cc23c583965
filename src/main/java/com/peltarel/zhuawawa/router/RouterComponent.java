package com.peltarel.zhuawawa.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dlc.commonlibrary.utils.LogPlus;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.lottery.LotteryActivity;
import com.peltarel.zhuawawa.mine.activity.BrowserActivity;
import com.peltarel.zhuawawa.mine.activity.CoinsMallActivity;
import com.peltarel.zhuawawa.mine.activity.MyChildActivity;

/**
 * Opens what a server cmd names: an app screen by name, or a web page in BrowserActivity.
 */
public class RouterComponent {

    /**
     * "lottery" opens the sign-in wheel, "mall" the coins mall, "dolls" my dolls, an http(s)
     * address opens the page; anything else is ignored.
     */
    public static void navigate(Context context, String cmd, String title) {
        if (cmd == null) cmd = "";
        if (cmd.startsWith("http://") || cmd.startsWith("https://")) {
            BrowserActivity.browse(context, cmd, title);
            return;
        }
        Class<?> screen;
        switch (cmd) {
            case "lottery":
                screen = LotteryActivity.class;
                break;
            case "mall":
                screen = CoinsMallActivity.class;
                break;
            case "dolls":
                screen = MyChildActivity.class;
                break;
            default:
                LogPlus.e("RouterComponent: unknown cmd " + cmd);
                return;
        }
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The page for a flag; "" gives the activity page. */
    public static String getUriFromContent(String content) {
        return Urls.PAGE + (TextUtils.isEmpty(content) ? "activity" : content);
    }
}
