/*
 * Runs an Alipay payment. After checking that the client is installed and that the parameters pass
 * check(), it calls the blocking PayTask.pay on an IO thread and wraps the raw result and its
 * parsed map in a ChequerSource. That source goes through the payer's chequer step before success
 * or error reaches the callback on the main thread. Failures are reported through onPayError as a
 * PayException whenever a callback is given. The boolean return only says whether the request was
 * launched.
 */
package com.selritra.lehopay.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selritra.lehopay.Lehopay;
import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.chequer.ChequerSource;
import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;
import com.selritra.lehopay.utils.AlipayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AlipayPlatformHandler extends BasePlatformHandler {

    private final static String TAG = "AlipayPlatformHandler";

    private PayPlatform mPayPlatform;

    public AlipayPlatformHandler(PayPlatformConfigs.PlatformConfig platformConfig) {
        super (platformConfig);
        mPayPlatform = platformConfig.getPayPlatform();
    }

    @Override
    public boolean onStartPay(final Activity activity, final PayParams params, final OnOrderPayCallback callback) {
        // The install check runs before parameter validation, so a missing client is reported as
        // NO_CLIENT even when the params are also invalid.
        if (!checkInstalled(activity)) {
            if (callback != null) {
                callback.onPayError(mPayPlatform, new PayException(PayException.Kind.NO_CLIENT));
            }
            return false;
        }
        if (activity != null && params != null && params.check()) {
            // The Observable is cold: PayTask is not created and pay() does not run until the
            // subscribe call below, which puts the work on an IO thread because pay() blocks until
            // the Alipay flow returns.
            Observable<ChequerSource> observable = Observable.create(new ObservableOnSubscribe<ChequerSource>() {
                @Override
                public void subscribe(ObservableEmitter<ChequerSource> emitter) throws Exception {
                    try {
                        PayTask payTask = new PayTask(activity);
                        // The order string is read from the order_info key and passed as is; the
                        // second argument, true, is the SDK flag for showing its loading
                        // indicator.
                        String result = payTask.pay(params.get(PayPlatformConstants.Alipay.REQ_ORDER_INFO), true);
                        // An empty result is turned into an error, so the chequer never receives a
                        // source without data.
                        if (TextUtils.isEmpty(result)) {
                            throw new IllegalStateException("The pay result is NULL");
                        }
                        // Keeps both the key/value map parsed by AlipayUtils.resultParser and the
                        // raw string, so later steps can use either.
                        ChequerSource source = new ChequerSource(mPayPlatform, AlipayUtils.resultParser(result), result);
                        emitter.onNext(source);
                    } catch (Throwable e) {
                        // Every exception, including the empty-result one, goes to the error
                        // consumer below, where it becomes UNKNOWN unless it is already a
                        // PayException.
                        emitter.onError(e);
                    }
                    emitter.onComplete();
                }
            });
            // Results pass through the payer's chequer before reaching the callback. subscribeOn
            // moves pay() off the main thread, and observeOn brings the success and error
            // consumers back to it.
            Lehopay.getPayer().chequer(observable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable s) throws Exception{
                            if (callback != null) {
                                callback.onPayStart(mPayPlatform);
                            }
                        }
                    })
                    .subscribe(new Consumer<ChequerSource>() {
                               @Override
                               public void accept(ChequerSource body) throws Exception {
                                   if (callback != null) {
                                       callback.onPaySuccess(body.getPlatform(),body.getResult(),body.getData());
                                   }
                               }
                           },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    // A PayException passes through unchanged so that its kind
                                    // survives; any other throwable is wrapped as UNKNOWN with the
                                    // original as its cause.
                                    if (e instanceof PayException) {
                                        if (callback != null) {
                                            callback.onPayError(mPayPlatform,(PayException) e);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onPayError(mPayPlatform,new PayException(PayException.Kind.UNKNOWN,e));
                                        }
                                    }
                                }
                            });
            // true only means the request was started; the outcome arrives later through the
            // callback.
            return true;
        }
        // Reached when activity or params is null or when params.check() fails.
        if (callback != null) {
            callback.onPayError(mPayPlatform,new PayException(PayException.Kind.UNKNOWN));
        }
        return false;
    }

    @Override
    public boolean checkInstalled(Context context) {
        return AlipayUtils.checkInstalled(context);
    }


}
