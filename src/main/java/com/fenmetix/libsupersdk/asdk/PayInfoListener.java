package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.model.PayInfo;

/**
 *	取得PayInfo对象的回调接口
 *	deprecated. Use Callback style instead
 */
@Deprecated
public interface PayInfoListener {
	/**
	 * Superseded by the callback style; receives the PayInfo once it is obtained.
	 */
	void onGotPayInfo(final PayInfo payInfo);
}
