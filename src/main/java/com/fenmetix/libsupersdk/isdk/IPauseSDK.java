/*
 * Optional capability for adapters that react when the game is paused.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 暂停
 */
public interface IPauseSDK extends ISDK {
    void pause();
}
