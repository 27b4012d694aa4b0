/*
 * Sends a signed request to a given URL and turns the JSON reply into a result for an
 * IInfoListener. generateReqData wraps the data and extra maps with the app, channel and SDK ids
 * from SuperSDKInst, a signature and a timestamp. doRequest posts that as one jsonData form field
 * through HttpUtil. The response and cancel callbacks each build a fresh result and call onGotInfo
 * once. The result is marked failed with SERVER_RESPONSE_FORMAT_ILLEGAL on a null body, bad JSON
 * or cancellation.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AReqData;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GotInfoUtil {
	private static final String TAG = "SuperSDK";
	
	public static void doRequest(Context activity, final String reqUrl, Map<String, String> data, Map<String, String> extra, final IInfoListener listener) {
		Log.d(TAG, "Get Info Request.");
		
		final AReqData req = generateReqData(data, extra);

		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);  
        nameValuePair.add(new BasicNameValuePair("jsonData", req.toJson()));
        
		HttpUtil sSdkHttpTask = new HttpUtil(activity);
		sSdkHttpTask.doPost(new IHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Get Info From:" + reqUrl + " Response:" + response);
				final AResData resData = new AResData(){};
				
				if (response != null) {
					try {
						JSONObject joRes = new JSONObject(response);
						resData.setStatus(joRes.getString("status"));
						
						// Status is set before data is read, so a reply with no data object keeps
						// its status while the catch marks the result failed.
						JSONObject data = joRes.getJSONObject("data"); 
						resData.setData(JSONUtil.getMapFromJSONObj(data));
				
						// has() covers an absent extra, because getJSONObject throws on a missing
						// key, and an empty-string extra is skipped. Any other extra that is not an
						// object throws and fails the result.
						if (joRes.has("extra") && !joRes.getString("extra").equals("")) {
							resData.setExtra(JSONUtil.getMapFromJSONObj(joRes.getJSONObject("extra")));
						}
						
					} catch (JSONException e) {
						Log.e(TAG, "Response Json Decode Error.", e);
						resData.fail();
						resData.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.e(TAG, "Get Info Response is Null.");
					resData.fail();
					resData.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				}
				// Every branch reaches this call, so the listener gets exactly one result per
				// response.
				listener.onGotInfo(resData);
			}
			

			@Override
			public void onCancelled() {
				Log.e(TAG, "Check SDK Login Status HTTP Request Cancelled.");
				final AResData resData = new AResData(){};
				resData.fail();
				resData.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				listener.onGotInfo(resData);
			}
			
		}, nameValuePair, reqUrl);
		
	}
	
	private static AReqData generateReqData(Map<String, String> data, Map<String, String> extra) {
		final AReqData req = new AReqData() {};
		req.setData(data);
		req.setAppId(SuperSDKInst.instance().getAppId());
		req.setAppChannelId(SuperSDKInst.instance().getAppChannelId());
		req.setSdkId(SuperSDKInst.instance().getSdkId());
		
		// The signature covers only the data map set just above plus the app secret. Extra and the
		// time are set afterwards and are not passed to generateSign, so setData must stay before
		// this call.
		String sign = EncryptUtil.generateSign(req.getData(), SuperSDKInst.instance().getAppSecret());
		req.setSign(sign);

		if (extra != null) {
			req.setExtra(extra);
		}
		
		req.setTime(System.currentTimeMillis());
		return req;
	}

}
