/*
 * Receives WeChat's pay callback intent and passes it to the WeChat handler that Lehopay
 * registered, then finishes at once. The API's handleIntent calls back onReq or onResp on this
 * activity, and those forward to the same handler.
 */
package com.peltarel.zhuawawa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selritra.lehopay.Lehopay;
import com.selritra.lehopay.PayPlatform;
import com.selritra.lehopay.platform.WeChatPlatformHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this screen back with the pay answer; it hands the answer to Lehopay's WeChat
 * handler and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private WeChatPlatformHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires that Lehopay has a payer with a WeChat handler set up before WeChat returns
        // here; the cast assumes that handler's type.
        mHandler = (WeChatPlatformHandler) Lehopay.getPayer().getPlatformHandler(PayPlatform.WECHAT_PAY);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest callback when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent dispatches to onReq or onResp before returning, so finish() runs only after
        // the handler has seen the answer.
        mHandler.getIWXAPI().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        mHandler.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        mHandler.onResp(baseResp);
    }
}
