/*
 * Optional capability for adapters that can query the player's anti-addiction state.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 查询防沉迷状态
 */
public interface IAntiAddictionQuerySDK extends ISDK {
    void antiAddictionQuery();
}
