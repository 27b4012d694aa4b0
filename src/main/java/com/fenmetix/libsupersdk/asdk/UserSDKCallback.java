/*
 * Singleton that relays account events, covering init, login, logout, platform pages, account
 * switch, anti-addiction and real-name queries, and updates, to the registered listener as a
 * UserAction code plus a JSON string. Every method logs the event first; all but pausePage post
 * the listener call to the UI thread of the activity held by SuperSDKInst, while pausePage invokes
 * it on the caller's thread. Events without data send an empty string.
 */
package com.fenmetix.libsupersdk.asdk;

import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.model.AResData;

/**
 * Callback for User SDK.
 */
public class UserSDKCallback extends ASDKCallback {
	private static final String TAG = "SuperSDK";
	/**
	 * Lazily set by getInstance, and every AUserSDK instance obtains this same object.
	 */
	private static UserSDKCallback instance;
	
	private UserSDKCallback() {}

	/** 获取 UserSDKCallback 的单例对象 */
	public static UserSDKCallback getInstance() {
		// Creates the instance on first use and returns that same object on every later call.
		if (instance == null) {
			instance = new UserSDKCallback();
		}
		return instance;
	}

	/** 初始化成功 */
	public void initSuccess() {
		Log.d(TAG, "Callback Init Success.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.INIT_SUCCESS.actionCode, "");
			}
		});
	}
	
	/** 初始化失败 */
	public void initFail(final AResData errorInfo) {
		// errorInfo must be non-null because toJson runs immediately for the log line, before
		// anything is posted.
		Log.d(TAG, "Callback Init Fail. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.INIT_FAIL.actionCode, errorInfo.toJson());
			}
		});
	}
	
	/**
	 *	登录成功
	 * 
	 * @param userInfo - 登录成功后返回的用户信息
	 */
	public void loginSuccess(final AResData userInfo) {
		Log.d(TAG, "Callback Login Success. userInfo:" + userInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				// toJson is evaluated again here on the UI thread, so the listener sees the data
				// as it is at delivery time rather than at the log.
				mSDKListener.onCallback(UserAction.LOGIN_SUCCESS.actionCode, userInfo.toJson());
			}
		});
	}
	/**
	 * A timeout is reported apart from loginFail, with its own LOGIN_TIMEOUT code and the error
	 * data as JSON.
	 */
	public void loginTimeout(final AResData errorInfo) {
		Log.d(TAG, "Callback Login Timeout. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.LOGIN_TIMEOUT.actionCode, errorInfo.toJson());
			}
		});
	}
	/**
	 * Like loginSuccess, sends the user data as JSON, but under the LOGIN_NO_NEED code so the
	 * listener can tell the cases apart.
	 */
	public void loginNoNeed(final AResData userInfo) {
		Log.d(TAG, "Callback Login Noneed. userInfo:" + userInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.LOGIN_NO_NEED.actionCode, userInfo.toJson());
			}
		});
	}
	public void loginCancel() {
		Log.d(TAG, "Callback Login Cancel.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.LOGIN_CANCEL.actionCode, "");
			}
		});
	}
	public void loginFail(final AResData errorInfo) {
		Log.d(TAG, "Callback Login Fail. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.LOGIN_FAIL.actionCode, errorInfo.toJson());
			}
		});
	}
	public void logoutSuccess() {
		Log.d(TAG, "Callback Logout Success.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.LOGOUT_SUCCESS.actionCode, "");
			}
		});
	}
	public void logoutFail(final AResData errorInfo) {
		Log.d(TAG, "Callback Logout Fail. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.LOGOUT_FAIL.actionCode, errorInfo.toJson());
			}
		});
	}
	/**
	 * platformEnter and platformExit send only their action codes, with an empty string as data.
	 */
	public void platformEnter() {
		Log.d(TAG, "Callback platformEnter.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.PLATFORM_ENTER.actionCode, "");
			}
		});
	}
	public void platformExit() {
		Log.d(TAG, "Callback platformExit.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.PLATFORM_EXIT.actionCode, "");
			}
		});
	}
	/**
	 * Unlike every other method here, this one calls the listener directly, so the listener runs
	 * synchronously before pausePage returns and on whatever thread invoked it.
	 */
	public void pausePage() {
		Log.d(TAG, "Callback pausePage.");
		mSDKListener.onCallback(UserAction.PAUSE_PAGE.actionCode, "");
	}
	public void exitPage() {
		Log.d(TAG, "Callback exitPage.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.EXIT_PAGE.actionCode, "");
			}
		});
	}
	public void antiAddictionQuery(final AResData queryInfo) {
		// Only the event is logged here, not the query data, although the data is still sent to
		// the listener as JSON.
		Log.d(TAG, "Callback antiAddictionQuery.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.ANTIADDICTION_QUERY.actionCode, queryInfo.toJson());
			}
		});
	}
	public void realnameRegister(final AResData queryInfo) {
		Log.d(TAG, "Callback realnameRegister. queryInfo:" + queryInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.REALNAME_REGISTER.actionCode, queryInfo.toJson());
			}
		});
	}
	/**
	 * Sends the switched account's user data as JSON under ACCOUNTSWITCH_SUCCESS.
	 */
	public void accountSwitchSuccess(final AResData userInfo) {
		Log.d(TAG, "Callback accountSwitchSuccess. userInfo:" + userInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.ACCOUNTSWITCH_SUCCESS.actionCode, userInfo.toJson());
			}
		});
	}
	public void accountSwitchFail(final AResData errorInfo) {
		Log.d(TAG, "Callback accountSwitchFail. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.ACCOUNTSWITCH_FAIL.actionCode, errorInfo.toJson());
			}
		});
	}
	public void openShop() {
		Log.d(TAG, "Callback openShop.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.OPENSHOP.actionCode, "");
			}
		});
	}
	/**
	 * needUpdate, updateSuccess and openShop carry no data and send an empty string with their
	 * action code.
	 */
	public void needUpdate() {
		Log.d(TAG, "Callback needUpdate.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.NEED_UPDATE.actionCode, "");
			}
		});
	}
	public void updateSuccess() {
		Log.d(TAG, "Callback update.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.UPDATE_SUCCESS.actionCode, "");
			}
		});
	}
	public void updateFailed(final AResData errorInfo) {
		// Logs the same message as updateSuccess, so only the action code delivered to the
		// listener distinguishes success from failure.
		Log.d(TAG, "Callback update.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(UserAction.UPDATE_FAILED.actionCode, errorInfo.toJson());
			}
		});
	}
}
