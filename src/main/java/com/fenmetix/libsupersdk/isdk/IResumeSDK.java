/*
 * Optional capability for adapters that react when the game resumes.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * 恢复
 */
public interface IResumeSDK extends ISDK {
    void resume();
}
