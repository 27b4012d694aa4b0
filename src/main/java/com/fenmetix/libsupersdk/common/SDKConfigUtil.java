/*
 * Fetches SDK configuration from a given URL. generateReqData builds a request holding only the
 * app, channel and SDK ids, a signature and a timestamp, with no caller data or extra. doRequest
 * posts its JSON as the jsonData field through HttpUtil, and the callbacks parse the reply into a
 * result for SDKConfigInfoListener. Unlike GotInfoUtil, this parser ignores any extra in the
 * reply.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.asdk.SDKConfigInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AReqData;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfigUtil {
	public static final String TAG = "SuperSDK";
	
	public static void doRequest(Context activity, String sdkReqUrl, final SDKConfigInfoListener listener) {
		Log.d(TAG, "Get SDKConfigInfo.");
		
		final AReqData data = generateReqData();
		
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);  
        nameValuePair.add(new BasicNameValuePair("jsonData", data.toJson()));
        
        HttpUtil sSdkHttpTask = new HttpUtil(activity);
        sSdkHttpTask.doPost(new IHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Get SDKConfigInfo Response.");
				final AResData resData = new AResData(){};
				
				if (response != null) {
					try {
						JSONObject joRes = new JSONObject(response);
						// Status is copied before data is read, so a missing data object leaves
						// the status in place while the catch marks the result failed with the
						// parse message.
						resData.setStatus(joRes.getString("status"));
						
						JSONObject data = joRes.getJSONObject("data"); 
						resData.setData(JSONUtil.getMapFromJSONObj(data));
						
					} catch (JSONException e) {
						Log.e(TAG, "Get SDKConfigInfo Json Decode Error.", e);
						resData.fail();
						resData.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.e(TAG, "Get SDKConfigInfo Response is Null.");
					resData.fail();
					resData.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				}
				// Every response branch ends here, so the listener is called once whether or not
				// the reply parsed.
				listener.onGotConfigInfo(resData);
			}
			

			@Override
			public void onCancelled() {
				Log.e(TAG, "Check SDK Login Status HTTP Request Cancelled.");
				final AResData resData = new AResData(){};
				resData.fail();
				resData.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				listener.onGotConfigInfo(resData);
			}
			
		}, nameValuePair, sdkReqUrl);
	}
	
	private static AReqData generateReqData() {
		final AReqData data = new AReqData() {};
		data.setAppId(SuperSDKInst.instance().getAppId());
		data.setAppChannelId(SuperSDKInst.instance().getAppChannelId());
		data.setSdkId(SuperSDKInst.instance().getSdkId());
		
		// No data map is set, so the signature covers whatever getData returns on this fresh
		// request plus the app secret. It is computed after the ids are set and before the time.
		String sign = EncryptUtil.generateSign(data.getData(), SuperSDKInst.instance().getAppSecret());
		data.setSign(sign);
		
		data.setTime(System.currentTimeMillis());
		return data;
	}
}
