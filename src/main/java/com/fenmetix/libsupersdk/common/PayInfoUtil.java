/*
 * Creates payment orders. finishPaymentData stamps a PaymentData with the app, channel and SDK
 * ids, a signature over its data map, the extra map and the current time. The current overloads
 * hand the data and extra maps to GotInfoUtil, which builds and signs its own request. The
 * deprecated overloads post the PaymentData's own JSON and parse the reply into a PayInfo for a
 * PayInfoListener, which requires an order_id.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.asdk.PayInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoUtil {
	private static final String TAG = "SuperSDK";
	
	public static void doRequest(Context activity, String sdkReqUrl, final PaymentData data, final IInfoListener listener){
		doRequest(activity, sdkReqUrl, data, null, listener);
	}
	
	public static void doRequest(Context activity, String sdkReqUrl, final PaymentData data, final Map<String, String> extra,
			final IInfoListener listener) {
			Log.d(TAG, "Create Order Request.");
			
			// A null extra becomes an empty map, so finishPaymentData sets a non-null extra and
			// data.getExtra() below returns a map.
			Map<String, String> finalExtra = extra == null ? new HashMap<String, String>() : extra;
			
			finishPaymentData(data, finalExtra);
			
			// Only the data and extra maps are passed on. GotInfoUtil signs the data map again and
			// adds its own time, so the sign and time stamped on the PaymentData are not what this
			// path sends.
			GotInfoUtil.doRequest(activity, sdkReqUrl, data.getData(), data.getExtra(), listener);
				
	}
	
	@Deprecated
	public static void doRequest(Context activity, String sdkReqUrl, final PaymentData data, 
			final PayInfoListener listener) {
		doRequest(activity, sdkReqUrl, data, new HashMap<String, String>(), listener);
	}
	
	@Deprecated
	public static void doRequest(Context activity, String sdkReqUrl, final PaymentData data, final Map<String, String> extra, 
										final PayInfoListener listener) {
		Log.d(TAG, "Create Order Request.");
		
		
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);  
		
		// This must run before toJson, so that the ids, signature, extra and time are set when the
		// JSON is built.
		finishPaymentData(data, extra);
        
        nameValuePair.add(new BasicNameValuePair("jsonData", data.toJson()));
        HttpUtil sSdkHttpTask = new HttpUtil(activity);
        sSdkHttpTask.doPost(new IHttpListener() {

			@Override
			public void onResponse(String response) {
				
				Log.d(TAG, "Create Order Response:" + response);
				PayInfo payInfo = new PayInfo();
				
				if (response != null) {
					try {
						JSONObject joRes = new JSONObject(response);
						// Data is read before status, so a reply without a data object fails with
						// a JSON error and its status is never copied.
						JSONObject data = joRes.getJSONObject("data"); 
						
						payInfo.setStatus(joRes.getString("status"));
						// The reply fails when isOk is false or data lacks order_id. For example,
						// status ok with data {} fails, yet the data map is still copied below.
						if (!payInfo.isOk() || !data.has("order_id")){
							Log.e(TAG, "Create Order Response Has no OrderId");
							payInfo.fail();
						} 
						payInfo.setData(JSONUtil.getMapFromJSONObj(data));
						if (joRes.has("extra") && !joRes.getString("extra").equals("")) {
							payInfo.setExtra(JSONUtil.getMapFromJSONObj(joRes.getJSONObject("extra")));
						}
						
					} catch (JSONException e) {
						Log.e(TAG, "Create Order Json Decode Error.", e);
						payInfo.fail();
						payInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.e(TAG, "Create Order Response is Null.");
					payInfo.fail();
					payInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Create Order Response is Null");
				}
				listener.onGotPayInfo(payInfo);
			}
			

			@Override
			public void onCancelled() {
				Log.e(TAG, "Create Order HTTP Request Cancelled.");
				PayInfo payInfo = new PayInfo();
				payInfo.fail();
				payInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Create Order HTTP Request Cancelled.");
				listener.onGotPayInfo(payInfo);
			}
			
		}, nameValuePair, sdkReqUrl);
		
	}
	
	private static void finishPaymentData(PaymentData data, Map<String, String> extra) {
		data.setAppId(SuperSDKInst.instance().getAppId());
		data.setAppChannelId(SuperSDKInst.instance().getAppChannelId());
		data.setSdkId(SuperSDKInst.instance().getSdkId());

		String sign = EncryptUtil.generateSign(data.getData(), SuperSDKInst.instance().getAppSecret());
		data.setSign(sign);
		data.setExtra(extra);
		
		data.setTime(System.currentTimeMillis());
	}

}
