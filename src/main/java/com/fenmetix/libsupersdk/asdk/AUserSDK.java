/*
 * Base for user-account adapters: subclasses implement login and record the result in userInfo,
 * from which isLogin and getUID are derived. Optional features are reached by name: isSupported
 * reports whether an SDK object implements the interface for a name, and call casts to that
 * interface and invokes it with checked arguments. Results flow back through the one shared
 * UserSDKCallback, whose listener setSDKListener sets.
 */
package com.fenmetix.libsupersdk.asdk;

import android.content.Intent;

import com.fenmetix.libsupersdk.isdk.IActivityResultSDK;
import com.fenmetix.libsupersdk.isdk.IAntiAddictionQuerySDK;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IEnterPlatformSDK;
import com.fenmetix.libsupersdk.isdk.IExitSDK;
import com.fenmetix.libsupersdk.isdk.IFloatButtonSDK;
import com.fenmetix.libsupersdk.isdk.ILogoutSDK;
import com.fenmetix.libsupersdk.isdk.INewIntentSDK;
import com.fenmetix.libsupersdk.isdk.IOtherLogin;
import com.fenmetix.libsupersdk.isdk.IPauseSDK;
import com.fenmetix.libsupersdk.isdk.IRealNameRegisterSDK;
import com.fenmetix.libsupersdk.isdk.IRestartSDK;
import com.fenmetix.libsupersdk.isdk.IResumeSDK;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.isdk.IStopSDK;
import com.fenmetix.libsupersdk.isdk.ISubmitDataSDK;
import com.fenmetix.libsupersdk.isdk.ISwitchAccountSDK;
import com.fenmetix.libsupersdk.model.FloatPosition;
import com.fenmetix.libsupersdk.model.UserInfo;

import java.util.Map;

public abstract class AUserSDK extends ASDK {
	/**
	 * Every AUserSDK instance shares this callback, since getInstance returns one static object,
	 * so setting the listener through any instance changes it for all.
	 */
	private UserSDKCallback mSDKListener = UserSDKCallback.getInstance();
	/**
	 * Stays null until a subclass or setUserInfo records a login, and isLogin treats null as
	 * logged out.
	 */
	protected UserInfo userInfo = null;

	public void setSDKListener(ISDKListener sdkListener) {
		mSDKListener.setSDKListener(sdkListener);
	}

	/**
	 * Uses the same name-and-interface pairs as call, so true means call will reach a method,
	 * though call may still skip it when the arguments do not match. Both showFloatButton and
	 * hideFloatButton map to IFloatButtonSDK. funcName must be non-null because equals is invoked
	 * on it, and an unknown name returns false.
	 */
	public boolean isSupported(final Object sdk, final String funcName) {
		if (
				funcName.equals("logout") && sdk instanceof ILogoutSDK
				|| funcName.equals("enterPlatform") && sdk instanceof IEnterPlatformSDK
				|| (funcName.equals("showFloatButton") || funcName.equals("hideFloatButton")) && sdk instanceof IFloatButtonSDK
				|| funcName.equals("switchAccount") && sdk instanceof ISwitchAccountSDK
				|| funcName.equals("exit") && sdk instanceof IExitSDK
				|| funcName.equals("pause") && sdk instanceof IPauseSDK
				|| funcName.equals("destroy") && sdk instanceof IDestroySDK
				|| funcName.equals("realNameRegister") && sdk instanceof IRealNameRegisterSDK
				|| funcName.equals("antiAddictionQuery") && sdk instanceof IAntiAddictionQuerySDK
				|| funcName.equals("submitData") && sdk instanceof ISubmitDataSDK
				|| funcName.equals("resume") && sdk instanceof IResumeSDK
				|| funcName.equals("stop") && sdk instanceof IStopSDK
				|| funcName.equals("restart") && sdk instanceof IRestartSDK
				|| funcName.equals("activityResult") && sdk instanceof IActivityResultSDK
				|| funcName.equals("newIntent") && sdk instanceof INewIntentSDK
				|| funcName.equals("otherLogin") && sdk instanceof IOtherLogin
				) {
			return true;
		}

		return false;
	}

