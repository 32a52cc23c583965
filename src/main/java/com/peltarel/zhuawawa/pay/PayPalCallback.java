/*
 * Callback contract that receives a PayPal payment confirmation on success, or a PayPalError
 * otherwise.
 */
package com.peltarel.zhuawawa.pay;

import com.paypal.android.sdk.payments.PaymentConfirmation;

public interface PayPalCallback {

    void onSuccessful(PaymentConfirmation paymentConfirmation) throws Exception;

    void onError(PayPalError error);
}
