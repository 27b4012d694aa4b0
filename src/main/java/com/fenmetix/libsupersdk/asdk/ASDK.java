/*
 * Shared base of the SDK adapters, holding the host activity their init methods store.
 */
package com.fenmetix.libsupersdk.asdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.isdk.ISDK;

public abstract class ASDK implements ISDK {

	protected Activity mActivity;

	public abstract void init(Activity mActivity);
}
