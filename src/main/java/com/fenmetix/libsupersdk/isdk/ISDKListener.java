/*
 * Single result sink: an action code plus that result's JSON text.
 */
package com.fenmetix.libsupersdk.isdk;

/**
 * Receives every user and pay result as an action code with its JSON data.
 */
public interface ISDKListener {
    void onCallback(int msgCode, String jsonData);
}
