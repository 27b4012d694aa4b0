/*
 * Runs a payment through the Baidu game SDK, using the inherited payInfo field to mark a payment
 * that is still open. pay first asks the app server for an order through PayInfoUtil. On status
 * "ok" it stores the order and turns it into a Baidu PayOrderInfo, taking extra values from
 * manifest meta-data. It then calls BDGameSDK.pay and turns the Baidu result code into a
 * PaySDKCallback event. resetPay drops the open order so that the next pay call fetches a new one.
 */
package com.fenmetix.libsupersdk.sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.PayInfoListener;
import com.fenmetix.libsupersdk.asdk.PaySDKCallback;
import com.fenmetix.libsupersdk.common.PayInfoUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AppPayInfo;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;

public class AndBaiduPaySDK extends APaySDK {

    @Override
    public void pay(PaymentData paymentData, String payReqUrl) {
        // A non-null payInfo means an order was fetched and no final Baidu result has cleared it
        // yet, so a second call only reports paying and starts no new order.
        if (payInfo != null) {
            PaySDKCallback.getInstance().payPaying();
        } else {
            // 去应用服务器获取订单
            PayInfoUtil.doRequest(mActivity, payReqUrl, paymentData, new PayInfoListener() {
                @Override
                public void onGotPayInfo(PayInfo payInfo) {
                    // Only status "ok" goes on to Baidu; any other answer is handed to payFail
                    // unchanged.
                    if (payInfo.getStatus().equals("ok")) {
                        // Stored before BDGameSDK.pay so that the result callback can build
                        // AppPayInfo from it, and so that pay calls made in the meantime see a
                        // payment in progress.
                        AndBaiduPaySDK.this.payInfo = payInfo;
                        final PayOrderInfo tmpOrderInfo = new PayOrderInfo();
                        // 服务端创建的订单id
                        tmpOrderInfo.setCooperatorOrderSerial(payInfo.getOrderId());
                        tmpOrderInfo.setProductName(payInfo.getProductName());
                        String debugCallbackUrl = "";
                        try {
                            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
                                                                                                PackageManager.GET_META_DATA);
                            // Amounts are converted to cents with rounding, e.g. "12.34" times 100
                            // may give 1233.999…, and Math.round makes it 1234; an amount of
                            // exactly zero instead sets a ratio from the BAIDU_RADIO meta-data.
                            double money = Double.parseDouble(payInfo.getOrderAmount());
                            if (money != 0) {
                                tmpOrderInfo.setTotalPriceCent(Math.round(money * 100));
                            } else {
                                tmpOrderInfo.setRatio(appInfo.metaData.getInt("BAIDU_RADIO"));
                            }
                            tmpOrderInfo.setExtInfo("");

                            // Only when BAIDU_DOMAIN is "DEBUG" is a callback URL read from
                            // meta-data; otherwise the empty string is passed to Baidu.
                            if (appInfo.metaData.getString(SDKConfig.DOMAIN).equals("DEBUG")) {
                                debugCallbackUrl = appInfo.metaData.getString(SDKConfig.DEBUG_CALLBACKURL);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // 理论上不可能
                            PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.LOCAL_CONFIG_ERROR, ""));
                        }

                        BDGameSDK.pay(tmpOrderInfo, debugCallbackUrl, new IResponse<PayOrderInfo>() {
                        /**
                         * onResponse返回支付结果
                         */
                        public void onResponse(int resultCode, String resultDesc,
                                               PayOrderInfo extraData) {
                            // Codes 0, -30, -32 and -31 each clear payInfo; any other code leaves
                            // it set, so later pay calls report paying until resetPay runs.
                            switch (resultCode) {
                            case 0:
                                // Built before payInfo is cleared, because the success event needs
                                // the stored order.
                                AppPayInfo appPayInfo = new AppPayInfo(AndBaiduPaySDK.this.payInfo);
                                PaySDKCallback.getInstance().paySuccess(appPayInfo);
                                AndBaiduPaySDK.this.payInfo = null;
                                break;
                            case -30: // 用户支付中取消
                                PaySDKCallback.getInstance().payCancel();                        
                                AndBaiduPaySDK.this.payInfo = null;
                                break;
                            case -32: // 网络错误
                                PaySDKCallback.getInstance().payNetworkError(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, resultDesc));
                                AndBaiduPaySDK.this.payInfo = null;
                                break;
                            case -31: // 支付失败
                                PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, resultDesc));
                                AndBaiduPaySDK.this.payInfo = null;
                                break;
                            default:
                                break;
                            }
                        }
                    });
                    } else {
                        PaySDKCallback.getInstance().payFail(payInfo);
                    }
                }
            });
        }
    }

    @Override
    public void resetPay() {
        payInfo = null;
    }

}
