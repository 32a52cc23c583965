/*
 * Keeps a single process-wide payer, created once by init from a LehopayConfiguration; getPayer
 * must only be called after init. startPay resolves a handler for the requested PayPlatform,
 * creating it lazily and caching it in mPlatformHandlers only when the handler reports canCache.
 * chequer routes an observable through the configured ChequerHandler. onDestroy and
 * onActivityResult fan out to the handlers currently held in the cache.
 */
package com.selritra.lehopay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.chequer.ChequerHandler;
import com.selritra.lehopay.chequer.ChequerSource;
import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;
import com.selritra.lehopay.platform.AlipayPlatformHandler;
import com.selritra.lehopay.platform.BasePlatformHandler;
import com.selritra.lehopay.platform.HuaweiPlatformHandler;
import com.selritra.lehopay.platform.WeChatPlatformHandler;
import com.selritra.lehopay.utils.Verify;

import io.reactivex.Observable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.HashMap;
import java.util.Map;

public final class Lehopay {

    public static final String TAG = "Lehopay";

    @SuppressLint("StaticFieldLeak")
    private static Lehopay INSTANCE;

    /**
     * Double-checked locking under the class lock means only the first call builds the instance;
     * later calls with another configuration are silently ignored.
     */
    public static void init(LehopayConfiguration configuration) {
        if (INSTANCE == null) {
            synchronized (Lehopay.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Lehopay(Verify.checkNotNull(configuration));
                }
            }
        }
    }

    public static Lehopay getPayer() {
        Verify.checkNotNull(INSTANCE, "The Lehopay not initialize!");
        return INSTANCE;
    }

    private Context mContext;
    private ChequerHandler mChequerHandler;
    private Map<PayPlatform, BasePlatformHandler> mPlatformHandlers;

    private Lehopay(LehopayConfiguration configuration) {
        mContext = configuration.context;
        mChequerHandler = configuration.chequerHandler;
        // A configuration built without setChequerHandler leaves this null, so the default handler
        // is used instead.
        if (mChequerHandler == null) mChequerHandler = ChequerHandler.DEFAULT;
        mPlatformHandlers = new HashMap<>();
    }

    /**
     * Returns false and reports an UNKNOWN PayException when no handler exists for the platform,
     * e.g. a null platformType; otherwise the handler's own result is returned.
     */
    public boolean startPay(PayPlatform platformType, Activity activity, PayParams params,
                            OnOrderPayCallback callback) {

        BasePlatformHandler platform = getPlatformHandler(platformType);
        if (platform == null) {
            if (callback != null) {
                callback.onPayError(platformType, new PayException(PayException.Kind.UNKNOWN));
            }
            return false;
        }
        return platform.onStartPay(activity, params, callback);
    }

    /**
     * A null or unmatched platformType falls through every branch and yields null. Handlers whose
     * canCache is false are rebuilt on every call, so they keep no state between calls.
     */
    public BasePlatformHandler getPlatformHandler(PayPlatform platformType) {
        BasePlatformHandler platform = mPlatformHandlers.get(platformType);
        if (platform == null) {
            if (platformType == PayPlatform.ALIPAY) {
                platform = new AlipayPlatformHandler(PayPlatformConfigs.getConfig(platformType));
                if (platform.canCache()) mPlatformHandlers.put(platformType, platform);
            } else if (platformType == PayPlatform.WECHAT_PAY) {
                platform = new WeChatPlatformHandler(PayPlatformConfigs.getConfig(platformType));
                if (platform.canCache()) mPlatformHandlers.put(platformType, platform);
            } else if (platformType == PayPlatform.HUAWEI_PAY) {
                platform = new HuaweiPlatformHandler(PayPlatformConfigs.getConfig(platformType));
                if (platform.canCache()) mPlatformHandlers.put(platformType, platform);
            }
        }
        return platform;
    }

    /**
     * The unchecked cast trusts the chequer handler to emit ChequerSource items; checked
     * exceptions from apply are rethrown unchecked through RxJava's ExceptionHelper.
     */
    public Observable<ChequerSource> chequer(Observable<ChequerSource> source) {
        try {
            return (Observable<ChequerSource>) mChequerHandler.apply(source);
        } catch (Exception e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * Clearing the cache after destroying means the next lookup builds fresh handlers.
     */
    public void onDestroy() {
        for (BasePlatformHandler platform : mPlatformHandlers.values()) {
            platform.onDestroy();
        }
        mPlatformHandlers.clear();
    }

    /**
     * Goes through getPlatformHandler, so a platform not yet cached gets a new handler built just
     * to be destroyed; the cache entry is left in place.
     */
    public void onDestroy(PayPlatform platformType) {
        BasePlatformHandler platform = getPlatformHandler(platformType);
        if (platform != null) platform.onDestroy();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only cached handlers receive results; a handler with canCache false never sees them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BasePlatformHandler platform : mPlatformHandlers.values()) {
            platform.onActivityResult(requestCode, resultCode, data);
        }
    }
}
