/*
 * Optional capability for adapters offering the channel's real-name registration.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 实名注册
 */
public interface IRealNameRegisterSDK extends ISDK {
    void realNameRegister();
}
