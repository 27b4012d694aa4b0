/*
 * Callback through which fetched SDK configuration arrives as a single AResData result.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.model.AResData;

/**
 * 取得SDK配置信息的回调接口
 */
public interface SDKConfigInfoListener {
	void onGotConfigInfo(final AResData resData);
}
