package com.selritra.lehopay.config;

import com.selritra.lehopay.PayPlatform;

/**
 * One config per platform. The WeChat app id is read from the system property
 * {@value #WECHAT_APP_ID_PROPERTY} (empty when unset); the Huawei keys are set per order by
 * setHuaweiPay.
 */
public final class PayPlatformConfigs {

    public static final String WECHAT_APP_ID_PROPERTY = "lehopay.wechat.appid";

    private static final Alipay ALIPAY = new Alipay();
    private static final WeChatPay WECHAT_PAY = new WeChatPay(System.getProperty(WECHAT_APP_ID_PROPERTY, ""));
    private static final HuaweiPay HUAWEI_PAY = new HuaweiPay();

    private PayPlatformConfigs() {
    }

    /**
     * Returns the config of the given platform, or null for null.
     */
    public static PlatformConfig getConfig(PayPlatform platform) {
        if (platform == PayPlatform.ALIPAY) {
            return ALIPAY;
        } else if (platform == PayPlatform.WECHAT_PAY) {
            return WECHAT_PAY;
        } else if (platform == PayPlatform.HUAWEI_PAY) {
            return HUAWEI_PAY;
        }
        return null;
    }

    /**
     * Updates the Huawei config in place, so handlers that already hold it see the new keys.
     */
    public static void setHuaweiPay(String appId, String merchantId, String pubKey, String privateKey) {
        HUAWEI_PAY.appId = appId;
        HUAWEI_PAY.merchantId = merchantId;
        HUAWEI_PAY.publicKey = pubKey;
        HUAWEI_PAY.privateKey = privateKey;
    }

    public abstract static class PlatformConfig {

        private final PayPlatform mPayPlatform;

        PlatformConfig(PayPlatform payPlatform) {
            mPayPlatform = payPlatform;
        }

        public PayPlatform getPayPlatform() {
            return mPayPlatform;
        }
    }

    public static final class Alipay extends PlatformConfig {
        Alipay() {
            super(PayPlatform.ALIPAY);
        }
    }

    public static final class WeChatPay extends PlatformConfig {

        public final String appId;

        WeChatPay(String appId) {
            super(PayPlatform.WECHAT_PAY);
            this.appId = appId;
        }
    }

    public static final class HuaweiPay extends PlatformConfig {

        public String appId;
        public String merchantId;
        public String publicKey;
        public String privateKey;

        HuaweiPay() {
            super(PayPlatform.HUAWEI_PAY);
        }
    }
}
