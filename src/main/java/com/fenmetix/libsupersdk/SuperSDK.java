/*
 * Public singleton facade over SuperSDKInst: getInstance creates it on first use and binds it to
 * the SuperSDKInst singleton, and every other method forwards to that object. Callers must follow
 * the order SuperSDKInst needs. init comes first, then setSDKListener, which starts SDK
 * initialization. After that come login, pay and extension calls, and release at exit.
 */
package com.fenmetix.libsupersdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;

public class SuperSDK {
    private static SuperSDK instance = null;

    private SuperSDKInst ssdk = null;

    private SuperSDK() {
    }

    private void setSdk(SuperSDKInst sdk) {
        this.ssdk = sdk;
    }

    SuperSDKInst getSdk() {
        return this.ssdk;
    }

    public static SuperSDK getInstance() {
        if (instance == null) {
            instance = new SuperSDK();
            // The delegate is bound only once, so after SuperSDKInst.release drops its singleton
            // this facade keeps forwarding to the old object.
            instance.setSdk(SuperSDKInst.instance());
        }
        return instance;
    }


    // SuperSDK 初始化方法
    public void init(Activity activity, String appId, String appSecret, String privateKey, String loginReqUrl) {
        // SuperSDK 实例初始化
        this.ssdk.init(activity, appId, appSecret, privateKey, loginReqUrl);
    }

    // 回调 ISDKListener 接口传参
    public void setSDKListener(ISDKListener userListener, ISDKListener payListener) {
        this.ssdk.setSDKListener(userListener, payListener);
    }

    // 判断是否支持额外扩展功能
    public boolean isSupported(String funcName) {
        return this.ssdk.isSupported(funcName);
    }

    // 调用游戏扩展功能
    public void call(String funcName, Object... params) {
        this.ssdk.call(funcName, params);
    }

    // 登录请传入额外的参数data
    public void login(String data) {
        this.ssdk.login(data);
    }

    // 是否已经登录
    public boolean isLogin() {
        return this.ssdk.isLogin();
    }

    // 获取已经登录用户的UID
    public String getUID() {
        return this.ssdk.getUID();
    }

    // 退出的时候请务必调用
    public void release() {
        if (this.ssdk != null) {
            this.ssdk.release();
        }
    }

    // 支付请传入支付信息payInfo
    public void pay(SSDKPayInfo payInfo) {
        this.ssdk.pay(payInfo);
    }

    public void resetPay() {
        this.ssdk.resetPay();
    }
}
