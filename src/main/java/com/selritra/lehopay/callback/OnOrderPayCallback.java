package com.selritra.lehopay.callback;

import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.exception.PayException;

import java.util.Map;

/**
 * Receives the course of one payment. The platform handlers deliver these on the main thread.
 */
public interface OnOrderPayCallback {

    void onPayStart(PayPlatform platform);

    /**
     * Called after the chequer accepted the result; result is the platform's answer as a map and
     * data its raw text.
     */
    void onPaySuccess(PayPlatform platform, Map<String, String> result, String data);

    void onPayError(PayPlatform platform, PayException exception);
}
