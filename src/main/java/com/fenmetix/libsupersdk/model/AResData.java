/*
 * Base of results handed to the game, carrying a status string, data, extra and common string
 * maps, and an error name, number and message. Producers fill it through the setters, marking
 * failure with fail() and setError, and toJson renders the JSON text that is passed on. Success is
 * decided only by status equalling "ok", so any other status, null included, counts as failure.
 * The common map is kept but never written by toJson.
 */
package com.fenmetix.libsupersdk.model;

import android.util.Log;

import com.fenmetix.libsupersdk.constants.DataKeys;
import com.fenmetix.libsupersdk.constants.ErrorAction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A result from the app server or the channel SDK: {"status":"ok"|...,"data":{...},"extra":{...}},
 * with the error fields when it failed. toJson() is what the game receives after the action code.
 */
public abstract class AResData {
    public static final String STATUS_OK = "ok";
    public static final String STATUS_FAIL = "fail";

    /**
     * Null until set, which isOk treats as failure.
     */
    protected String status = null;
    protected Map<String, String> data = new HashMap<String, String>();
    protected Map<String, String> extra = new HashMap<String, String>();
    protected Map<String, String> common = new HashMap<String, String>();
    protected String error = null;
    /**
     * Boxed, so an unset number is null and toJson leaves it out.
     */
    protected Integer errorNo = null;
    protected String errorMsg = null;

    public boolean isOk() {
        // Constant first, so a null status gives false instead of throwing.
        return STATUS_OK.equals(status);
    }

    public void fail() {
        // Only the status changes; data, extra and the error fields keep what they held.
        this.status = STATUS_FAIL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getData(String key) {
        return data.get(key);
    }

    /**
     * Keeps the given map itself; with null, getData(key) and the setters that put into data
     * throw, and toJson leaves data out.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getExtra(String key) {
        return extra.get(key);
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setExtra(String key, String value) {
        extra.put(key, value);
    }

    public Map<String, String> getCommon() {
        return common;
    }

    public void setCommon(Map<String, String> common) {
        this.common = common;
    }

    public void setAppChannelId(String channelId) {
        data.put(DataKeys.Common.CHANNEL_ID, channelId);
    }

    public void setSdkId(String sdkId) {
        data.put(DataKeys.Common.SDK_ID, sdkId);
    }

    /**
     * Sets the error name, number and message together.
     */
    public void setError(ErrorAction errorAction, String errorMsg) {
        // The error text is the enum constant's name; a null errorAction throws
        // NullPointerException here before anything is set.
        this.error = errorAction.name();
        this.errorNo = errorAction.errorNo;
        this.errorMsg = errorMsg;
    }

    public String getError() {
        return error;
    }

    /**
     * Sets only the name; errorNo and errorMsg keep their earlier values.
     */
    public void setError(String error) {
        this.error = error;
    }

    public Integer getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(Integer errorNo) {
        this.errorNo = errorNo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Status, data and extra; on failure also error, error_no and error_msg. Null values are left
     * out.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(DataKeys.STATUS, status);
            json.put(DataKeys.DATA, AReqData.toJsonObject(data));
            json.put(DataKeys.EXTRA, AReqData.toJsonObject(extra));
            // Error fields are written for every non-ok status, e.g. "denied" or null, and dropped
            // for "ok" even when they were set.
            if (!isOk()) {
                json.put(DataKeys.Error.ERROR, error);
                json.put(DataKeys.Error.ERROR_NO, errorNo);
                json.put(DataKeys.Error.ERROR_MSG, errorMsg);
            }
        } catch (JSONException e) {
            Log.e("SuperSDK", "Response Json Encode Error.", e);
        }
        return json.toString();
    }
}
