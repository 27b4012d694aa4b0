package com.baidu.gamesdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu game SDK's ad page (see BDGameSDK): shows nothing, records each call.
 */
public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onPause() {
        BDGameSDK.calls.add("adPage.onPause");
    }

    public void onResume() {
        BDGameSDK.calls.add("adPage.onResume");
    }

    public void onStop() {
        BDGameSDK.calls.add("adPage.onStop");
    }

    public void onDestroy() {
        BDGameSDK.calls.add("adPage.onDestroy");
    }
}
