/*
 * Optional capability for adapters that react when the game is stopped.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 停止
 */
public interface IStopSDK extends ISDK {
    void stop();
}
