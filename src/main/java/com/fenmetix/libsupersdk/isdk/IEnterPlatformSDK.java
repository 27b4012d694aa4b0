/*
 * Optional capability for adapters that can open the channel's user center.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 进入SDK个人中心
 */
public interface IEnterPlatformSDK extends ISDK {
    void enterPlatform();
}
