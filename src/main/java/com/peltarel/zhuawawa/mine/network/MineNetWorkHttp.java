package com.peltarel.zhuawawa.mine.network;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.base.BaseBean;
import com.peltarel.zhuawawa.mine.bean.GameRecordBean;
import com.peltarel.zhuawawa.mine.bean.MyBillBean;
import com.peltarel.zhuawawa.mine.bean.MyDollBean;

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

    /** Bills page pageNum (from 1) of pageSize, newest first. */
    public void getChildBills(int pageNum, int pageSize, Callback<MyBillBean> callback) {
        post(Urls.API + "user/bills", params("pageNum", pageNum, "pageSize", pageSize), MyBillBean.class, callback);
    }

    /** status 0 kept, 1 waiting for delivery, 2 delivered. */
    public void getDolls(int status, Callback<MyDollBean> callback) {
        post(Urls.API + "doll/list", params("status", status), MyDollBean.class, callback);
    }

    /** Asks to deliver the kept dolls with these ids (comma separated). */
    public void deliverDolls(String ids, Callback<BaseBean> callback) {
        post(Urls.API + "doll/deliver", params("ids", ids), BaseBean.class, callback);
    }

    public void getGameRecords(Callback<GameRecordBean> callback) {
        post(Urls.API + "game/records", null, GameRecordBean.class, callback);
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
