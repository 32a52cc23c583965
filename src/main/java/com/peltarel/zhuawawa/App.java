/*
 * Sets up the app's shared services once per process: the preference and resource helpers first,
 * then a hook that adds the login token to the common request parameters, then the chat login
 * manager and the payment library with the app's cheque handler.
 */
package com.peltarel.zhuawawa;

import android.app.Application;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.ResUtil;

import com.peltarel.zhuawawa.pay.WawaChequerHandler;
import com.peltarel.zhuawawa.txim.manager.TXLoginMgr;
import com.peltarel.zhuawawa.utils.CommonUtil;
import com.peltarel.zhuawawa.utils.helper.UserHelper;
import com.selritra.lehopay.Lehopay;
import com.selritra.lehopay.LehopayConfiguration;

import java.util.Map;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
        ResUtil.init(this);
        CommonUtil.getApplicationChannel(this);
        HttpProtocol.setCommonParams(new HttpProtocol.CommonParams() {
            @Override
            public void addTo(Map<String, String> params) {
                // The token is read each time the hook runs, so a login after start-up is picked
                // up; a null or empty token adds no key.
                String token = UserHelper.get().getToken();
                if (token != null && !token.isEmpty()) params.put("token", token);
            }
        });
        TXLoginMgr.init();
        Lehopay.init(LehopayConfiguration.newBuilder(this).setChequerHandler(new WawaChequerHandler()).build());
    }
}
