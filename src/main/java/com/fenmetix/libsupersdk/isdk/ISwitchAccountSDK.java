/*
 * Optional capability for adapters that let the player switch account.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 切换账号
 */
public interface ISwitchAccountSDK extends ISDK {
    void switchAccount();
}
