/*
 * Holds the runtime state behind the SDK facade: the host activity, the app credentials, values
 * from the application's manifest meta-data, and an SDKContainer picked by the SDK id. init must
 * run first, because it stores the activity and builds the container that every other method
 * reads. setSDKListener then attaches the user and pay listeners and initializes both SDKs on the
 * UI thread, either at once or after a remote config request succeeds. Login, pay and extension
 * calls check that the needed SDK exists, then post their work to the UI thread.
 */
package com.fenmetix.libsupersdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.SDKConfigInfoListener;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.common.SDKConfigUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.fenmetix.libsupersdk.sdk.SDKContainer;
import com.fenmetix.libsupersdk.util.DataHelper;

public class SuperSDKInst {
    public final static String TAG = "SuperSDK";

    private final static String SDK_ID = "SSDK_SDKID";
    private final static String SDK_IS_LANDSCAPE = "SSDK_IS_LANDSCAPE";
    private final static String SDK_CHANNEL = "SSDK_CHANNEL_ID";
    private final static String SDK_CONFIG_INFO_KEY = "SSDK_REMOTE_SDKCONFIG_ENABLE";
    /**
     * Both paths are appended to sUrl, the base URL read from meta-data, to form the config-query
     * and order-creation endpoints.
     */
    private final static String SDK_CONFIG_QUERY_PATH = "/query/queryConfig";
    private final static String SDK_URL = "SSDK_SURL";                                     //SDK服务器请求地址
    private final static String CREATE_ORDER_REQUEST_PATH = "/pay/createOrder";

    /**
     * Lazily created; release sets it back to null, so the next instance() call returns a fresh
     * object with no container.
     */
    private static SuperSDKInst instance = null;
    /**
     * Null until init builds it from sdkId, so the methods below that reach it need init to have
     * run.
     */
    private SDKContainer sdkContainer = null;

    private Activity mActivity = null;
    private String appId = null;
    private String appSecret = null;
    private String privateKey = null;
    private String loginReqUrl = null;
    private String sUrl = null;
    private boolean isLandScape = false;
    private String sdkId = null;
    private String channelId = null;

    private SuperSDKInst() {
    }

    public static SuperSDKInst instance() {
        if (instance == null) {
            instance = new SuperSDKInst();
        }
        return instance;
    }

    /**
     * Unlike the public methods, these accessors allow for a missing container and return null.
     * This lets SuperSDKWrapper's lifecycle hooks run before init.
     */
    AUserSDK getUserSDK() {
        return sdkContainer != null ? sdkContainer.getUserSDK() : null;
    }

    APaySDK getPaySDK() {
        return sdkContainer != null ? sdkContainer.getPaySDK() : null;
    }

