package com.fenmetix.libsupersdk.isdk;

/**
 * Marker for every channel SDK adapter; AUserSDK dispatches on the interfaces that extend it.
 */
public interface ISDK {
}
