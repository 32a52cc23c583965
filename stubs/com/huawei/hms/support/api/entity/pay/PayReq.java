// Stand-in for HMS's pay request (com.huawei.hms.support.api.entity.pay.PayReq), which can't be had
// here; a plain bean with the fields that the app's HuaweiUtils.createPayReq fills.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String merchantId;
    public String serviceCatalog;
    public String country;
    public String currency;
    public String price;
    public String extReserved;
    public String sign;
    public String sdkChannel;
    public String url;
    public String requestId;
    public String amount;
    public String productName;
    public String productDesc;
    public String merchantName;
    public String applicationID;
    public String urlVer;
    public String expireTime;
    public String partnerIDs;
    public String validTime;
}
