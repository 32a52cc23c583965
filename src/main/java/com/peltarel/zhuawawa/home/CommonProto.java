package com.peltarel.zhuawawa.home;

import android.content.Context;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.home.bean.RoomListBean;
import com.peltarel.zhuawawa.home.bean.RoomStatusBean;
import com.peltarel.zhuawawa.home.bean.VersionStatusBean;
import com.peltarel.zhuawawa.popups.bean.DrawInfoBean;

import io.reactivex.Observable;

/**
 * Start-up and home calls: version status and config, the splash ad, the rooms and their statuses,
 * the card's daily coins.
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

    /** classify -1 lists every room. */
    public void getRoomList(int classify, Callback<RoomListBean> callback) {
        post(Urls.API + "room/list", params("classify", classify), RoomListBean.class, callback);
    }

    public void getRoomStatus(Callback<RoomStatusBean> callback) {
        post(Urls.API + "room/status", null, RoomStatusBean.class, callback);
    }

    /** The week/month card's daily coins; runs on the subscribing thread. */
    public Observable<DrawInfoBean> getDrawInfo() {
        return rxPost(Urls.API + "popup/drawInfo", null, DrawInfoBean.class);
    }
}
