/*
 * Queries an order's status by posting the user id and order id to the server URL from
 * SuperSDKInst plus the checkOrder path. The shorter overload passes no extra. GotInfoUtil does
 * the signing, sending and parsing.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;

import java.util.HashMap;
import java.util.Map;

public class CheckOrderUtil {
	private static final String TAG = "SuperSDK";
	private static final String QUERY_ORDER_PATH = "/pay/checkOrder";
	
	public static void doRequest(Context activity, String superSdkUid, String orderId, IInfoListener listener) {
		doRequest(activity, superSdkUid, orderId, null, listener);
	}
	
	public static void doRequest(Context activity, String superSdkUid, String orderId, Map<String, String> extra, IInfoListener listener) {
		Log.d(TAG, "Query Order Status Request.");
		Map<String, String> data = new HashMap<String, String>();
		data.put("supersdk_uid", superSdkUid);
		data.put("order_id", orderId);
		// The base URL is read at call time, so this call uses whatever SuperSDKInst holds when it
		// is made.
		GotInfoUtil.doRequest(activity, SuperSDKInst.instance().getSUrl() + QUERY_ORDER_PATH, data, extra, listener);
	}

}
