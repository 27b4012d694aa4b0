/*
 * Singleton that turns payment outcomes into listener callbacks: each method logs the event, then
 * posts to the UI thread of the activity held by SuperSDKInst a call to onCallback with the
 * matching PayAction code and the outcome's JSON, or an empty string for cancel and paying.
 * Callers may report from any thread, because delivery always happens on the UI thread.
 */
package com.fenmetix.libsupersdk.asdk;

import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.model.AResData;

/**
 * Callback for Pay SDK.
 */
public class PaySDKCallback extends ASDKCallback {
	private static final String TAG = "SuperSDK";
	/**
	 * Kept in this static field, so every caller of getInstance shares the same callback.
	 */
	private static PaySDKCallback instance = null;

	private PaySDKCallback() {}

	/** 获取 PaySDKCallback 的单例对象 */
	public static PaySDKCallback getInstance() {
		// The first call creates the instance and later calls return that same one, so APaySDK and
		// any other caller share one listener.
		if (instance == null) {
			instance = new PaySDKCallback();
		}
		return instance;
	}

	/** 支付成功 paySuccess */
	public void paySuccess(final AResData paymentData) {
		// The AResData must be non-null, since toJson is called right away for the log; it is
		// serialized again inside run when the listener is called.
		Log.d(TAG, "Callback paySuccess. paymentData:" + paymentData.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_SUCCESS.actionCode, paymentData.toJson());
			}
		});
	}
	
	/** 支付失败 payFail */
	public void payFail(final AResData errorInfo) {
		Log.d(TAG, "Callback payFail. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_FAIL.actionCode, errorInfo.toJson());
			}
		});
	}
	
	/** 支付取消 payCancel */
	public void payCancel() {
		Log.d(TAG, "Callback payCancel.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				// No data accompanies a cancel, so the listener gets an empty string rather than
				// JSON.
				mSDKListener.onCallback(PayAction.PAY_CANCEL.actionCode, "");
			}
		});
	};
	
	/** 网络异常 payNetworkError */
	public void payNetworkError(final AResData errorInfo) {
		Log.d(TAG, "Callback payNetworkError. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_NETWORK_ERROR.actionCode, errorInfo.toJson());
			}
		});
	};
	
	/** PayInfo incomplete, payInfoIncomplete */
	public void payInfoIncomplete(final AResData errorInfo) {
		Log.d(TAG, "Callback payInfoIncomplete. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_INFO_INCOMPLETE.actionCode, errorInfo.toJson());
			}
		});
	};
	
	/** In Paying payPaying */
	public void payPaying() {
		Log.d(TAG, "Callback payPaying.");
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_PAYING.actionCode, "");
			}
		});
	};

	/** Invalid User Info, payUserInfoFail */
	public void payUserInfoFail(final AResData errorInfo) {
		Log.d(TAG, "Callback payUserInfo Invalid. errorInfo:" + errorInfo.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_USERINFO_FAIL.actionCode, errorInfo.toJson());
			}
		});
	};

	/**
	 * 等待服务器检查 payWaitCheck
	 */
	public void payWaitCheck(final AResData paymentData) {
		Log.d(TAG, "Callback payWaitCheck. paymentData:" + paymentData.toJson());
		SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
			public void run() {
				mSDKListener.onCallback(PayAction.PAY_WAIT_CHECK.actionCode, paymentData.toJson());
			}
		});
	};
}
