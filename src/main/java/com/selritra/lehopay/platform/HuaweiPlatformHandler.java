/*
 * Runs a Huawei HMS payment. After the install and parameter checks, it hands a request built from
 * the params to HMSAgent.Pay.pay. The PayHandler result is checked against the configured public
 * key before the parsed map goes through the payer's chequer. Start and error notices are posted
 * with scheduleDirect, and success and chequer errors arrive through observeOn, so every callback
 * call runs on the main thread. The return value only says whether the request was handed to HMS.
 */
package com.selritra.lehopay.platform;

import android.app.Activity;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.selritra.lehopay.Lehopay;
import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.chequer.ChequerSource;
import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;
import com.selritra.lehopay.utils.HuaweiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public final class HuaweiPlatformHandler extends BasePlatformHandler {

    /**
     * This is the same object the base class stores, cast to HuaweiPay; the constructor throws
     * ClassCastException for any other config type.
     */
    private PayPlatformConfigs.HuaweiPay mHuaweiPay;

    private PayPlatform mPayPlatform;

    public HuaweiPlatformHandler(PayPlatformConfigs.PlatformConfig platformConfig) {
        super (platformConfig);
        mHuaweiPay = (PayPlatformConfigs.HuaweiPay) platformConfig;
        mPayPlatform = mHuaweiPay.getPayPlatform();
    }

    @Override
    public boolean onStartPay(final Activity activity, final PayParams payParams, final OnOrderPayCallback callback) {
        if (!checkInstalled(activity)) {
            requestPayError(callback,new PayException(PayException.Kind.NO_CLIENT));
            return false;
        }
        // Invalid input is reported as UNKNOWN with a message; NO_CLIENT still takes priority
        // because the install check runs first.
        if (activity == null || payParams == null || !payParams.check()) {
            requestPayError(callback,new PayException(PayException.Kind.UNKNOWN,"The can't activity != null && params != null && params.check()"));
            return false;
        }
        // The start notice is queued on the main thread rather than called directly, so when
        // onStartPay itself runs on the main thread the callback fires only after this method
        // returns.
        requestPayStart(callback);
        HMSAgent.Pay.pay(HuaweiUtils.createPayReq(payParams), new PayHandler() {
            @Override
            public void onResult(int returnCode, PayResultInfo payResultInfo) {
                // The public key is read at result time from the config registered for HUAWEI_PAY,
                // not from mHuaweiPay.
                PayPlatformConfigs.HuaweiPay pay = (PayPlatformConfigs.HuaweiPay) PayPlatformConfigs.getConfig(PayPlatform.HUAWEI_PAY);
                // The signature is only checked when there is both the agent success code and a
                // non-null PayResultInfo.
                if(returnCode == HMSAgent.AgentResultCode.HMSAGENT_SUCCESS && payResultInfo != null) {
                    // A result that fails the signature check is reported as NO_RESULT, so the
                    // caller is told the outcome is unknown rather than that payment succeeded.
                    if (PaySignUtil.checkSign(payResultInfo, pay.publicKey)) {
                        Map<String, String> resultMap = HuaweiUtils.payResultInfoToMap(payResultInfo);
                        // The map's toString becomes the result string of the ChequerSource.
                        verifyPayResult(resultMap, resultMap.toString(),callback);
                    } else {
                        requestPayError(callback,new PayException(PayException.Kind.NO_RESULT));
                    }
                } else if (returnCode == -1005
                        || returnCode == 30002
                        || returnCode == 30005){
                    // result codes that leave the payment outcome unknown
                    requestPayError(callback,new PayException(PayException.Kind.NO_RESULT));
                } else if (returnCode == 30000){
                    requestPayError(callback,new PayException(PayException.Kind.USER_CANCEL));
                } else {
                    // Codes not handled above become UNKNOWN with returnCode kept in errCode, plus
                    // the SDK's error message when result info is present.
                    if (payResultInfo != null) {
                        requestPayError(callback,new PayException(PayException.Kind.UNKNOWN,returnCode, payResultInfo.getErrMsg()));
                    } else {
                        requestPayError(callback,new PayException(PayException.Kind.UNKNOWN,returnCode));
                    }
                }
            }
        });
        return true;
    }

    /**
     * Wraps a result that has passed the signature check in a ChequerSource and runs it through
     * the payer's chequer on an IO thread. Success or error is delivered to the callback on the
     * main thread, with any error that is not a PayException wrapped as UNKNOWN.
     */
    private void verifyPayResult(Map<String, String> params, String result, final OnOrderPayCallback payCallback) {
        ChequerSource chequerSource = new ChequerSource(mHuaweiPay.getPayPlatform(), params, result);
        Lehopay.getPayer().chequer(Observable.just(chequerSource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChequerSource>() {
                               @Override
                               public void accept(ChequerSource body) throws Exception {
                                   if (payCallback != null) {
                                       payCallback.onPaySuccess(body.getPlatform(),body.getResult(),body.getData());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (e instanceof PayException) {
                                    if (payCallback != null) {
                                        payCallback.onPayError(mPayPlatform, (PayException)e);
                                    }
                                } else {
                                    if (payCallback != null) {
                                        payCallback.onPayError(mPayPlatform, new PayException(PayException.Kind.UNKNOWN,e));
                                    }
                                }
                            }
                        });
    }

    /**
     * Both this helper and requestPayStart return early on a null callback and otherwise post to
     * the main thread, so HMS results reach the caller there whichever thread they arrive on.
     */
    private void requestPayError(final OnOrderPayCallback callback, final PayException e) {
        if (callback == null) {
            return ;
        }
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                callback.onPayError(mPayPlatform,e);
            }
        });
    }

    private void requestPayStart(final OnOrderPayCallback callback) {
        if (callback == null) {
            return ;
        }
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                callback.onPayStart(mPayPlatform);
            }
        });
    }
}
