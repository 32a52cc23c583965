/*
 * Drives a WeChat payment in two halves. onStartPay checks the client and its API level, sends a
 * PayReq built from the params through the IWXAPI, and stores the caller's callback in a field,
 * because WeChat reports the result later through onResp instead of returning it. onResp maps the
 * response code either to onPayCompleted, which runs the result through the payer's chequer, or to
 * onPayError. The stored callback is cleared after success, error or onDestroy. A second
 * onStartPay replaces a callback that is still pending.
 */
package com.selritra.lehopay.platform;

import android.app.Activity;
import android.content.Context;

import com.selritra.lehopay.Lehopay;
import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.chequer.ChequerSource;
import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;
import com.selritra.lehopay.utils.ObjectUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WeChatPlatformHandler extends BasePlatformHandler {

    private PayPlatform mPayPlatform;

    /**
     * Created and registered in the constructor and set to null by onDestroy. After that the
     * handler cannot start another payment, because checkInstalled reads this field.
     */
    private IWXAPI mIWXAPI;

    private PayPlatformConfigs.WeChatPay mPlatformConfig;

    /**
     * Holds the callback of the payment in flight between sendReq and onResp. It is null when
     * nothing is pending, so late or repeated results reach no caller.
     */
    private OnOrderPayCallback mOrderPayCallback;

    public WeChatPlatformHandler(PayPlatformConfigs.PlatformConfig platformConfig) {
        super (platformConfig);
        mPayPlatform = platformConfig.getPayPlatform();
        mPlatformConfig = (PayPlatformConfigs.WeChatPay) platformConfig;
        mIWXAPI = WXAPIFactory.createWXAPI(Lehopay.getPayer().getContext(), mPlatformConfig.appId);
        // Registering the app id with the freshly created API lets WeChat accept requests sent
        // under it.
        mIWXAPI.registerApp(mPlatformConfig.appId);
    }

    public IWXAPI getIWXAPI() {
        return mIWXAPI;
    }

    @Override
    public boolean onStartPay(final Activity activity, final PayParams params, final OnOrderPayCallback callback) {
        if (!checkInstalled(activity)) {
            if (callback != null) {
                callback.onPayError(mPayPlatform, new PayException(PayException.Kind.NO_CLIENT));
            }
            return false;
        }
        if (activity != null && params.check()) {
            // A WeChat client whose supported API level is below Build.PAY_SUPPORTED_SDK_INT
            // cannot pay, and this is reported as UNKNOWN.
            if (mIWXAPI.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                if (callback != null) {
                    callback.onPayError(mPayPlatform,new PayException(PayException.Kind.UNKNOWN));
                }
                return false;
            }
            // The callback is stored before onPayStart, which reads this field, so the start event
            // reaches this caller; storing it also replaces any callback pending from an earlier
            // payment.
            mOrderPayCallback = callback;
            onPayStart();
            // Each PayReq field is copied from the WeChat key of the same meaning in
            // PayPlatformConstants.
            PayReq req = new PayReq();
            req.appId = params.get(PayPlatformConstants.WeChat.REQ_APP_ID);
            req.partnerId = params.get(PayPlatformConstants.WeChat.REQ_PARTNER_ID);
            req.prepayId = params.get(PayPlatformConstants.WeChat.REQ_PREPAY_ID);
            req.nonceStr = params.get(PayPlatformConstants.WeChat.REQ_NONCE_STR);
            req.timeStamp = params.get(PayPlatformConstants.WeChat.REQ_TIME_STAMP);
            req.packageValue = params.get(PayPlatformConstants.WeChat.REQ_PACKAGE_VALUE);
            req.sign = params.get(PayPlatformConstants.WeChat.REQ_SIGN);
            req.extData = params.get(PayPlatformConstants.WeChat.REQ_EXT_DATA);

            // sendReq only opens WeChat; the outcome is seen only when onResp is later called on
            // this handler.
            mIWXAPI.sendReq(req);
            return true;
        }
        if (callback != null) {
            callback.onPayError(mPayPlatform,new PayException(PayException.Kind.UNKNOWN));
        }
        return false;
    }

    @Override
    public boolean checkInstalled(Context context) {
        // Ignores the context and asks the IWXAPI, so this depends on the field set in the
        // constructor.
        return mIWXAPI.isWXAppInstalled();
    }

    @Override
    public void onPayCompleted(Map<String, String> params, String result) {
        // The callback is read when the result arrives on the main thread and cleared in both
        // outcomes, so the same callback is not notified twice.
        ChequerSource chequerSource = new ChequerSource(mPayPlatform, params, result);
        Lehopay.getPayer().chequer(Observable.just(chequerSource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChequerSource>() {
                               @Override
                               public void accept(ChequerSource body) throws Exception {
                                   if (mOrderPayCallback != null) {
                                       mOrderPayCallback.onPaySuccess(body.getPlatform(),body.getResult(),body.getData());
                                   }
                                   mOrderPayCallback = null;
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // A PayException from the chequer keeps its kind; any other error
                                // is wrapped as UNKNOWN.
                                if (e instanceof PayException) {
                                    if (mOrderPayCallback != null) {
                                        mOrderPayCallback.onPayError(mPayPlatform,(PayException) e);
                                    }
                                } else {
                                    if (mOrderPayCallback != null) {
                                        mOrderPayCallback.onPayError(mPayPlatform,new PayException(PayException.Kind.UNKNOWN,e));
                                    }
                                }
                                mOrderPayCallback = null;
                            }
                        });
    }

    @Override
    public void onPayError(PayException e) {
        // The callback is cleared after notifying, so a later response cannot report to it again.
        if (mOrderPayCallback != null) {
            mOrderPayCallback.onPayError(mPayPlatform ,e);
            mOrderPayCallback = null;
        }
    }

    @Override
    public void onPayStart() {
        // The callback is not cleared here, because the result is still to come.
        if (mOrderPayCallback != null) {
            mOrderPayCallback.onPayStart(mPayPlatform);
        }
    }

    public void onResp(BaseResp baseResp) {
        // Responses of other command types are ignored and leave any pending callback in place.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        PayResp resp = (PayResp) baseResp;
        // ERR_OK goes on to verification, ERR_USER_CANCEL is a user cancel, and any other code
        // becomes UNKNOWN with the response text as message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The response's public fields become the params map, and its string form becomes the
            // raw result.
            onPayCompleted(ObjectUtils.pubFieldToMap(resp), ObjectUtils.toString(resp));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onPayError(new PayException(PayException.Kind.USER_CANCEL));
        } else {
            onPayError(new PayException(PayException.Kind.UNKNOWN,ObjectUtils.toString(resp)));
        }
    }

    public void onReq(BaseReq baseReq) {

    }

    /**
     * Drops the callback and the API handle, so a pending payment's result reaches no caller after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mOrderPayCallback = null;
        mIWXAPI = null;
    }
}
