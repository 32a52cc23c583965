/*
 * Converts between Lehopay's PayParams and the HMS pay types. createPayReq copies each request
 * field from its PayPlatformConstants.Huawei key, and payResultInfoToMap flattens a PayResultInfo
 * into string pairs for the pay callbacks.
 */
package com.selritra.lehopay.utils;

import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.platform.PayPlatformConstants;

import java.util.HashMap;
import java.util.Map;

public final class HuaweiUtils {

    private HuaweiUtils() {
    }

    /**
     * Fills the HMS pay request from the PayPlatformConstants.Huawei keys of the params.
     */
    public static PayReq createPayReq(PayParams params) {
        PayReq req = new PayReq();
        // Each field is copied as-is with no check or default, so the params must already carry
        // every value the HMS request needs, including the signature.
        req.merchantId = params.get(PayPlatformConstants.Huawei.REQ_MERCHANT_ID);
        req.serviceCatalog = params.get(PayPlatformConstants.Huawei.REQ_SERVICE_CATALOG);
        req.country = params.get(PayPlatformConstants.Huawei.REQ_COUNTRY);
        req.currency = params.get(PayPlatformConstants.Huawei.REQ_CURRENCY);
        req.price = params.get(PayPlatformConstants.Huawei.REQ_PRICE);
        req.extReserved = params.get(PayPlatformConstants.Huawei.REQ_EXT_RESERVED);
        req.sign = params.get(PayPlatformConstants.Huawei.REQ_SIGN);
        req.sdkChannel = params.get(PayPlatformConstants.Huawei.REQ_SDK_CHANNEL);
        req.url = params.get(PayPlatformConstants.Huawei.REQ_URL);
        req.requestId = params.get(PayPlatformConstants.Huawei.REQ_REQUEST_ID);
        req.amount = params.get(PayPlatformConstants.Huawei.REQ_AMOUNT);
        req.productName = params.get(PayPlatformConstants.Huawei.REQ_PRODUCT_NAME);
        req.productDesc = params.get(PayPlatformConstants.Huawei.REQ_PRODUCT_DESC);
        req.merchantName = params.get(PayPlatformConstants.Huawei.REQ_MERCHANT_NAME);
        req.applicationID = params.get(PayPlatformConstants.Huawei.REQ_APPLICATION_ID);
        req.urlVer = params.get(PayPlatformConstants.Huawei.REQ_URL_VER);
        req.expireTime = params.get(PayPlatformConstants.Huawei.REQ_EXPIRE_TIME);
        req.partnerIDs = params.get(PayPlatformConstants.Huawei.REQ_PARTNER_IDS);
        req.validTime = params.get(PayPlatformConstants.Huawei.REQ_VALID_TIME);
        return req;
    }

    /**
     * The result's fields by name; null values are left out.
     */
    public static Map<String, String> payResultInfoToMap(PayResultInfo info) {
        Map<String, String> map = new HashMap<>();
        // returnCode is always present, converted to text, so callers can read it without a null
        // check.
        map.put("returnCode", String.valueOf(info.getReturnCode()));
        // The other fields are added only when the result has them, so a missing field means the
        // key is absent from the map, not mapped to null.
        putIfNotNull(map, "errMsg", info.getErrMsg());
        putIfNotNull(map, "orderID", info.getOrderID());
        putIfNotNull(map, "requestId", info.getRequestId());
        putIfNotNull(map, "amount", info.getAmount());
        putIfNotNull(map, "currency", info.getCurrency());
        putIfNotNull(map, "time", info.getTime());
        putIfNotNull(map, "sign", info.getSign());
        return map;
    }

    /**
     * Skipping null values keeps the map free of null values, so containsKey and get agree on
     * which fields exist.
     */
    private static void putIfNotNull(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
