package com.baidu.gamesdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu game SDK's analytics (see BDGameSDK): sends nothing, records each call.
 */
public class ActivityAnalytics {

    public ActivityAnalytics(Activity activity) {
    }

    public void onPause() {
        BDGameSDK.calls.add("analytics.onPause");
    }

    public void onResume() {
        BDGameSDK.calls.add("analytics.onResume");
    }
}
