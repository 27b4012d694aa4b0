/*
 * Callback pair for HttpUtil.doPost: onResponse for a finished request, onCancelled for a
 * cancelled task.
 */
package com.fenmetix.libsupersdk.common;

/**
 * Result of one HttpUtil request, delivered on the main thread.
 */
public interface IHttpListener {
	/**
	 * The response body, or null when the request failed.
	 */
	void onResponse(String response);

	void onCancelled();
}
