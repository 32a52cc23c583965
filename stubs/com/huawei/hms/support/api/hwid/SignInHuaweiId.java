// Stand-in for HMS's SignInHuaweiId, which is not served; the signed-in Huawei ID account.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {

    private final String openId;
    private final String photoUrl;
    private final String displayName;
    private final String uid;

    public SignInHuaweiId(String openId, String photoUrl, String displayName, String uid) {
        this.openId = openId;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.uid = uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUid() {
        return uid;
    }
}
