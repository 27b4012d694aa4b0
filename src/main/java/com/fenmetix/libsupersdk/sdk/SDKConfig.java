/*
 * Names the Baidu adapter and the manifest meta-data keys read for its app settings, server domain
 * and debug payment callback URL.
 */
package com.fenmetix.libsupersdk.sdk;

public class SDKConfig {
    public static final String sdkId = "AndBaidu";

    // AndroidManifest.xml中的字段名称
    public static final String APPID = "BAIDU_APPID";
    public static final String APPKEY = "BAIDU_APPKEY";

    public static final String DOMAIN = "BAIDU_DOMAIN";
    public static final String DEBUG_CALLBACKURL = "BAIDU_DEBUG_CALLBACKURL";
}
