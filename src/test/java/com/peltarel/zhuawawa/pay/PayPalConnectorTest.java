/*
 * Tests the PayPal connector under Robolectric. startPay should either report a PARAMETERS error
 * or launch PayPal's PaymentActivity for a result, and onActivityResult should route that result
 * to the callback. The callback records confirmations in paid and errors in errors, and
 * failOnSuccess makes onSuccessful throw. start() fakes PayPal's reply by building a
 * PaymentConfirmation through reflection, since the launched activity never runs here.
 */
package com.peltarel.zhuawawa.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PayPalConnectorTest {

    /**
     * JUnit builds a fresh test instance for each test, so connector, paid and errors start empty
     * every time.
     */
    private final PayPalConnector connector = PayPalConnector.Factory.createConnector("client");
    private final List<PaymentConfirmation> paid = new ArrayList<>();
    private final List<PayPalError> errors = new ArrayList<>();
    private boolean failOnSuccess;
    private Activity activity;

    private final PayPalCallback callback = new PayPalCallback() {
        @Override
        public void onSuccessful(PaymentConfirmation confirmation) throws Exception {
            // Lets failureInOnSuccessfulIsUnknown check that an exception thrown by the callback
            // is turned into an UNKNOWN error instead of escaping onActivityResult.
            if (failOnSuccess) throw new IllegalStateException("server check failed");
            paid.add(confirmation);
        }

        @Override
        public void onError(PayPalError error) {
            errors.add(error);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts a payment; returns PayPal's answer to it, carrying the request code under "code". */
    private Intent start() throws Exception {
        connector.startPay(activity, "coins", "9.99", callback);
        // The intent startPay launched carries the request code it chose, and that code is how the
        // test learns what onActivityResult must be given.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        PayPalPayment payment = started.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // Reflection builds a confirmation around the very PayPalPayment that was sent, with
        // "mock" as its first argument and no proof of payment.
        Constructor<PaymentConfirmation> c = PaymentConfirmation.class.getDeclaredConstructor(
                String.class, PayPalPayment.class, ProofOfPayment.class);
        c.setAccessible(true);
        // The request code rides along under "code" so start() needs only one return value. If
        // startPay used code N, a test can send N + 1 to check that other codes are ignored.
        return new Intent().putExtra("code", started.requestCode)
                .putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, c.newInstance("mock", payment, null));
    }

    @Test
    public void badParametersStartNothing() {
        connector.startPay(null, "coins", "9.99", callback);
        connector.startPay(activity, "", "9.99", callback);
        connector.startPay(activity, "coins", null, callback);
        // Each of the three bad calls (null activity, empty name, null amount) must give its own
        // error and start no activity.
        assertEquals(3, errors.size());
        for (PayPalError e : errors) assertEquals(PayPalError.Kind.PARAMETERS, e.kind);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void confirmationReachesOnSuccessfulAndOtherRequestCodesAreIgnored() throws Exception {
        Intent answer = start();
        int code = answer.getIntExtra("code", 0);
        // A result for another request code, even a cancel, must neither call back nor record an
        // error.
        connector.onActivityResult(code + 1, Activity.RESULT_CANCELED, null);
        assertTrue(errors.isEmpty());
        connector.onActivityResult(code, Activity.RESULT_OK, answer);
        // The connector must hand over the confirmation object taken from the intent itself.
        assertSame(answer.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION), paid.get(0));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void failureInOnSuccessfulIsUnknown() throws Exception {
        failOnSuccess = true;
        Intent answer = start();
        connector.onActivityResult(answer.getIntExtra("code", 0), Activity.RESULT_OK, answer);
        assertEquals(PayPalError.Kind.UNKNOWN, errors.get(0).kind);
        assertTrue(errors.get(0).exception instanceof IllegalStateException);
    }

    @Test
    public void cancelAndInvalidExtras() throws Exception {
        int code = start().getIntExtra("code", 0);
        connector.onActivityResult(code, Activity.RESULT_CANCELED, null);
        // This second start only makes a payment pending again. Its result is sent with the first
        // request code, so startPay must reuse the same code for each payment.
        start();
        // RESULT_EXTRAS_INVALID is reported as PARAMETERS, the same kind as the bad-argument
        // calls.
        connector.onActivityResult(code, PaymentActivity.RESULT_EXTRAS_INVALID, null);
        assertEquals(2, errors.size());
        assertEquals(PayPalError.Kind.CANCEL, errors.get(0).kind);
        assertEquals(PayPalError.Kind.PARAMETERS, errors.get(1).kind);
    }
}
