/*
 * Optional capability for adapters that can log the current user out.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 登出
 */
public interface ILogoutSDK extends ISDK {
    void logout();
}
