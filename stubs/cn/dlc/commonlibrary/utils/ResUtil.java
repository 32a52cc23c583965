// Stand-in for dlc commonlibrary's ResUtil, which is not served; resource look-ups, the
// context-free ones on the context given to init(Context) (the Application calls it).
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(int resId, Object... formatArgs) {
        if (sContext == null) {
            throw new IllegalStateException("ResUtil.init(Context) was not called");
        }
        if (formatArgs == null || formatArgs.length == 0) {
            return sContext.getString(resId);
        }
        return sContext.getString(resId, formatArgs);
    }
}
