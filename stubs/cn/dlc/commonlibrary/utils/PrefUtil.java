// Stand-in for dlc commonlibrary's PrefUtil, which is not served; a SharedPreferences wrapper on
// the context given to init(Context) (the Application calls it).
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private static final String NAME = "common_prefs";
    private static Context sContext;
    private static PrefUtil sDefault;

    private final SharedPreferences mPrefs;

    private PrefUtil(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDefault = null;
    }

    public static synchronized PrefUtil getDefault() {
        if (sDefault == null) {
            if (sContext == null) {
                throw new IllegalStateException("PrefUtil.init(Context) was not called");
            }
            sDefault = new PrefUtil(sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    /** A null value removes the key. */
    public void saveString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            mPrefs.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
