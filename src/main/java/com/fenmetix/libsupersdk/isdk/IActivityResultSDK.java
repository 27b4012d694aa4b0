/*
 * Optional capability for channel adapters that need the host activity's results.
 */
package com.fenmetix.libsupersdk.isdk;

import android.content.Intent;

/**
 * Activity.onActivityResult forwarded to the SDK
 */
public interface IActivityResultSDK extends ISDK {
    void activityResult(int requestCode, int resultCode, Intent data);
}
