package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.model.UserInfo;

/**
 * 取得UserInfo对象的回调接口
 * deprecated. use callback style instead
 */
@Deprecated
public interface UserInfoListener {
	/**
	 * Superseded by the callback style; receives the UserInfo once it is obtained.
	 */
	void onGotUserInfo(final UserInfo userInfo);
}
