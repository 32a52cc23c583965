// Stand-in for HMS's pay result (com.huawei.hms.support.api.pay.PayResultInfo), which can't be had
// here; a plain bean with the fields the app reads. The stand-in pay service never makes one.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {

    private int returnCode;
    private String errMsg;
    private String orderID;
    private String requestId;
    private String amount;
    private String currency;
    private String time;
    private String sign;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTime() {
        return time;
    }

    public String getSign() {
        return sign;
    }
}
