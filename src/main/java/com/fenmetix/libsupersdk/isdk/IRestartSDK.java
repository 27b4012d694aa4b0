/*
 * Optional capability for adapters that react when the game restarts.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 重启
 */
public interface IRestartSDK extends ISDK {
    void restart();
}
