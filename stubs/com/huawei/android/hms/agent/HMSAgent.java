// Stand-in for Huawei's HMS agent (com.huawei.android.hms.agent.HMSAgent), which can't be had here.
// There is no Huawei pay service, so Pay.pay never takes money: it answers on the main thread with
// 30000 (cancelled, not paid) and no result. Hwid.signIn is the sign-in stand-in in hwid/HwidStandIn.
package com.huawei.android.hms.agent;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.hwid.HwidStandIn;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {

    private HMSAgent() {
    }

    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
    }

    public static final class Hwid {
        public static void signIn(boolean forceLogin, SignInHandler handler) {
            HwidStandIn.signIn(forceLogin, handler);
        }
    }

    public static final class Pay {

        /**
         * The pay service's answer for a payment the user left without paying.
         */
        public static final int PAY_STATE_CANCEL = 30000;

        public static void pay(PayReq request, final PayHandler handler) {
            if (handler == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(PAY_STATE_CANCEL, null);
                }
            });
        }
    }
}