	/**
	 * Dispatches on funcName and the runtime interfaces of sdk; an unknown name, an sdk lacking
	 * the interface, or arguments of the wrong count or type make the call do nothing, with no
	 * error or return value. For example call(sdk, "newIntent") with no params is silently
	 * ignored.
	 */
	public void call(final Object sdk, final String funcName, final Object... params) {
		if (funcName.equals("logout") && sdk instanceof ILogoutSDK) {
			ILogoutSDK mSDK = (ILogoutSDK)sdk;
			mSDK.logout();
		}
		else if (funcName.equals("enterPlatform") && sdk instanceof IEnterPlatformSDK) {
			IEnterPlatformSDK mSDK = (IEnterPlatformSDK)sdk;
			mSDK.enterPlatform();
		}
		else if (funcName.equals("showFloatButton") && sdk instanceof IFloatButtonSDK) {
			IFloatButtonSDK mSDK = (IFloatButtonSDK)sdk;
			// Any argument list other than a single FloatPosition, including none, falls back to
			// position (0, 0).
			if (params.length == 1 && params[0] instanceof FloatPosition) {
				FloatPosition fp = (FloatPosition)params[0];
				mSDK.showFloatButton(fp);
			}
			else {
				mSDK.showFloatButton(new FloatPosition(0, 0));
			}
		}
		else if (funcName.equals("hideFloatButton") && sdk instanceof IFloatButtonSDK) {
			IFloatButtonSDK mSDK = (IFloatButtonSDK)sdk;
			mSDK.hideFloatButton();
		}
		else if (funcName.equals("switchAccount") && sdk instanceof ISwitchAccountSDK) {
			ISwitchAccountSDK mSDK = (ISwitchAccountSDK)sdk;
			mSDK.switchAccount();
		}
		else if (funcName.equals("exit") && sdk instanceof IExitSDK) {
			IExitSDK mSDK = (IExitSDK)sdk;
			mSDK.exit();
		}
		else if (funcName.equals("pause") && sdk instanceof IPauseSDK) {
			IPauseSDK mSDK = (IPauseSDK)sdk;
			mSDK.pause();
		}
		else if (funcName.equals("destroy") && sdk instanceof IDestroySDK) {
			IDestroySDK mSDK = (IDestroySDK)sdk;
			mSDK.destroy();
		}
		else if (funcName.equals("realNameRegister") && sdk instanceof IRealNameRegisterSDK) {
			IRealNameRegisterSDK mSDK = (IRealNameRegisterSDK)sdk;
			mSDK.realNameRegister();
		}
		else if (funcName.equals("antiAddictionQuery") && sdk instanceof IAntiAddictionQuerySDK) {
			IAntiAddictionQuerySDK mSDK = (IAntiAddictionQuerySDK)sdk;
			mSDK.antiAddictionQuery();
		}
		else if (funcName.equals("submitData") && sdk instanceof ISubmitDataSDK) {
			ISubmitDataSDK mSDK = (ISubmitDataSDK)sdk;
			// Only the map type is checked here; the unchecked cast assumes its keys and values
			// are Strings.
			if (params.length == 1 && params[0] instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, String> data = (Map<String, String>)params[0];
				mSDK.submitData(data);
			}
		}
		else if (funcName.equals("resume") && sdk instanceof IResumeSDK) {
			IResumeSDK mSDK = (IResumeSDK)sdk;
			mSDK.resume();
		}
		else if (funcName.equals("stop") && sdk instanceof IStopSDK) {
			IStopSDK mSDK = (IStopSDK)sdk;
			mSDK.stop();
		}
		else if (funcName.equals("restart") && sdk instanceof IRestartSDK) {
			IRestartSDK mSDK = (IRestartSDK)sdk;
			mSDK.restart();
		}
		else if (funcName.equals("activityResult") && sdk instanceof IActivityResultSDK) {
			IActivityResultSDK mSDK = (IActivityResultSDK)sdk;
			// Varargs box the codes, so the arguments must be two Integers followed by an Intent,
			// which is null when the launched screen returns no data; a null code throws at getClass().
			if (params.length == 3 && (params[0].getClass().equals(int.class) || params[0] instanceof Integer) 
				&& (params[1].getClass().equals(int.class) || params[1] instanceof Integer) && (params[2] == null || params[2] instanceof Intent)) {
				int requestCode = ((Integer)params[0]).intValue();
				int resultCode = ((Integer)params[1]).intValue();
				Intent data = (Intent)params[2];
				mSDK.activityResult(requestCode, resultCode, data);
			}
		}
		else if (funcName.equals("newIntent") && sdk instanceof INewIntentSDK) {
			INewIntentSDK mSDK = (INewIntentSDK)sdk;
			if (params.length == 1 && params[0] instanceof Intent) {
				mSDK.newIntent((Intent)params[0]);
			}
		}else if(funcName.equals("otherLogin") && sdk instanceof IOtherLogin){
			IOtherLogin mSDK = (IOtherLogin)sdk;
			// otherLogin takes exactly one String, and any other argument list is ignored.
			if(params.length == 1 && params[0] instanceof String){
				String data = (String)params[0];
				mSDK.otherLogin(data);
			}
		}

	}

	/**
	 * Subclasses start the platform login here; loginParams arrives as one string whose format is
	 * up to the subclass.
	 */
	public abstract void login(String loginParams);
	
	public UserInfo getUserInfo() {
		return userInfo;
	}
	/**
	 * Overwrites any previous login, and passing null marks the user as logged out for isLogin and
	 * getUID.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public boolean isLogin() {
		// Logged in only when a UserInfo is recorded and its own isOk check passes, so a recorded
		// but failed login counts as logged out.
		return userInfo != null && userInfo.isOk();
	}

	public String getUID() {
		// Returns null whenever isLogin is false, so callers must handle a missing uid before a
		// login completes.
		return isLogin() ? userInfo.getSuperSDKUid() : null;
	}

}
