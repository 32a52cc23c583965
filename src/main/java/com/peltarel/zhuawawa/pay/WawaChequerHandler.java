/*
 * Passes payment results through unchanged unless they come from Alipay, in which case the
 * resultStatus entry decides. A value of 6001 throws a USER_CANCEL PayException, and any value
 * other than 9000, including a missing one, throws UNKNOWN; 9000 lets the result through.
 */
package com.peltarel.zhuawawa.pay;

import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.chequer.ChequerHandler;
import com.selritra.lehopay.chequer.ChequerSource;
import com.selritra.lehopay.exception.PayException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class WawaChequerHandler implements ChequerHandler {

    @Override
    public Observable<ChequerSource> apply(Observable<ChequerSource> source) throws Exception {
        return source.map(new Function<ChequerSource, ChequerSource>() {
            @Override
            public ChequerSource apply(ChequerSource chequerSource) throws Exception {
                // Results from other platforms are returned without any check.
                if (chequerSource.getPlatform() == PayPlatform.ALIPAY) {
                    String resultStatus = chequerSource.getResult().get("resultStatus");
                    String success = chequerSource.getResult().get("success");

                    // The thrown exception ends the mapped stream with an error instead of
                    // emitting the result.
                    if ("6001".equals(resultStatus)) {
                        throw new PayException(PayException.Kind.USER_CANCEL);
                    } else if (!"9000".equals(resultStatus)) {
                        throw new PayException(PayException.Kind.UNKNOWN, "!\"9000\".equals(resultStatus) || !\"true\".equals(success)");
                    }
                }
                return chequerSource;
            }
        });
    }
}
