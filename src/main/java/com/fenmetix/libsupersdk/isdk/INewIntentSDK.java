/*
 * Optional capability for adapters that need the activity's new intents.
 */
package com.fenmetix.libsupersdk.isdk;

import android.content.Intent;

/**
 * Activity.onNewIntent forwarded to the SDK
 */
public interface INewIntentSDK extends ISDK {
    void newIntent(Intent intent);
}
