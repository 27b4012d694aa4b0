/*
 * Keeps one ISDKListener for subclasses, set through setSDKListener and read through the protected
 * field; it stays null until that setter runs.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.isdk.ISDKListener;

/**
 * Base of the user and pay callbacks: holds the game's listener that every result goes to.
 */
public abstract class ASDKCallback {
	protected ISDKListener mSDKListener;

	public void setSDKListener(ISDKListener sdkListener) {
		this.mSDKListener = sdkListener;
	}
}
