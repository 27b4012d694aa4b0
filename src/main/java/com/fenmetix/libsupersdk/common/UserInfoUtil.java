/*
 * Verifies an SDK login with the server. Every overload adds the stored login app_data from
 * DataHelper to the extra map. generateLoginData then packs the uid, access and refresh tokens,
 * extra, ids from SuperSDKInst, a signature and a timestamp into a LoginData. The current
 * overloads send its data and extra maps through GotInfoUtil to an IInfoListener. The deprecated
 * overloads post the LoginData JSON themselves and check the reply for required user fields before
 * calling a UserInfoListener.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.asdk.UserInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.LoginData;
import com.fenmetix.libsupersdk.model.UserInfo;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUtil {
	
	public static final String TAG = "SuperSDK";
	
	public static void doRequest(Context activity, String sdkReqUrl, String sdkUid,
								 String accessToken, String refreshToken, final IInfoListener listener) {
		doRequest(activity, sdkReqUrl, sdkUid, accessToken, refreshToken, null, listener);
	}
	
	public static void doRequest(Context activity, String sdkReqUrl, String sdkUid,
			 String accessToken, String refreshToken, Map<String, String> extra, final IInfoListener listener) {
		
		Log.d(TAG, "Check SDK Login Status.");
		
		// A null extra is replaced so that app_data can be added. A map passed in by the caller is
		// modified in place and keeps the app_data entry afterwards.
		if (extra == null) {
			extra = new HashMap<String, String>();
		}
		
		Log.d(TAG, "Add app_data:" + DataHelper.instance().getLoginAppData() + " to Login Check");
		extra.put("app_data", DataHelper.instance().getLoginAppData());
		
		final LoginData data = generateLoginData(sdkUid, accessToken, refreshToken, extra);
		
		// GotInfoUtil builds and signs its own request from these two maps, so the LoginData's
		// sign and time are not sent on this path.
		GotInfoUtil.doRequest(activity, sdkReqUrl, data.getData(), data.getExtra(), listener);
	}
	
	@Deprecated
	public static void doRequest(Context activity, String sdkReqUrl, String sdkUid,
										String accessToken, String refreshToken, final UserInfoListener listener) {
		doRequest(activity, sdkReqUrl, sdkUid, accessToken, refreshToken, new HashMap<String, String>(), listener);
	}
	
	@Deprecated
	public static void doRequest(Context activity, String sdkReqUrl, String sdkUid,
										String accessToken, String refreshToken, Map<String, String> extra, final UserInfoListener listener){
		Log.d(TAG, "Check SDK Login Status.");
		Log.d(TAG, "Add app_data:" + DataHelper.instance().getLoginAppData() + " to Login Check");
		// This overload requires a non-null extra, since app_data is put into it directly. The
		// shorter deprecated form passes a new empty map.
		extra.put("app_data", DataHelper.instance().getLoginAppData());
		final LoginData data = generateLoginData(sdkUid, accessToken, refreshToken, extra);
		
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);  
        nameValuePair.add(new BasicNameValuePair("jsonData", data.toJson()));
        
        HttpUtil sSdkHttpTask = new HttpUtil(activity);
        sSdkHttpTask.doPost(new IHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Check SDK Login Status Response:" + response);
				UserInfo userInfo = new UserInfo();
				
				if (response != null) {
					try {
						JSONObject joRes = new JSONObject(response);
						// Data is read before status, so a reply missing the data object fails
						// with a JSON error before any status is copied.
						JSONObject data = joRes.getJSONObject("data"); 
						
						userInfo.setStatus(joRes.getString("status"));
						
						// Only an ok status is checked for the seven required keys. A reply with
						// status ok and no refresh_token in data fails, while a non-ok status is
						// kept as returned and its data still copied.
						if (userInfo.isOk() && 
						   (!data.has("supersdk_uid") || !data.has("sdk_uid") ||
							!data.has("access_token") || !data.has("refresh_token") || 
							!data.has("app_id") || !data.has("sdk_id") || !data.has("channel_id"))) {
								userInfo.fail();
						}
						userInfo.setData(JSONUtil.getMapFromJSONObj(data));
						
						// 存在extra字段
						if (joRes.has("extra") && !joRes.getString("extra").equals("")){
							// An empty-string extra is skipped. Any other extra must be an object,
							// or getJSONObject throws and fails the whole result even though status
							// and data were already set.
							userInfo.setExtra(JSONUtil.getMapFromJSONObj(joRes.getJSONObject("extra")));
						}
						
					} catch (JSONException e) {
						Log.e(TAG, "LoginCheck Json Decode Error.", e);
						userInfo.fail();
						userInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.e(TAG, "Check SDK Login Status Response is Null.");
					userInfo.fail();
					userInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				}
				listener.onGotUserInfo(userInfo);
			}

			@Override
			public void onCancelled() {
				Log.e(TAG, "Check SDK Login Status HTTP Request Cancelled.");
				UserInfo userInfo = new UserInfo();
				userInfo.fail();
				userInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				listener.onGotUserInfo(userInfo);
			}
			
		}, nameValuePair, sdkReqUrl);
	}
	
	private static LoginData generateLoginData(String sdkUid, String accessToken, String refreshToken, Map<String, String> extra) {
		final LoginData data = new LoginData();
		data.setSdkUid(sdkUid);
		data.setSdkAccessToken(accessToken);
		data.setSdkRefreshToken(refreshToken);
		data.setExtra(extra);
		data.setAppId(SuperSDKInst.instance().getAppId());
		data.setAppChannelId(SuperSDKInst.instance().getAppChannelId());
		data.setSdkId(SuperSDKInst.instance().getSdkId());
		
		// The signature covers what getData returns once the uid, tokens, extra and ids are set.
		// The time is set afterwards and is not passed to generateSign.
		String sign = EncryptUtil.generateSign(data.getData(), SuperSDKInst.instance().getAppSecret());
		data.setSign(sign);
		data.setTime(System.currentTimeMillis());
		return data;
	}
}
