package com.peltarel.zhuawawa.home;

import android.content.Context;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.home.bean.VersionStatusBean;

/**
 * Start-up calls: version status and config, the splash ad.
 */
public class CommonProto extends HttpProtocol {
    private static final CommonProto INSTANCE = new CommonProto();

    public static CommonProto get() {
        return INSTANCE;
    }

    public void requestVersionStatus(Context context, String packageName, Callback<VersionStatusBean> callback) {
        post(Urls.API + "version/status", params("package", packageName), VersionStatusBean.class, callback);
    }

    public void getSplashData(String packageName, Callback<SplashDataBean> callback) {
        post(Urls.API + "splash", params("package", packageName), SplashDataBean.class, callback);
    }
}
