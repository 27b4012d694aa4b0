/*
 * Extends the SDK interface with calls to show a floating button at a given position and to hide
 * it.
 */
package com.fenmetix.libsupersdk.isdk;

import com.fenmetix.libsupersdk.model.FloatPosition;

public interface IFloatButtonSDK extends ISDK{
	/**
	 * 展示悬浮框
	 * @param position 悬浮框位置
	 */
	void showFloatButton(FloatPosition position);

	/**
	 * 隐藏悬浮框
	 */
	void hideFloatButton();
}