    public void init(Activity activity, String appId, String appSecret, String privateKey, String loginReqUrl) {
        this.mActivity = activity;
        this.appId = appId;
        this.appSecret = appSecret;
        this.privateKey = privateKey;
        this.loginReqUrl = loginReqUrl;

        // 读取SDK相关配置
        try {
            // GET_META_DATA is required for appInfo.metaData to be filled in; any boolean key that
            // is absent reads as false.
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // 是否请求服务器获取SDK相关配置
            boolean remoteSDKConfigEnable = appInfo.metaData.getBoolean(SDK_CONFIG_INFO_KEY);
            // The flag is kept in DataHelper, and setSDKListener reads it back from there to
            // choose its init path.
            DataHelper.instance().setRemoteSDKConfigEnable(remoteSDKConfigEnable);
            // 获取SDK ID
            this.sdkId = appInfo.metaData.getString(SDK_ID);
            // 获取SDK请求地址
            this.sUrl = appInfo.metaData.getString(SDK_URL);
            // 获取渠道ID
            this.channelId = appInfo.metaData.getString(SDK_CHANNEL);
            // 获取启动界面方向
            this.isLandScape = appInfo.metaData.getBoolean(SDK_IS_LANDSCAPE);

        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the meta-data fields keep their earlier values (null on a first
            // run), and the container is still built with that sdkId.
            Log.e(TAG, "Meta-Data Get Error.", e);
        }

        // Which user and pay SDKs the rest of this class uses is decided here by sdkId.
        this.sdkContainer = SDKContainer.init(this.sdkId);
    }

    public void setSDKListener(ISDKListener userListener, ISDKListener payListener) {
        // The SDKs are reached here without the validity checks used elsewhere, so the container
        // must hold both a user and a pay SDK.
        this.sdkContainer.getUserSDK().setSDKListener(userListener);
        this.sdkContainer.getPaySDK().setSDKListener(payListener);

        // With remote config enabled, SDK init waits for the config response and runs only if it
        // is OK. Otherwise init is posted straight to the UI thread.
        if (DataHelper.instance().isRemoteSDKConfigEnable()) {
            // 执行SDK Config Info请求后再初始化SDK
            SDKConfigUtil.doRequest(mActivity, this.sUrl + SDK_CONFIG_QUERY_PATH, new SDKConfigInfoListener() {
                @Override
                public void onGotConfigInfo(AResData resData) {
                    if (resData.isOk()) {
                        Log.d(TAG, "Get SDK ConfigInfo Success.");
                        // The config is stored before init is posted, so it is already in
                        // DataHelper when the SDKs initialize.
                        DataHelper.instance().setSdkConfig(resData.getData());
                        // runOnUiThread moves init onto the UI thread whichever thread delivers
                        // the response, and runs it at once if already on that thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sdkContainer.getUserSDK().init(mActivity);
                                sdkContainer.getPaySDK().init(mActivity);
                            }
                        });
                    } else {
                        Log.e(TAG, "Get SDK ConfigInfo Error. Response:" + resData.toJson());
                        // A failed config request is reported only through UserSDKCallback's
                        // initFail, and neither SDK is initialized.
                        UserSDKCallback.getInstance().initFail(resData);
                    }
                }
            });
        } else {
            // 直接初始化SDK
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkContainer.getUserSDK().init(mActivity);
                    sdkContainer.getPaySDK().init(mActivity);
                }
            });
        }
    }

    public boolean isSupported(final String funcName) {
        // Short-circuits to false when there is no user SDK; otherwise the SDK is passed to its
        // own isSupported together with the name.
        return isUserSDKValid() && sdkContainer.getUserSDK().isSupported(sdkContainer.getUserSDK(), funcName);
    }

    public void call(final String funcName, final Object... params) {
        // Without a user SDK the call is only logged and dropped; otherwise params are passed on
        // unchanged as the varargs array.
        if (isUserSDKValid()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkContainer.getUserSDK().call(sdkContainer.getUserSDK(), funcName, params);
                }
            });
        }
    }

    public void login(final String data) {
        if (isUserSDKValid()) {
            // The caller's data is stored in DataHelper rather than passed to login; the user SDK
            // itself is given only loginReqUrl from init.
            DataHelper.instance().setLoginAppData(data);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkContainer.getUserSDK().login(loginReqUrl);
                }
            });
        }

    }

    public boolean isLogin() {
        return isUserSDKValid() && sdkContainer.getUserSDK().isLogin();
    }

    public String getUID() {
        // Returns null both when there is no user SDK and when no user is logged in.
        if (isUserSDKValid() && sdkContainer.getUserSDK().isLogin()) {
            return sdkContainer.getUserSDK().getUID();
        }
        return null;
    }

    public void release() {
        // Does nothing unless the activity is finishing. When it is, the user SDK's "destroy"
        // function is called if supported, and the singleton is dropped. sdkContainer, sdkId, sUrl
        // and channelId are left as they were.
        if (mActivity.isFinishing()) {
            if (sdkContainer.getUserSDK() != null && sdkContainer.getUserSDK().isSupported(sdkContainer.getUserSDK(), "destroy")) {
                sdkContainer.getUserSDK().call(sdkContainer.getUserSDK(), "destroy");
            }
            mActivity = null;
            appId = null;
            appSecret = null;
            privateKey = null;
            loginReqUrl = null;
            isLandScape = false;
            // From here, SuperSDKInst.instance() builds a new object, while SuperSDK still holds
            // this one.
            instance = null;
        }
    }

    public void pay(final SSDKPayInfo payInfo) {
        if (isPaySDKValid()) {
            // Checks run in order: login, then a non-empty uid, then a uid that matches the
            // logged-in user. A failure at any step is reported to the pay listener and stops the
            // payment. For example, payInfo uid "u1" while getUID() returns "u2" goes to
            // payUserInfoFail with ILLEGAL_SUPERSDK_UID, whereas the first two failures go to
            // payFail.
            if (!sdkContainer.getUserSDK().isLogin()) {
                Log.e(TAG, "[PAY] UserInfo can not be null, please login first.");
                sdkContainer.getPaySDK().getSDKListener().payFail(new ErrorInfo(ErrorAction.USER_INFO_NULL, "UserInfo can not be null, please login first."));
            } else {
                if (payInfo.getUid() == null || payInfo.getUid().equals("")) {
                    Log.e(TAG, "[PAY] Supersdk_uid can not be null or empty.");
                    sdkContainer.getPaySDK().getSDKListener().payFail(new ErrorInfo(ErrorAction.SSDKPAYINFO_INCOMPLETE, "supersdk_uid can not be null or empty."));
                } else if (!payInfo.getUid().equals(sdkContainer.getUserSDK().getUID())) {
                    Log.e(TAG, "[PAY] Supersdk_uid is not capable with current login user's supersdk_uid. please try login again.");
                    sdkContainer.getPaySDK().getSDKListener().payUserInfoFail(new ErrorInfo(ErrorAction.ILLEGAL_SUPERSDK_UID, "supersdk_uid is not capable with current login user's supersdk_uid. please try login again."));
                } else {
                    // PaymentData is built and stamped with the logged-in uid on the calling
                    // thread. Only the pay call itself is posted to the UI thread, with the order
                    // URL formed as sUrl plus CREATE_ORDER_REQUEST_PATH.
                    final PaymentData paymentData = new PaymentData(payInfo);
                    paymentData.setSuperSDKUid(sdkContainer.getUserSDK().getUID());
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sdkContainer.getPaySDK().pay(paymentData, sUrl + CREATE_ORDER_REQUEST_PATH);
                        }
                    });
                }
            }
        }
    }

    public void resetPay() {
        // When there is no pay SDK, this only logs and returns.
        if (isPaySDKValid() && sdkContainer.getPaySDK() != null) {
            sdkContainer.getPaySDK().resetPay();
        }
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * Returns loginReqUrl from init, not the sUrl read from meta-data.
     */
    public String getSdkReqUrl() {
        return loginReqUrl;
    }

    public String getSUrl() {
        return sUrl;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getAppChannelId() {
        return channelId;
    }

    /**
     * Both checks log and return false when their SDK is missing. They still dereference
     * sdkContainer, so they too need init to have run.
     */
    private boolean isPaySDKValid() {
        if (sdkContainer.getPaySDK() == null) {
            Log.e(TAG, "[PAY] PaySDK can not be null, please call setPaySDKListener method first.");
            return false;
        }
        return true;
    }

    private boolean isUserSDKValid() {
        if (sdkContainer.getUserSDK() == null) {
            Log.e(TAG, "[USER] UserSDK can not be null, please call setUserSDKListener method first.");
            return false;
        }
        return true;
    }
}
