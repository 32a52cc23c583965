package com.selritra.lehopay.chequer;

import com.selritra.lehopay.PayPlatform;

import java.util.Map;

/**
 * One platform answer on its way through the chequer: the parsed result and its raw text.
 */
public final class ChequerSource {

    private PayPlatform mPlatform;
    private Map<String, String> mResult;
    private String mData;

    public ChequerSource(PayPlatform platform, Map<String, String> result, String data) {
        mPlatform = platform;
        mResult = result;
        mData = data;
    }

    public PayPlatform getPlatform() {
        return mPlatform;
    }

    public Map<String, String> getResult() {
        return mResult;
    }

    public String getData() {
        return mData;
    }
}
