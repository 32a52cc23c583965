/*
 * Gives platform handlers no-op defaults for the lifecycle and result hooks of PlatformHandler and
 * stores their config, so a subclass overrides only what its SDK needs. By default a client counts
 * as installed and the handler counts as cacheable.
 */
package com.selritra.lehopay.platform;

import android.content.Context;
import android.content.Intent;

import com.selritra.lehopay.config.PayPlatformConfigs;
import com.selritra.lehopay.exception.PayException;

import java.util.Map;

public abstract class BasePlatformHandler implements PlatformHandler {

    private PayPlatformConfigs.PlatformConfig mPlatformConfig;

    public BasePlatformHandler(PayPlatformConfigs.PlatformConfig platformConfig) {
        mPlatformConfig = platformConfig;
    }

    public PayPlatformConfigs.PlatformConfig getPlatformConfig() {
        return mPlatformConfig;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPayCompleted(Map<String, String> params, String result) {

    }

    @Override
    public void onPayError(PayException e) {

    }

    @Override
    public void onPayStart() {

    }

    @Override
    public boolean checkInstalled(Context context) {
        // Handlers whose platform depends on an installed app override this; true lets platforms
        // without a client go ahead.
        return true;
    }

    @Override
    public boolean canCache() {
        return true;
    }

    public void onDestroy() {

    }
}
