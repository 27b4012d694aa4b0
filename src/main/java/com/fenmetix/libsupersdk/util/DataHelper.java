/*
 * Keeps shared SDK data in one lazily created instance. String values and object values sit in two
 * separate maps. Their keys are prefixed with the current id from SuperSDKInst, while the login
 * app data uses a fixed key with no prefix. A flag for remote SDK config and a config map are
 * stored beside them. A value set under one id is only found again while SuperSDKInst returns that
 * same id.
 */
package com.fenmetix.libsupersdk.util;

import com.fenmetix.libsupersdk.SuperSDKInst;

import java.util.HashMap;
import java.util.Map;

public class DataHelper {
	// key
	public static final String LOGIN_APP_DATA = "login_app_data";
	
	private static DataHelper instance = null;
	private Map<String, String> data = new HashMap<String, String>();
	private Map<String, Object> objData = new HashMap<String, Object>();
	// if remote sdk_config config enable
	private Boolean	remoteSDKConfigEnable = false;
	private Map<String, String> sdkConfig = null;
	private DataHelper() {}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DataHelper instance() {
		if (instance == null) {
			instance = new DataHelper();
		}
		return instance;
	}
	
	/**
	 * Null is stored as an empty string. After the first call, getLoginAppData never returns null,
	 * but before any call it does.
	 */
	public void setLoginAppData(String loginAppData){
		if(loginAppData != null){
			data.put(LOGIN_APP_DATA, loginAppData);
		}else{
			data.put(LOGIN_APP_DATA, "");
		}
	}
	public String getLoginAppData(){
		return data.get(LOGIN_APP_DATA);
	}
	
	/**
	 * The stored key is the id, an underscore, then the key. For id 7 and key "uid" that gives
	 * "7_uid", and getDataByKey builds the same key.
	 */
	public void setKeyData(String key, String value){
		data.put(SuperSDKInst.instance().getSdkId() + "_" + key, value);
	}
	
	public String getDataByKey(String key){
		return data.get(SuperSDKInst.instance().getSdkId() + "_" + key);
	}
	
	/**
	 * Objects go in a separate map, so a string and an object under the same key do not overwrite
	 * each other.
	 */
	public void setKeyObj(String key, Object value){
		objData.put(SuperSDKInst.instance().getSdkId() + "_" + key, value);
	}
	
	public Object getObj(String key){
		return objData.get(SuperSDKInst.instance().getSdkId() + "_" + key);
	}
	
	/**
	 * if remote sdk_config enable
	 */
	public Boolean isRemoteSDKConfigEnable() {
		return remoteSDKConfigEnable;
	}

	public void setRemoteSDKConfigEnable(Boolean remoteSDKConfigEnable) {
		this.remoteSDKConfigEnable = remoteSDKConfigEnable;
	}

	public Map<String, String> getSdkConfig() {
		return sdkConfig;
	}

	/**
	 * Keeps the given map reference, and getSdkConfig returns null until this is called.
	 */
	public void setSdkConfig(Map<String, String> sdkConfig) {
		this.sdkConfig = sdkConfig;
	}
}
