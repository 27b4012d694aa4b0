/*
 * Callback through which GotInfoUtil delivers the app server's parsed answer as one AResData.
 */
package com.fenmetix.libsupersdk.common;

import com.fenmetix.libsupersdk.model.AResData;

/**
 * Receives the app server's answer to a request made through GotInfoUtil.
 */
public interface IInfoListener {
	void onGotInfo(final AResData resData);
}
