package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu game SDK (a sign-in and billing service), not the SDK itself: it shows
 * no UI and reaches no server. Each call is recorded in calls. init answers 0; login answers
 * loginResult (0 logs in user LOGIN_UID until logout); pay answers payResult, unpaid (-31) unless
 * a test sets another code. The account-switch and session-invalid listeners are kept so that a
 * test can fire them.
 */
public class BDGameSDK {
    public static final String LOGIN_UID = "100001";

    public static final List<String> calls = new ArrayList<String>();
    public static BDGameSDKSetting setting;
    public static int loginResult = 0;
    public static int payResult = -31;
    public static PayOrderInfo order;
    public static IResponse<Void> changeAccountListener;
    public static IResponse<Void> sessionInvalidListener;
    private static String loginUid = null;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        calls.add("init");
        BDGameSDK.setting = setting;
        response.onResponse(0, "init success", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
        calls.add("getAnnouncementInfo");
    }

    public static void login(IResponse<Void> response) {
        calls.add("login");
        if (loginResult == 0) {
            loginUid = LOGIN_UID;
        }
        response.onResponse(loginResult, loginResult == 0 ? "login success" : "login not done", null);
    }

    public static boolean isLogined() {
        return loginUid != null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginUid == null ? null : "token-" + loginUid;
    }

    public static void logout() {
        calls.add("logout");
        loginUid = null;
    }

    public static void pay(PayOrderInfo order, String debugCallbackUrl, IResponse<PayOrderInfo> response) {
        calls.add("pay");
        BDGameSDK.order = order;
        response.onResponse(payResult, payResult == 0 ? "paid" : "not paid", order);
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void showFloatView(Activity activity) {
        calls.add("showFloatView");
    }

    public static void closeFloatView(Activity activity) {
        calls.add("closeFloatView");
    }

    public static void destroy() {
        calls.add("destroy");
    }
}
