/*
 * Lists user-side events, each with a numeric code grouped by hundreds: 1001–1002 init, 1101–1105
 * login, 1201–1202 logout, 1301–1302 platform, 1401–1402 pages, 1501–1502 anti-addiction,
 * 1601–1602 account switch and 1701–1703 update. OPENSHOP sits apart at 10001. valueOf(int) maps a
 * code back to its constant.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum UserAction {

	/**
	 * 初始化成功
	 */
	INIT_SUCCESS(1001),
	/**
	 * 初始化失败
	 */
	INIT_FAIL(1002),


	/**
	 * 登录成功
	 */
	LOGIN_SUCCESS(1101),
	/**
	 * 登录超时
	 */
	LOGIN_TIMEOUT(1102),
	/**
		 * 免登录
		 */
	LOGIN_NO_NEED(1103),
	/**
	 * 登录被取消
	 */
	LOGIN_CANCEL(1104),
	/**
		 * 登录失败
		 */
	LOGIN_FAIL(1105),

	/**
	 * 登出成功
	 */
	LOGOUT_SUCCESS(1201),
	/**
	 * 登出失败
	 */
	LOGOUT_FAIL(1202),


	/**
	 * 进入SDK个人中心
	 */
	PLATFORM_ENTER(1301),
	/**
	 * 退出SDK个人中心
	 */
	PLATFORM_EXIT(1302),

	/**
	 * 暂停页
	 */
	PAUSE_PAGE(1401),
	/**
	 * 游戏退出
	 */
	EXIT_PAGE(1402),

	/**
	 * 查询防沉迷状态
	 */
	ANTIADDICTION_QUERY(1501),

	/**
	 * This code comes right after the anti-addiction query's 1501 and pairs with the
	 * Other.REALNAME_REGISTER key.
	 */
	REALNAME_REGISTER(1502),
	/**
	 * 账号切换成功
	 */
	ACCOUNTSWITCH_SUCCESS(1601),
	/**
	 * 账号切换失败
	 */
	ACCOUNTSWITCH_FAIL(1602),
	/**
	 * 开店
	 */
	OPENSHOP(10001),

	/**
	 * 需要更新
	 */
	NEED_UPDATE(1701),
	/**
	 * 更新成功
	 */
	UPDATE_SUCCESS(1702),
	/**
	 * 更新失败
	 */
	UPDATE_FAILED(1703);


	public final int actionCode;
	private UserAction(int actionCode) {
		this.actionCode = actionCode;
	}

	private static SparseArray<UserAction> map = new SparseArray<UserAction>();
	static {
		for (UserAction actionCode : UserAction.values()) {
			map.put(actionCode.actionCode, actionCode);
		}
	}

	/**
	 * Returns null for an unknown code such as 1999. Codes are unique only within this enum: 10001
	 * is also ErrorAction.USER_INFO_NULL, so the caller must know which enum a code belongs to.
	 */
	public static UserAction valueOf(int actionCode) {
		return map.get(actionCode);
	}
}
