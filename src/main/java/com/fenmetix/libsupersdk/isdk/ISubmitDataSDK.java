/*
 * Optional capability for adapters that forward the game's role data.
 */
package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

/**
 * 提交角色数据, keyed by DataKeys.SubmitInfo
 */
public interface ISubmitDataSDK extends ISDK {
    void submitData(Map<String, String> data);
}
