/*
 * Gathers static helpers that share process-wide state. A set of privileged uids is replaced as a
 * whole by setFacUidList and queried by getIsFacUid. The install channel is read once from the
 * manifest and cached, and isHuaweiChannel reads that cache. The other helpers wrap analytics,
 * package info, URL opening, HTML parsing and money formatting.
 */
package com.peltarel.zhuawawa.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import cn.dlc.commonlibrary.utils.LogPlus;

import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CommonUtil {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /**
     * Replaced as a whole on each setFacUidList call and not synchronized, so update and query it
     * from one thread.
     */
    private static final Set<String> sFacUids = new HashSet<>();
    /**
     * Stays null until getApplicationChannel runs. Before that, isHuaweiChannel returns false.
     */
    private static String sChannel;

    /** The server's comma-separated list of uids that see room numbers; empty or null clears it. */
    public static void setFacUidList(String facUids) {
        sFacUids.clear();
        if (!TextUtils.isEmpty(facUids)) {
            // Pieces are neither trimmed nor de-duplicated by content, so "1, 2" stores " 2", and
            // getIsFacUid("2") is false.
            sFacUids.addAll(Arrays.asList(facUids.split(",")));
        }
    }

    public static boolean getIsFacUid(String uid) {
        return sFacUids.contains(uid);
    }

    public static void sendUmengClickEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** The channel named by the manifest's UMENG_CHANNEL meta-data. */
    public static String getApplicationChannel(Context context) {
        if (sChannel == null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // When metaData is present but lacks the key, get returns null and String.valueOf
                // turns it into the text "null". A numeric value becomes its decimal text.
                sChannel = info.metaData == null ? "" : String.valueOf(info.metaData.get(CHANNEL_KEY));
            } catch (PackageManager.NameNotFoundException e) {
                sChannel = "";
            }
        }
        return sChannel;
    }

    public static boolean isHuaweiChannel() {
        // Only the cached value is compared, case-insensitively, so "Huawei" matches too.
        return "huawei".equalsIgnoreCase(sChannel);
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context, such as the application, start the viewer. Any
            // failure to start, for example no app handling the URL, is caught below and only
            // logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogPlus.e("openUrl " + url + ": " + e);
        }
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html);
    }

    /** 6.0 gives "6", 6.50 gives "6.5". */
    public static String formatMoney(double money) {
        // String.valueOf avoids the binary tail that new BigDecimal(double) would keep.
        // toPlainString keeps 100.0 as "100" rather than the "1E+2" that stripTrailingZeros alone
        // would print.
        return new BigDecimal(String.valueOf(money)).stripTrailingZeros().toPlainString();
    }
}
