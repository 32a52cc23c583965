/*
 * Groups the account, doll, sign-in, mall and order requests behind one shared instance. Each
 * method posts to a path under Urls.API with its parameters and has HttpProtocol parse the answer
 * into the given bean. Most methods answer through a Callback, and two return an Observable
 * instead. The order methods share orderParams, so every order request carries the same six keys.
 */
package com.peltarel.zhuawawa.mine.network;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.base.BaseBean;
import com.peltarel.zhuawawa.home.bean.CheckRechargeStatusBean;
import com.peltarel.zhuawawa.home.bean.HuaweiPaybean;
import com.peltarel.zhuawawa.home.bean.PaypalBean;
import com.peltarel.zhuawawa.home.bean.WxPaybean;
import com.peltarel.zhuawawa.home.bean.ZfbPaybean;
import com.peltarel.zhuawawa.mine.bean.ChargeDetailsBean;
import com.peltarel.zhuawawa.mine.bean.ChargeMoneyBean;
import com.peltarel.zhuawawa.mine.bean.GameRecordBean;
import com.peltarel.zhuawawa.mine.bean.MineInfoBean;
import com.peltarel.zhuawawa.mine.bean.MyBillBean;
import com.peltarel.zhuawawa.mine.bean.MyDollBean;
import com.peltarel.zhuawawa.mine.bean.PayBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The user's own calls.
 */
public class MineNetWorkHttp extends HttpProtocol {
    /**
     * Created eagerly when the class loads, so get always returns this one instance.
     */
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
        // For example, pageNum 2 with pageSize 20 asks for bills 21 to 40.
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
        // Calls that take no parameters pass null as the parameter map.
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

    /** The user, the counts and the ad of the mine screen. */
    public void getMineInfo(Callback<MineInfoBean> callback) {
        post(Urls.API + "mine/info", null, MineInfoBean.class, callback);
    }

    /** The mall's products and cards; the request runs on an io thread. */
    public Observable<ChargeMoneyBean> rxChargerMoneyList(String channel, String version, String packageName) {
        // Only this Observable is moved to Schedulers.io; the caller chooses where the results are
        // observed.
        return rxPost(Urls.API + "mall/products", params("channel", channel, "version", version, "package", packageName),
                ChargeMoneyBean.class).subscribeOn(Schedulers.io());
    }

    public void getPayList(String version, String packageName, String channel, Callback<PayBean> callback) {
        post(Urls.API + "mall/paylist", params("version", version, "package", packageName, "channel", channel), PayBean.class, callback);
    }

    /** The user's coupons; page and size 0 give all of them. */
    public void getOfferCards(int page, int size, Callback<OfferCardBean> callback) {
        post(Urls.API + "mall/coupons", params("page", page, "size", size), OfferCardBean.class, callback);
    }

    /** A product's coins with the coupon applied. */
    public void getChangeOfferCards(int chargeId, int cardId, Callback<ChangeOfferCardBean> callback) {
        // The ids are ints here, while the order calls take coupon ids as strings.
        post(Urls.API + "mall/coupon/change", params("charge_id", chargeId, "card_id", cardId), ChangeOfferCardBean.class, callback);
    }

    public void WXH5Charge(String cardId, String cardNoticeId, String channel, String chargeId, String version, String pkg, Callback<WxPaybean> callback) {
        // The H5 WeChat and Alipay orders carry the chosen coupon; the app WeChat, PayPal and
        // Huawei orders pass null for both coupon keys.
        post(Urls.API + "mall/order/wxh5", orderParams(cardId, cardNoticeId, channel, chargeId, version, pkg), WxPaybean.class, callback);
    }

    public void WXcharge(String channel, String chargeId, String version, String pkg, Callback<WxPaybean> callback) {
        post(Urls.API + "mall/order/wx", orderParams(null, null, channel, chargeId, version, pkg), WxPaybean.class, callback);
    }

    public void ZFBcharge(String cardId, String cardNoticeId, String channel, String chargeId, String version, String pkg, Callback<ZfbPaybean> callback) {
        post(Urls.API + "mall/order/alipay", orderParams(cardId, cardNoticeId, channel, chargeId, version, pkg), ZfbPaybean.class, callback);
    }

    public void paypalRecharge(String channel, String chargeId, String version, String pkg, Callback<PaypalBean> callback) {
        post(Urls.API + "mall/order/paypal", orderParams(null, null, channel, chargeId, version, pkg), PaypalBean.class, callback);
    }

    public void huaweiRecharge(String channel, String chargeId, String version, String pkg, Callback<HuaweiPaybean> callback) {
        post(Urls.API + "mall/order/huawei", orderParams(null, null, channel, chargeId, version, pkg), HuaweiPaybean.class, callback);
    }

    private static Map<String, String> orderParams(String cardId, String cardNoticeId, String channel, String chargeId, String version, String pkg) {
        // The keys are passed in a fixed order and the values as they are, nulls included; how
        // params handles a null rests on HttpProtocol.
        return params("card_id", cardId, "card_notice_id", cardNoticeId, "channel", channel, "charge_id", chargeId,
                "version", version, "package", pkg);
    }

    /** Answers only when the order is paid; an unpaid order is a failure. */
    public Observable<CheckRechargeStatusBean> rxCheckPayResult(String oid) {
        // There is no subscribeOn here, so the request runs on whatever scheduler the subscriber
        // chooses.
        return rxPost(Urls.API + "mall/order/check", params("oid", oid), CheckRechargeStatusBean.class);
    }

    public void getChargerRecordDetail(String oid, Callback<ChargeDetailsBean> callback) {
        // Reads a paid order by its oid, including which product was bought and when a card ends.
        post(Urls.API + "mall/order/detail", params("oid", oid), ChargeDetailsBean.class, callback);
    }
}
