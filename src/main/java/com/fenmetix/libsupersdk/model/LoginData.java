/*
 * Login-check request: each setter puts one channel credential into the inherited data map under
 * its DataKeys.User key, replacing any earlier value for that key.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.DataKeys;

/**
 * Login check request: the channel SDK's uid and tokens.
 */
public class LoginData extends AReqData {

    public void setSdkUid(String sdkUid) {
        data.put(DataKeys.User.SDK_UID, sdkUid);
    }

    public void setSdkAccessToken(String accessToken) {
        data.put(DataKeys.User.ACCESS_TOKEN, accessToken);
    }

    public void setSdkRefreshToken(String refreshToken) {
        data.put(DataKeys.User.REFRESH_TOKEN, refreshToken);
    }
}
