/*
 * Optional capability for adapters that run the channel's own game-exit flow.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 退出游戏
 */
public interface IExitSDK extends ISDK {
    void exit();
}
