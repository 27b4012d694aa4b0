/*
 * Base for payment adapters: subclasses implement pay and resetPay, fill payInfo, and report
 * results through the one shared PaySDKCallback, whose listener setSDKListener replaces for every
 * pay adapter at once.
 */
package com.fenmetix.libsupersdk.asdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;

public abstract class APaySDK extends ASDK {
	private PaySDKCallback mSDKListener = PaySDKCallback.getInstance();
	protected PayInfo payInfo; 
	/**
	 * 获取payInfo
	 */
	public PayInfo getPayInfo(){
		return payInfo;
	}
	public void setSDKListener(ISDKListener sdkListener) {
		mSDKListener.setSDKListener(sdkListener);
	}
	public PaySDKCallback getSDKListener() {
		return mSDKListener;
	}

	@Override
	public void init(Activity mActivity) {
		// init only keeps the activity for later use; nothing else is prepared here.
		this.mActivity = mActivity;
	}
	
	/**
	 * 发起支付
	 * 
	 * @param paymentData 支付相关信息
	 * @param payReqUrl - 创建订单的请求地址
	 */
	public abstract void pay(PaymentData paymentData, String payReqUrl);

	/**
	 * 重置游戏支付
	 */
	public abstract void resetPay();
}
