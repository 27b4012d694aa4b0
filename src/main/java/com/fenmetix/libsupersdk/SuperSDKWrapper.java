/*
 * Static hooks for the host activity's lifecycle events. Each hook passes its event to the current
 * user SDK as a named extension call, such as "pause" or "activityResult", but only when the SDK
 * reports it supports that name. Each hook fetches the user SDK afresh through SuperSDKInst, so
 * events that arrive when there is no user SDK are ignored.
 */
package com.fenmetix.libsupersdk;

import android.content.Intent;

import com.fenmetix.libsupersdk.asdk.AUserSDK;

public class SuperSDKWrapper {
    public static void onPause() {
        // instance() creates an object when none exists, so this test always passes. The guard
        // that matters is the SDK null check, because before init, or after release, the container
        // is missing and getUserSDK returns null.
        if (SuperSDKInst.instance() != null) {
            AUserSDK mSDK = SuperSDKInst.instance().getUserSDK();
            // Unlike SuperSDKInst.call, these calls run directly on the calling thread instead of
            // being posted to the UI thread.
            if (mSDK != null && mSDK.isSupported(mSDK, "pause")) {
                mSDK.call(mSDK, "pause");
            }
        }
    }

    public static void onResume() {
        if (SuperSDKInst.instance() != null) {
            AUserSDK mSDK = SuperSDKInst.instance().getUserSDK();
            if (mSDK != null && mSDK.isSupported(mSDK, "resume")) {
                mSDK.call(mSDK, "resume");
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SuperSDKInst.instance() != null) {
            AUserSDK mSDK = SuperSDKInst.instance().getUserSDK();
            if (mSDK != null && mSDK.isSupported(mSDK, "activityResult")) {
                // requestCode, resultCode and data are forwarded in that order as the call's
                // params.
                mSDK.call(mSDK, "activityResult", requestCode, resultCode, data);
            }
        }
    }

    public static void onNewIntent(Intent intent) {
        if (SuperSDKInst.instance() != null) {
            AUserSDK mSDK = SuperSDKInst.instance().getUserSDK();
            if (mSDK != null && mSDK.isSupported(mSDK, "newIntent")) {
                mSDK.call(mSDK, "newIntent", intent);
            }
        }
    }

    public static void onStop() {
        if (SuperSDKInst.instance() != null) {
            AUserSDK mSDK = SuperSDKInst.instance().getUserSDK();
            if (mSDK != null && mSDK.isSupported(mSDK, "stop")) {
                mSDK.call(mSDK, "stop");
            }
        }
    }

    public static void onRestart() {
        if (SuperSDKInst.instance() != null) {
            AUserSDK mSDK = SuperSDKInst.instance().getUserSDK();
            if (mSDK != null && mSDK.isSupported(mSDK, "restart")) {
                mSDK.call(mSDK, "restart");
            }
        }
    }
}
