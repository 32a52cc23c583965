/*
 * Exercises the Lehopay payer for Alipay, WeChat Pay, Huawei Pay and an unknown platform under
 * Robolectric. setUp routes RxJava's io scheduler to trampoline so payment work runs on the
 * calling thread, and initialises Lehopay with WawaChequerHandler as its result check. tearDown
 * destroys the payer's handlers and resets the RxJava hooks so that neither carries into the next
 * test. Recorder keeps the last platform and error each callback reported. Started Alipay and
 * Huawei payments are expected to end in USER_CANCEL with no success result.
 */
package com.selritra.lehopay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.peltarel.zhuawawa.pay.WawaChequerHandler;
import com.selritra.lehopay.callback.OnOrderPayCallback;
import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.content.PayParams;
import com.selritra.lehopay.exception.PayException;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LehopayTest {

    private Activity activity;
    private final Recorder callback = new Recorder();

    @Before
    public void setUp() {
        // Trampoline runs subscribeOn(io) work at once on the test thread. Work posted to the main
        // thread still waits for each test's looper idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Lehopay.init(LehopayConfiguration.newBuilder(RuntimeEnvironment.getApplication())
                .setChequerHandler(new WawaChequerHandler()).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Lehopay.getPayer().onDestroy();
        RxJavaPlugins.reset();
    }

    @Test
    public void alipayNeedsTheClientAndReportsTheUnpaidAnswer() {
        PayParams params = PayParams.create().add("order_info", "out_trade_no=1&total_fee=6");
        // Without the Alipay app installed, startPay returns false and reports NO_CLIENT at once.
        assertFalse(Lehopay.getPayer().startPay(PayPlatform.ALIPAY, activity, params, callback));
        assertEquals(PayException.Kind.NO_CLIENT, callback.error.kind);

        // Installing a package under Alipay's name in the shadow package manager is enough for the
        // client check to pass.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
        // Cleared so the next assertions see only the error from the second attempt.
        callback.error = null;
        assertTrue(Lehopay.getPayer().startPay(PayPlatform.ALIPAY, activity, params, callback));
        // Runs the work posted to the main thread so the start and error callbacks arrive before
        // the asserts.
        shadowOf(getMainLooper()).idle();
        assertEquals(PayPlatform.ALIPAY, callback.started);
        assertEquals(PayPlatform.ALIPAY, callback.errorPlatform);
        // The answer counts as unpaid: USER_CANCEL, and onPaySuccess never runs.
        assertEquals(PayException.Kind.USER_CANCEL, callback.error.kind);
        assertNull(callback.result);
    }

    @Test
    public void weChatHasNoClientHere() {
        PayParams params = PayParams.create().add("appid", "wx1").add("prepayid", "p1");
        assertFalse(Lehopay.getPayer().startPay(PayPlatform.WECHAT_PAY, activity, params, callback));
        assertEquals(PayPlatform.WECHAT_PAY, callback.errorPlatform);
        assertEquals(PayException.Kind.NO_CLIENT, callback.error.kind);
    }

    @Test
    public void huaweiReportsTheUnpaidAnswer() {
        // Sets Huawei Pay's platform config before a payment is started with it.
        PayPlatformConfigs.setHuaweiPay("app1", "m1", "", "");
        PayParams params = PayParams.create().add("request_id", "r1").add("amount", "6.00");
        assertTrue(Lehopay.getPayer().startPay(PayPlatform.HUAWEI_PAY, activity, params, callback));
        shadowOf(getMainLooper()).idle();
        assertEquals(PayPlatform.HUAWEI_PAY, callback.started);
        assertEquals(PayPlatform.HUAWEI_PAY, callback.errorPlatform);
        assertEquals(PayException.Kind.USER_CANCEL, callback.error.kind);
    }

    @Test
    public void handlersAreCachedUntilDestroyedAndUnknownPlatformsRejected() {
        Lehopay payer = Lehopay.getPayer();
        Object alipay = payer.getPlatformHandler(PayPlatform.ALIPAY);
        // The same handler object is returned until onDestroy, after which a new one is made.
        assertSame(alipay, payer.getPlatformHandler(PayPlatform.ALIPAY));
        payer.onDestroy();
        assertNotSame(alipay, payer.getPlatformHandler(PayPlatform.ALIPAY));

        // A platform with no handler: getPlatformHandler gives null and startPay fails with
        // UNKNOWN.
        PayPlatform paypal = PayPlatform.convert("PAYPAL");
        assertNull(payer.getPlatformHandler(paypal));
        assertFalse(payer.startPay(paypal, activity, PayParams.create().add("a", "1"), callback));
        assertEquals(PayException.Kind.UNKNOWN, callback.error.kind);
    }

    /**
     * Keeps only the latest value per callback; started and errorPlatform show which platform each
     * call named.
     */
    private static final class Recorder implements OnOrderPayCallback {
        PayPlatform started;
        PayPlatform errorPlatform;
        PayException error;
        Map<String, String> result;

        @Override
        public void onPayStart(PayPlatform platform) {
            started = platform;
        }

        @Override
        public void onPaySuccess(PayPlatform platform, Map<String, String> result, String data) {
            this.result = result;
        }

        @Override
        public void onPayError(PayPlatform platform, PayException exception) {
            errorPlatform = platform;
            error = exception;
        }
    }
}
