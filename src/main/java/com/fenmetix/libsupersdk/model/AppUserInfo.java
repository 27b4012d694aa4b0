/*
 * Builds the app-facing view of a login result from a UserInfo. On success it keeps the superSDK
 * uid under App.UID, plus the channel and SDK ids, and the app data from extra when present. On
 * failure it keeps only the error fields. Status is copied in both cases.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.DataKeys;

public class AppUserInfo extends AResData {

    public AppUserInfo() {
    }

    public AppUserInfo(UserInfo userInfo) {
        this.status = userInfo.getStatus();
        if (userInfo.isOk()) {
            this.setUid(userInfo.getSuperSDKUid());
            this.setAppChannelId(userInfo.getAppChannelId());
            this.setSdkId(userInfo.getSdkId());
            // The key is checked first so the app data is copied only when present. Without the
            // key, no extra entry is added.
            if (userInfo.getExtra().containsKey(DataKeys.User.APP_DATA)) {
                this.setExtra(DataKeys.User.APP_DATA, userInfo.getExtra(DataKeys.User.APP_DATA));
            }
        } else {
            this.setError(userInfo.getError());
            this.setErrorNo(userInfo.getErrorNo());
            this.setErrorMsg(userInfo.getErrorMsg());
        }

    }

    public String getUid() {
        return this.getData(DataKeys.App.UID);
    }

    public void setUid(String uid) {
        this.data.put(DataKeys.App.UID, uid);
    }
}
