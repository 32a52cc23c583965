/*
 * Wraps the PayPal SDK payment flow for one activity. The factory builds a connector holding a
 * production configuration. startPay starts the PayPal service and opens the payment screen for a
 * USD sale, and the host activity must forward its results to onActivityResult, which reports the
 * outcome to the stored callback. The callback is held from startPay until a result arrives and is
 * cleared after one delivery, so each payment reports at most once; destroy drops it so that a
 * late result reports nothing.
 */
package com.peltarel.zhuawawa.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

public final class PayPalConnector {
    public static final String CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    /**
     * Every connector built by the factory runs against the production environment.
     */
    private static final String ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_PRODUCTION;

    /**
     * Results with any other request code are ignored, so the host may forward every activity
     * result here.
     */
    private static final int REQUEST_CODE = 10102;

    private PayPalConnector(PayPalConfiguration configuration) {
        this.configuration = configuration;
    }

    private PayPalConfiguration configuration;
    private PayPalCallback mPayPalCallback;

    /**
     * A missing activity, name or amount reports a PARAMETERS error and starts nothing. The amount
     * must be a decimal string: "9.99" becomes a 9.99 USD sale, and the product name serves as
     * both the description and the custom field.
     */
    public void startPay(Activity activity, String productName, String ammount, PayPalCallback callback) {
        if (activity == null || TextUtils.isEmpty(productName) || TextUtils.isEmpty(ammount)) {
            if (callback != null) {
                callback.onError(new PayPalError(PayPalError.Kind.PARAMETERS));
            }
            return;
        }

        mPayPalCallback = callback;

        Intent intent = new Intent(activity, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configuration);
        activity.startService(intent);

        PayPalPayment payment = new PayPalPayment(new BigDecimal(ammount), "USD", productName, PayPalPayment.PAYMENT_INTENT_SALE);
        payment.custom(productName);

        intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configuration);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Result codes other than OK, canceled or invalid extras leave the callback in place, and an
     * OK result without a confirmation also reports nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;

        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                // If onSuccessful throws, the callback is still set, so it receives an UNKNOWN
                // error wrapping the exception and is then cleared.
                try {
                    if (mPayPalCallback != null) {
                        mPayPalCallback.onSuccessful(confirm);
                        mPayPalCallback = null;
                    }
                } catch (Exception e) {
                    if (mPayPalCallback != null) {
                        mPayPalCallback.onError(new PayPalError(PayPalError.Kind.UNKNOWN, e));
                        mPayPalCallback = null;
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mPayPalCallback != null) {
                mPayPalCallback.onError(new PayPalError(PayPalError.Kind.CANCEL));
                mPayPalCallback = null;
            }
            Log.i("paymentExample", "The user canceled.");
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            if (mPayPalCallback != null) {
                mPayPalCallback.onError(new PayPalError(PayPalError.Kind.PARAMETERS));
                mPayPalCallback = null;
            }
            Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
        }
    }

    public void destroy() {
        mPayPalCallback = null;
    }

    public static final class Factory {
        /**
         * The constructor is private, so this is the only way to get a connector; credit cards are
         * accepted as well as PayPal accounts.
         */
        public static PayPalConnector createConnector(String clientId) {
            PayPalConfiguration configuration = new PayPalConfiguration()
                    .environment(ENVIRONMENT)
                    .clientId(clientId)
                    .acceptCreditCards(true);
            return new PayPalConnector(configuration);
        }
    }
}
