/*
 * Read-only view of the login answer's data map; each getter returns null when the server left
 * that key out.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.DataKeys;

/**
 * The app server's answer to a login check.
 */
public class UserInfo extends AResData {

    public String getSuperSDKUid() {
        return getData(DataKeys.Common.SUPERSDK_UID);
    }

    public String getAppChannelId() {
        return getData(DataKeys.Common.CHANNEL_ID);
    }

    public String getSdkId() {
        return getData(DataKeys.Common.SDK_ID);
    }
}
