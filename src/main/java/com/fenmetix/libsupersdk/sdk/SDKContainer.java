/*
 * Holds a single container that picks the user and pay adapters at run time from an SDK id. The
 * first init call loads classes named by the package, the id and "UserSDK" or "PaySDK", and
 * creates one of each by reflection. Later init calls return that same container and ignore their
 * id. instance() returns null until init has run. A class that is missing, that doesn't extend the
 * expected base class, or that can't be created leaves its getter returning null, and the error is
 * only logged.
 */
package com.fenmetix.libsupersdk.sdk;

import android.util.Log;

import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.AUserSDK;

public class SDKContainer {
    private static SDKContainer instance = null;

    public static SDKContainer init(String sdkId) {
        Log.d("SuperSDK", "Initialize SDKBridge.");
        // Only the first call builds the container; a different sdkId on a later call has no
        // effect.
        if (instance == null) {
            instance = new SDKContainer(sdkId);
        }

        return instance;
    }

    public static SDKContainer instance() {
        return instance;
    }

    private AUserSDK mUserSDK = null;
    private APaySDK mPaySDK = null;

    @SuppressWarnings("unchecked")
	private SDKContainer(String sdkId) {
        Class<?> uClass = null;
        try {
            // For example, sdkId "AndBaidu" gives com.fenmetix.libsupersdk.sdk.AndBaiduUserSDK.
            String className = "com.fenmetix.libsupersdk.sdk."+sdkId+"UserSDK";
            uClass = Class.forName(className);
            Log.d("SuperSDK", "Found UserSDK:"+uClass.getName());
        } catch (ClassNotFoundException e) {
            Log.e("SuperSDK", "SDK Could Not Found.", e);
        }

        // The isAssignableFrom check keeps the unchecked cast below from applying to an unrelated
        // class, which leaves mUserSDK null without a log line.
        if (uClass != null && AUserSDK.class.isAssignableFrom(uClass)) {
            try {
                // newInstance needs an accessible no-argument constructor; when it fails, the
                // error is logged and mUserSDK stays null.
                mUserSDK = ((Class<AUserSDK>)uClass).newInstance();
                Log.d("SuperSDK", "Initialize UserSDK.");
            } catch (InstantiationException e) {
                Log.e("SuperSDK", "Initialize UserSDK Error.", e);
            } catch (IllegalAccessException e) {
                Log.e("SuperSDK", "Initialize UserSDK Error.", e);
            }
        }

        Class<?> pClass = null;
        try {
            // The same naming rule as above, e.g. "AndBaidu" gives AndBaiduPaySDK.
            String className = "com.fenmetix.libsupersdk.sdk."+sdkId+"PaySDK";
            pClass = Class.forName(className);
            Log.d("SuperSDK", "Found PaySDK:"+pClass.getName());
        } catch (ClassNotFoundException e) {
            Log.e("SuperSDK", "SDK Could Not Found.", e);
        }

        // Same guard as for the user adapter; without a matching class, getPaySDK returns null.
        if (pClass != null && APaySDK.class.isAssignableFrom(pClass)) {
            try {
                mPaySDK = ((Class<APaySDK>)pClass).newInstance();
                Log.d("SuperSDK", "Initialize UserSDK.");
            } catch (InstantiationException e) {
                Log.e("SuperSDK", "Initialize PaySDK Error.", e);
            } catch (IllegalAccessException e) {
                Log.e("SuperSDK", "Initialize PaySDK Error.", e);
            }
        }
    }

    public AUserSDK getUserSDK() {
        return mUserSDK;
    }

    public APaySDK getPaySDK() {
        return mPaySDK;
    }
}
