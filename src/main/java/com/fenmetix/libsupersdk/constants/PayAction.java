/*
 * Lists payment outcomes, each with a code from 2001 to 2008. valueOf(int) turns a received code
 * back into its constant through a SparseArray built once at class load.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum PayAction {

	/**
	 * 直接到账支付成功
	 */
	PAY_SUCCESS(2001),
	/**
	 * 直接支付失败，
	 */
	PAY_FAIL(2002),
	/**
	 * 支付取消
	 */
	PAY_CANCEL(2003),
	/**
	 * 网络问题
	 */
	PAY_NETWORK_ERROR(2004),
	/**
	 * 支付信息不完整
	 */
	PAY_INFO_INCOMPLETE(2005),
	/**
	 * 支付进行中
	 */
	PAY_PAYING(2006),
	/**
	 * sdk 用户未登录
	 */
	PAY_USERINFO_FAIL(2007),
	/**
	 * 支付结果待查证
	 */
	PAY_WAIT_CHECK(2008),

	/**
	 * This lone semicolon closes the constant list after the trailing comma.
	 */
	;


	public final int actionCode;
	private PayAction(int actionCode) {
		this.actionCode = actionCode;
	}

	private static SparseArray<PayAction> map = new SparseArray<PayAction>();
	static {
		for (PayAction actionCode : PayAction.values()) {
			map.put(actionCode.actionCode, actionCode);
		}
	}

	/**
	 * Overloads the generated valueOf(String). A code with no constant, for example 2009, returns
	 * null from SparseArray.get rather than throwing.
	 */
	public static PayAction valueOf(int actionCode) {
		return map.get(actionCode);
	}
}
