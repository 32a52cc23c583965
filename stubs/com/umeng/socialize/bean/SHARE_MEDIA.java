// Stand-in for Umeng socialize's SHARE_MEDIA, which is not served; the platforms the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }

    public static class SnsPlatform {

        public final SHARE_MEDIA mPlatform;

        SnsPlatform(SHARE_MEDIA platform) {
            mPlatform = platform;
        }
    }
}
