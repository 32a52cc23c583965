package com.peltarel.zhuawawa.mine.network;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.base.BaseBean;

/**
 * The user's own calls.
 */
public class MineNetWorkHttp extends HttpProtocol {
    private static final MineNetWorkHttp INSTANCE = new MineNetWorkHttp();

    public static MineNetWorkHttp get() {
        return INSTANCE;
    }

    /** lang "1" simplified, "2" traditional Chinese. */
    public void changeLangue(String lang, Callback<BaseBean> callback) {
        post(Urls.API + "user/language", params("lang", lang), BaseBean.class, callback);
    }

    /** Tells the server that today's sign-in wheel was shown. */
    public void setSignShow(Callback<SetSignBean> callback) {
        post(Urls.API + "sign/setShow", null, SetSignBean.class, callback);
    }

    public void getSignList(Callback<SignListBean> callback) {
        post(Urls.API + "sign/list", null, SignListBean.class, callback);
    }

    /** Today's draw; the server picks the award and refuses a second draw the same day. */
    public void getSignLotteryResultList(Callback<SignLotteryResultBean> callback) {
        post(Urls.API + "sign/draw", null, SignLotteryResultBean.class, callback);
    }
}
