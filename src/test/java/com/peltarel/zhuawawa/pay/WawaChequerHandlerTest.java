/*
 * Tests WawaChequerHandler's check of a payment result. For Alipay it reads the "resultStatus"
 * entry and passes the source on only for "9000". It fails with USER_CANCEL for "6001" and with
 * UNKNOWN for any other or missing status. Sources from other platforms pass untouched.
 */
package com.peltarel.zhuawawa.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.chequer.ChequerSource;
import com.selritra.lehopay.exception.PayException;

import io.reactivex.Observable;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WawaChequerHandlerTest {

    private static ChequerSource source(PayPlatform platform, String status) {
        return new ChequerSource(platform, Collections.singletonMap("resultStatus", status), "raw");
    }

    private static PayException.Kind check(ChequerSource source) throws Exception {
        // Runs the handler on a one-item stream and returns the kind of its first error, or null
        // when it completed without one. assertTerminated fails the test if the stream never ends.
        Throwable error = new WawaChequerHandler().apply(Observable.just(source)).test()
                .assertTerminated().errors().stream().findFirst().orElse(null);
        return error == null ? null : ((PayException) error).kind;
    }

    @Test
    public void onlyAlipaySuccessPassesAndOtherPlatformsAreUntouched() throws Exception {
        ChequerSource paid = source(PayPlatform.ALIPAY, "9000");
        new WawaChequerHandler().apply(Observable.just(paid)).test().assertValue(paid);
        assertEquals(PayException.Kind.USER_CANCEL, check(source(PayPlatform.ALIPAY, "6001")));
        assertEquals(PayException.Kind.UNKNOWN, check(source(PayPlatform.ALIPAY, "4000")));
        assertEquals(PayException.Kind.UNKNOWN, check(source(PayPlatform.ALIPAY, null)));
        assertNull(check(source(PayPlatform.WECHAT_PAY, "6001")));
        assertNull(check(source(PayPlatform.HUAWEI_PAY, null)));
    }
}
