// Stand-in for the HMS agent's SignInHandler, which is not served; the Huawei ID sign-in callback.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {

    void onResult(int rtnCode, SignInHuaweiId signInResult);
}
