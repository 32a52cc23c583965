package com.peltarel.zhuawawa;

/**
 * Server addresses. BASE_URL comes from the setting zhuawawa.server (this machine by default) and
 * may be replaced by the server's config; initUrls() then rebuilds the derived addresses.
 */
public class Urls {
    public static String BASE_URL = System.getProperty("zhuawawa.server", "http://localhost:8686/");

    /** Prefix of the app's API calls. */
    public static String API;
    /** Prefix of the web pages that BrowserActivity opens by flag. */
    public static String PAGE;

    static {
        initUrls();
    }

    public static void initUrls() {
        if (!BASE_URL.endsWith("/")) BASE_URL = BASE_URL + "/";
        API = BASE_URL + "api/";
        PAGE = BASE_URL + "page/";
    }
}
