/*
 * Bridges a Unity game with two native SDKs from inside the activity that hosts the Unity player.
 * onCreate reads the app key, app ID, orientation and domain from manifest meta-data and
 * initialises BDGameSDK. Later the Unity side calls initData, directly or through init, to record
 * which game object and method receive callbacks and to initialise the SuperSDK singleton with the
 * two listeners. The login, pay, call and query methods forward Unity requests to that singleton,
 * and boolean answers come back as the strings "true" or "false". The listeners send every handled
 * SDK result back through UnitySendMessage as "code:json", and the lifecycle overrides pass
 * activity events on to SuperSDKWrapper.
 */
package com.example.supersdkbaidu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.SuperSDKWrapper;
import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.FloatPosition;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Filled only by onCreate from meta-data; if the lookup throws, appKey stays null and appID
	 * stays 0, and both are still passed to the BDGameSDK settings.
	 */
	private String appKey;
	private int appID;
	/**
	 * These Unity targets start empty and are set only by initData, so a listener callback that
	 * runs earlier sends its message to the empty names.
	 */
	private String gameObjectUserCallBack = "";
	private String userCallBackFun = "";
	private String gameObjectPayCallBack = "";
	private String payCallBackFun = "";
	/**
	 * The default of true is overwritten in onCreate, and Bundle.getBoolean returns false when
	 * SSDK_IS_LANDSCAPE is absent, so a missing key gives portrait.
	 */
	private boolean isLandScape = true;
	/**
	 * Overwritten in onCreate; if BAIDU_DOMAIN is absent, getString returns null, and null selects
	 * the DEBUG domain below.
	 */
	private String baiduDomain="DEBUG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/*
		 * 进入程序全屏显示
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Log.d("superSDK", "ON CREATE");
		try {
			// GET_META_DATA is needed, otherwise ApplicationInfo.metaData is not filled in.
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			appKey = appInfo.metaData.getString("APP_KEY");
			appID = appInfo.metaData.getInt("APP_ID");
			isLandScape = appInfo.metaData.getBoolean("SSDK_IS_LANDSCAPE");
			baiduDomain = appInfo.metaData.getString("BAIDU_DOMAIN");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(appID);
		mBDGameSDKSetting.setAppKey(appKey);
		Log.d("superSDK", "BEFORE RELEASE");
		// Only the exact text "RELEASE" picks the release domain; null, "release" or any other
		// value falls to DEBUG.
		if("RELEASE".equals(baiduDomain)){
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		}else{
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.DEBUG);
		}
		
		if (isLandScape) {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		} else {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}
		Log.d("superSDK", "BEFORE BAIDU INIT");
		// Only result code 0 counts as success and triggers the announcement fetch; every other
		// code is just logged, and nothing is retried or reported to Unity.
		BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch(resultCode){
				case 0:
					Log.d("superSDK", "BAIDU INIT SUCCESS");
					BDGameSDK.getAnnouncementInfo(MainActivity.this);
					break;
				case -10:
					// falls through to the default log as well
					Log.d("superSDK", "BAIDU INIT FAIL");
				default:
					Log.d("superSDK", "BAIDU INIT FAIL DEFAULT");
					break;
				}
			}
		});
	}

	/**
	 * Takes the full argument list but hands initData only the arguments it accepts.
	 */
	public void init(String appid, String appSecret, String privateKey,
			String sdkReqUrl, String payReqUrl, String channelId,
			String gameObjectUserCallBack, String userCallBackFun,
			String gameObjectPayCallBack, String payCallBackFun,
			String isLandScape) {
		initData(appid, appSecret, privateKey, sdkReqUrl,
				gameObjectUserCallBack, userCallBackFun, gameObjectPayCallBack,
				payCallBackFun);
	}

	public void initData(String appid, String appSecret, String privateKey,
			String sdkReqUrl, String gameObjectUserCallBack,
			String userCallBackFun, String gameObjectPayCallBack,
			String payCallBackFun) {
		Log.d("supersdk", "INIT DATA");
		// The callback targets are stored first, so the listeners registered below already have
		// somewhere to send results.
		this.gameObjectUserCallBack = gameObjectUserCallBack;
		this.userCallBackFun = userCallBackFun;
		this.gameObjectPayCallBack = gameObjectPayCallBack;
		this.payCallBackFun = payCallBackFun;
		SuperSDK.getInstance().init(this, appid, appSecret, privateKey,
				sdkReqUrl);
		// Registration happens after init, so results reach Unity only through these two
		// listeners.
		SuperSDK.getInstance().setSDKListener(userSDKListener, paySDKListener);

	}

	public void release() {
		SuperSDK.getInstance().release();
	}

	/**
	 * Any exception from the SDK is caught and only logged, so Unity gets no callback from a login
	 * that throws here.
	 */
	public void login(String data) {
		Log.d("superSDK_login", data);
		try {
			SuperSDK.getInstance().login(data);
		} catch (Exception ex) {
			Log.d("superSDK_login_error", ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Returns text rather than a boolean, so the caller compares against "true".
	 */
	public String isLogin() {
		return SuperSDK.getInstance().isLogin() ? "true" : "false";
	}

	/**
	 * reqUrl is only written to the log; the login itself uses data alone, and this overload does
	 * not catch exceptions.
	 */
	public void login(String reqUrl, String data) {
		Log.d("superSDK_login", reqUrl + "        " + data);
		SuperSDK.getInstance().login(data);
	}

	public void resetPay() {
		SuperSDK.getInstance().resetPay();
	}

	/**
	 * Every value, including counts and amounts, is copied into SSDKPayInfo as a string without
	 * parsing; the outcome arrives later through paySDKListener.
	 */
	public void pay(String uid, String productId, String productCount,
			String productName, String gameUid, String serverId,
			String orderAmount, String roleId, String roleName, String roleGrade,
			String roleBalance, String appData) {
		SSDKPayInfo payInfo = new SSDKPayInfo();
		payInfo.setUid(uid);
		payInfo.setProductId(productId);
		payInfo.setProductCount(productCount);
		payInfo.setProductName(productName);
		payInfo.setGameUid(gameUid);
		payInfo.setServerId(serverId);
		payInfo.setOrderAmount(orderAmount);
		payInfo.setRoleId(roleId);
		payInfo.setRoleName(roleName);
		payInfo.setRoleGrade(roleGrade);
		payInfo.setRoleBalance(roleBalance);
		payInfo.setAppData(appData);
		SuperSDK.getInstance().pay(payInfo);
	}

	/**
	 * The answer comes back as "true" or "false" text, in the same way as isLogin.
	 */
	public String isSupported(String funcName) {
		Log.d("superSDK_isSupported", funcName);
		return SuperSDK.getInstance().isSupported(funcName) ? "true" : "false";
	}
	/**
	 * Dispatches on the function name. Most names forward the parameter array unchanged,
	 * showFloatButton and submitData convert their parameters first, otherLogin passes only the
	 * first element, and unlisted names do nothing.
	 */
	public void call(String data) {
		Log.d("superSDK_call", data);
		Unity3DCallParams callInfo = new Unity3DCallParams(data);
		if (callInfo.getFunName().equals("logout")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("enterPlatform")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("showFloatButton")) {
			FloatPosition tmpPosition = new FloatPosition();
			// Each element goes through String.valueOf and then Double.valueOf, so "50" becomes
			// 50.0. A non-numeric value throws NumberFormatException, which this method does not
			// catch, and fewer than two elements throws an index exception.
			tmpPosition.setX(Double.valueOf(String.valueOf(callInfo.getParams()[0])));
			tmpPosition.setY(Double.valueOf(String.valueOf(callInfo.getParams()[1])));
			SuperSDK.getInstance().call(callInfo.getFunName(),
					tmpPosition);
		} else if (callInfo.getFunName().equals("hideFloatButton")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("switchAccount")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("exit")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("destroy")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("realNameRegister")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("antiAddictionQuery")) {
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams());
		} else if (callInfo.getFunName().equals("submitData")) {
			// Needs at least seven parameters in a fixed order: roleId, roleName, roleLevel,
			// zoneId, zoneName, dataType, ext. String.valueOf turns a null element into the text
			// "null".
			Map<String, String> mapInfo =  new HashMap<String, String>();
			mapInfo.put("roleId", String.valueOf(callInfo.getParams()[0]));
			mapInfo.put("roleName", String.valueOf(callInfo.getParams()[1]));
			mapInfo.put("roleLevel", String.valueOf(callInfo.getParams()[2]));
			mapInfo.put("zoneId", String.valueOf(callInfo.getParams()[3]));
			mapInfo.put("zoneName", String.valueOf(callInfo.getParams()[4]));
			mapInfo.put("dataType", String.valueOf(callInfo.getParams()[5]));
			mapInfo.put("ext", String.valueOf(callInfo.getParams()[6]));
			Log.d("superSDK_submitData","+++++++++++++submitData+++++++++");
			Log.d("superSDK_submitData",mapInfo.toString());
			SuperSDK.getInstance().call(callInfo.getFunName(),
					mapInfo);
		} else if (callInfo.getFunName().equals("otherLogin")) {
			// Passes the first parameter object itself rather than the array.
			SuperSDK.getInstance().call(callInfo.getFunName(),
					callInfo.getParams()[0]);
		}
	}

	/**
	 * Converts msgCode with UserAction.valueOf and forwards "actionCode:jsonData" to the user
	 * callback target. A constant without a case here is logged above and then dropped.
	 */
	ISDKListener userSDKListener = new ISDKListener() {

		@Override
		public void onCallback(int msgCode, String jsonData) {
			Log.d("superSDK_usercallback", String.valueOf(msgCode) + ":"
					+ jsonData);
			switch (UserAction.valueOf(msgCode)) {
			case INIT_SUCCESS:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.INIT_SUCCESS.actionCode)
								+ ":" + jsonData);
				break;
			case INIT_FAIL:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.INIT_FAIL.actionCode) + ":"
								+ jsonData);
				break;
			case LOGIN_SUCCESS:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGIN_SUCCESS.actionCode)
								+ ":" + jsonData);
				// After every successful login the float button is shown at (50.0, 0.0) whenever
				// the SDK supports it, without any request from Unity.
				if (SuperSDK.getInstance().isSupported("showFloatButton")) {
					SuperSDK.getInstance().call("showFloatButton", new FloatPosition(50.0, 0.0));
				}
				break;
			case LOGIN_TIMEOUT:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGIN_TIMEOUT.actionCode)
								+ ":" + jsonData);
				break;
			case LOGIN_NO_NEED:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGIN_NO_NEED.actionCode)
								+ ":" + jsonData);
				break;
			case LOGIN_CANCEL:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGIN_CANCEL.actionCode)
								+ ":" + jsonData);
				break;
			case LOGIN_FAIL:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGIN_FAIL.actionCode) + ":"
								+ jsonData);
				break;
			case LOGOUT_SUCCESS:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGOUT_SUCCESS.actionCode)
								+ ":" + jsonData);
				break;
			case LOGOUT_FAIL:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.LOGOUT_FAIL.actionCode) + ":"
								+ jsonData);
				break;
			case PLATFORM_ENTER:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.PLATFORM_ENTER.actionCode)
								+ ":" + jsonData);
				break;
			case PLATFORM_EXIT:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.PLATFORM_EXIT.actionCode) + ":"
								+ jsonData);
				break;
			case PAUSE_PAGE:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.PAUSE_PAGE.actionCode) + ":"
								+ jsonData);
				break;
			case EXIT_PAGE:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.EXIT_PAGE.actionCode) + ":"
								+ jsonData);
				break;
			case ANTIADDICTION_QUERY:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.ANTIADDICTION_QUERY.actionCode)
								+ ":" + jsonData);
				break;
			case REALNAME_REGISTER:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.REALNAME_REGISTER.actionCode)
								+ ":" + jsonData);
				break;
			case ACCOUNTSWITCH_SUCCESS:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun, String
								.valueOf(UserAction.ACCOUNTSWITCH_SUCCESS.actionCode)

								+ ":" + jsonData);
				break;
			case ACCOUNTSWITCH_FAIL:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.ACCOUNTSWITCH_FAIL.actionCode)
								+ ":" + jsonData);
				break;
			case OPENSHOP:
				UnityPlayer.UnitySendMessage(gameObjectUserCallBack,
						userCallBackFun,
						String.valueOf(UserAction.OPENSHOP.actionCode)
								+ ":" + jsonData);
				break;
			}
		}
	};

	/**
	 * Works like userSDKListener, but uses PayAction codes and the pay callback target. Only the
	 * seven listed outcomes reach Unity.
	 */
	ISDKListener paySDKListener = new ISDKListener() {
		@Override
		public void onCallback(int msgCode, String jsonData) {
			Log.d("superSDK_paycallback", String.valueOf(msgCode) + ":"
					+ jsonData);
			switch (PayAction.valueOf(msgCode)) {
			case PAY_SUCCESS:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_SUCCESS.actionCode) + ":"
								+ jsonData);
				break;
			case PAY_FAIL:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_FAIL.actionCode) + ":"
								+ jsonData);
				break;
			case PAY_CANCEL:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_CANCEL.actionCode) + ":"
								+ jsonData);
				break;
			case PAY_NETWORK_ERROR:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_NETWORK_ERROR.actionCode)
								+ ":" + jsonData);
				break;
			case PAY_INFO_INCOMPLETE:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_INFO_INCOMPLETE.actionCode)
								+ ":" + jsonData);
				break;
			case PAY_PAYING:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_PAYING.actionCode) + ":"
								+ jsonData);
				break;
			case PAY_USERINFO_FAIL:
				UnityPlayer.UnitySendMessage(gameObjectPayCallBack,
						payCallBackFun,
						String.valueOf(PayAction.PAY_USERINFO_FAIL.actionCode)
								+ ":" + jsonData);
				break;
			}
		}
	};

	/**
	 * Each lifecycle override calls super first and then forwards the same event to
	 * SuperSDKWrapper.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		SuperSDKWrapper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SuperSDKWrapper.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SuperSDKWrapper.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SuperSDKWrapper.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from activities the SDK starts arrive here, so removing this forwarding would
		// keep them from reaching SuperSDKWrapper.
		SuperSDKWrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SuperSDKWrapper.onNewIntent(intent);
	}

	/**
	 * SuperSDK is released before super.onDestroy tears down the activity and the Unity player.
	 */
	@Override
	protected void onDestroy() {
		Log.d("supersdk", "release");
		release();
		super.onDestroy();

	}

	/**
	 * Returns versionCode as decimal text; if the package lookup fails it returns "error:no
	 * packageName", so a caller cannot assume the result is numeric.
	 */
	public String getVersionCode() {

		String versioncode = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versioncode = String.valueOf(pi.versionCode);

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			versioncode = "error:no packageName";
		}

		return versioncode;
	}

	/**
	 * Uses the same lookup and the same error text as getVersionCode. On success the result is
	 * whatever versionName the package declares, which can be null.
	 */
	public String getVersionName() {

		String versionname = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionname = pi.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			versionname = "error:no packageName";
		}

		return versionname;
	}

	/**
	 * Reads any string meta-data entry by key. An empty key returns "" without a lookup. A missing
	 * key, a non-string value (getString returns null for it) and a failed lookup also return "",
	 * so the caller cannot tell these cases apart.
	 */
	public String getUserDefinedValue(String keyString) {
		Log.d("supersdk", "getUserDefinedValue:  " + keyString);
		if (keyString.length() == 0) {
			return "";
		}

		String vString = "";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			Log.d("supersdk",
					"return getUserDefinedValue:  "
							+ appInfo.metaData.getString(keyString));
			if (appInfo.metaData.getString(keyString) == null) {
				vString = "";
			} else {
				vString = appInfo.metaData.getString(keyString);
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			Log.d("supersdk", "error getUserDefinedValue:  " + e.toString());
			vString = "";
		}

		return vString;
	}

	/**
	 * Schedules a relaunch of this activity 100 ms ahead with AlarmManager and then ends the
	 * process with System.exit. The alarm is held by the system service, so it still fires after
	 * the process is gone.
	 */
	public void restartApp() {
		Intent mStartActivity = new Intent(this, MainActivity.class);
		int mPendingIntentId = 123456;
		// FLAG_CANCEL_CURRENT cancels an earlier pending intent with the same request code, so
		// repeated calls leave only the newest relaunch scheduled.
		PendingIntent mPendingIntent = PendingIntent.getActivity(this,
				mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
				mPendingIntent);
		System.exit(0);
	}
}
