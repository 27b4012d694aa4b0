/*
 * Base of requests to the app server, keeping payload fields in data and side fields in extra as
 * string maps, plus sign and time. Callers fill data through typed setters such as setAppId or a
 * subclass's own setters, then set sign and time, and toJson renders everything as one JSON text.
 * setSign only stores the given value; nothing here recomputes it when data changes afterwards.
 */
package com.fenmetix.libsupersdk.model;

import android.util.Log;

import com.fenmetix.libsupersdk.constants.DataKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app server, posted as the form field jsonData:
 * {"data":{...},"extra":{...},"sign":"...","time":ms}. The sign covers data only.
 */
public abstract class AReqData {
    protected Map<String, String> data = new HashMap<String, String>();
    protected Map<String, String> extra = new HashMap<String, String>();
    protected String sign = null;
    protected long time = 0;

    public Map<String, String> getData() {
        return data;
    }

    public String getData(String key) {
        return data.get(key);
    }

    /**
     * Stores the given map itself, so later setAppId or subclass setters write into the caller's
     * map; with null those setters throw and toJson leaves data out.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setAppId(String appId) {
        data.put(DataKeys.Common.APP_ID, appId);
    }

    public void setAppChannelId(String channelId) {
        data.put(DataKeys.Common.CHANNEL_ID, channelId);
    }

    public void setSdkId(String sdkId) {
        data.put(DataKeys.Common.SDK_ID, sdkId);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * JSONObject.put drops a key whose value is null, so an unset sign is absent; time stays 0
     * until setTime is called.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(DataKeys.DATA, toJsonObject(data));
            json.put(DataKeys.EXTRA, toJsonObject(extra));
            json.put(DataKeys.Common.SIGN, sign);
            json.put("time", time);
        } catch (JSONException e) {
            Log.e("SuperSDK", "Request Json Encode Error.", e);
        }
        return json.toString();
    }

    /**
     * A null map gives null, which leaves its key out.
     */
    static JSONObject toJsonObject(Map<String, String> map) {
        return map == null ? null : new JSONObject(map);
    }
}
