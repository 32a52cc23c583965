/*
 * Checks whether the Alipay client is installed by looking up its package, and splits Alipay's raw
 * result text into a map of its braced fields.
 */
package com.selritra.lehopay.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlipayUtils {

    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Each entry is a word key, "={", then a lazy value that ends at the first "}" followed either
     * by ";key={" or by the end of input. This lets a value contain "}" on its own. DOTALL lets
     * values span lines.
     */
    private static final Pattern ENTRY = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);
    private static final Pattern SUCCESS = Pattern.compile("success=\"([^\"]*)\"");

    private AlipayUtils() {
    }

    /**
     * Whether the Alipay client is installed.
     */
    public static boolean checkInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Parses Alipay's "resultStatus={9000};memo={...};result={...}" into the keys resultStatus,
     * memo and result, plus success when the result text carries success="...".
     */
    public static Map<String, String> resultParser(String rawResult) {
        Map<String, String> map = new HashMap<>();
        if (rawResult == null) {
            return map;
        }
        // Trimming is needed because trailing whitespace would stop the end anchor from matching
        // the last entry. For example, "a={x};b={y}" gives a→x and b→y, and a repeated key keeps
        // its last value.
        Matcher entry = ENTRY.matcher(rawResult.trim());
        while (entry.find()) {
            map.put(entry.group(1), entry.group(2));
        }
        // Only the result field is searched for success, so success="..." inside memo is ignored.
        // Without a match, the map has no success key.
        String result = map.get("result");
        if (result != null) {
            Matcher success = SUCCESS.matcher(result);
            if (success.find()) {
                map.put("success", success.group(1));
            }
        }
        return map;
    }
}
