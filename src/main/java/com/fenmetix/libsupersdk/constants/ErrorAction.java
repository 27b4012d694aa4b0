/*
 * Lists SDK error reasons, each tied to a fixed number from 10001 to 10016 in declaration order.
 * The static block indexes every constant by that number in a SparseArray when the class loads.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum ErrorAction {
	/**
	 * 获取用户信息为空
	 */
	USER_INFO_NULL(10001),
	/**
	 * 直接支付失败，
	 */
	SDK_PAY_FAIL(10002),
	/**
	 * 本地配置失败
	 */
	LOCAL_CONFIG_ERROR(10003),

	/**
	 * 获取用户信息失败
	 */
	GET_USERINFO_FAILED(10004),
	/**
	 * 用户信息长度不合法
	 */
	GET_USERINFO_FROMSERVER_INCOMPLETE(10005),
	/**
	 * 服务端返回数据格式非法
	 */
	SERVER_RESPONSE_FORMAT_ILLEGAL(10006),


	/**
	 * 录登失败或取消、失败
	 */
	SDK_LOGIN_FAILED(10007),

	/**
	 * 获取订单号失败
	 */
	GET_ORDERID_ERROR(10008),
	/**
	 * SDK退出登录失败
	 */
	SDK_LOGOUT_FAILED(10009),
	/**
	 * SDK初始化失败
	 */
	SDK_INIT_FAILED(10010),
	/**
	 * SDK token失效
	 */
	SDK_TOKEN_INVALID(10011),

	/**
	 * 必要支付数据字段缺失
	 */
	SSDKPAYINFO_INCOMPLETE(10012),
	/**
	 * superSDK uid 长度不合法或空
	 */
	ILLEGAL_SUPERSDK_UID(10013),
	/**
	 *SDK获取配置失败
	 */
	GET_SDKCONFIG_FAILED(10014),

	/**
	 * 服务器网络超时
	 */
	NETWORK_TIME_OUT(10015),

	/**
	 * SDK更新失败
	 */
	SDK_UPDATE_FAILED(10016);
	private static SparseArray<ErrorAction> map = new SparseArray<>();
	static {
		for (ErrorAction actionCode : ErrorAction.values()) {
			// A repeated number would make the later constant replace the earlier one under that
			// key. The sixteen numbers listed are all distinct.
			map.put(actionCode.errorNo, actionCode);
		}
	}
	/**
	 * This is a boxed Integer, so the put above unboxes it to the int key.
	 */
	public Integer errorNo;
	ErrorAction(int errorNo) {
		this.errorNo = errorNo;
	}
}
