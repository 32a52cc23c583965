// Stand-in for the HMS agent's pay callback (com.huawei.android.hms.agent.pay.handler.PayHandler),
// which can't be had here; the interface through which the stand-in HMSAgent.Pay answers.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {

    void onResult(int returnCode, PayResultInfo payResultInfo);
}
