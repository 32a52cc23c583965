/*
 * Names the three supported payment platforms and maps their string names back to constants.
 */
package com.selritra.lehopay;

public enum PayPlatform {

    ALIPAY("ALIPAY"), HUAWEI_PAY("HUAWEI_PAY"), WECHAT_PAY("WECHAT_PAY");

    String payPlatform;

    PayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    /**
     * Matching ignores case, so "alipay" gives ALIPAY; null or unknown names return null.
     */
    public static PayPlatform convert(String payPlatform) {
        if (ALIPAY.payPlatform.equalsIgnoreCase(payPlatform)) {
            return ALIPAY;
        } else if (WECHAT_PAY.payPlatform.equalsIgnoreCase(payPlatform)) {
            return WECHAT_PAY;
        } else if (HUAWEI_PAY.payPlatform.equalsIgnoreCase(payPlatform)) {
            return HUAWEI_PAY;
        }
        return null;
    }
}
