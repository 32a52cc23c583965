package com.selritra.lehopay.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;

import java.util.Map;

/**
 * One payment platform as Lehopay drives it.
 */
public interface PlatformHandler {

    /**
     * Starts a payment; false when it could not start, the error then having gone to the
     * callback.
     */
    boolean onStartPay(Activity activity, PayParams params, OnOrderPayCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPayCompleted(Map<String, String> params, String result);

    void onPayError(PayException e);

    void onPayStart();

    boolean checkInstalled(Context context);

    /**
     * Whether Lehopay may keep this handler for later payments.
     */
    boolean canCache();
}
