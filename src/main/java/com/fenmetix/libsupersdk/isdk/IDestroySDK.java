/*
 * Optional capability for adapters that must tear down their SDK through destroy().
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 销毁SDK
 */
public interface IDestroySDK extends ISDK {
    void destroy();
}
