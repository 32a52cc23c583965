/*
 * Holds the keys that platform handlers read from PayParams, grouped by platform. The WeChat keys
 * fill the fields of a PayReq, Alipay needs a single order string, and the Huawei keys name the
 * fields of the HMS pay request.
 */
package com.selritra.lehopay.platform;

public final class PayPlatformConstants {

    public interface WeChat {
        /**
         * Each value is the key under which the caller stores the matching PayReq field.
         */
        String REQ_APP_ID = "appid";
        String REQ_PARTNER_ID = "partnerid";
        String REQ_PREPAY_ID = "prepayid";
        String REQ_PACKAGE_VALUE = "package";
        String REQ_EXT_DATA = "extData";
        String REQ_NONCE_STR = "noncestr";
        String REQ_TIME_STAMP = "timestamp";
        String REQ_SIGN = "sign";
    }

    public interface Alipay {
        /**
         * The whole order string, passed unchanged to PayTask.pay.
         */
        String REQ_ORDER_INFO = "order_info";
    }

    public interface Huawei {
        String REQ_MERCHANT_ID = "merchant_id";
        String REQ_SERVICE_CATALOG = "service_catalog";
        String REQ_COUNTRY = "country";
        String REQ_CURRENCY = "currency";
        String REQ_PRICE = "price";
        String REQ_EXT_RESERVED = "ext_reserved";
        String REQ_SIGN = "sign";
        String REQ_SDK_CHANNEL = "sdk_channel";
        String REQ_URL = "url";
        String REQ_REQUEST_ID = "request_id";
        String REQ_AMOUNT = "amount";
        String REQ_PRODUCT_NAME = "product_name";
        String REQ_PRODUCT_DESC = "product_desc";
        String REQ_MERCHANT_NAME = "merchant_name";
        String REQ_APPLICATION_ID = "application_id";
        String REQ_URL_VER = "url_ver";
        String REQ_EXPIRE_TIME = "expire_time";
        String REQ_PARTNER_IDS = "partner_ids";
        String REQ_VALID_TIME = "valid_time";
    }

}
