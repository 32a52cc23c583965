// Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay SDK), which can't be had here; there
// is no Alipay service to pay through, so every order stays unpaid: pay answers in Alipay's result
// format with resultStatus 6001 (the user left the payment without paying), or 4000 (the order
// could not be paid) when there is no order string. It never reports a payment.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String STATUS_NOT_PAID = "6001";
    public static final String STATUS_FAILED = "4000";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Blocks like the real call (callers run it off the main thread) and returns
     * "resultStatus={...};memo={...};result={}".
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (mActivity == null || orderInfo == null || orderInfo.trim().isEmpty()) {
            return result(STATUS_FAILED, "no order to pay");
        }
        return result(STATUS_NOT_PAID, "Alipay is not available here; the order was not paid");
    }

    private static String result(String status, String memo) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
