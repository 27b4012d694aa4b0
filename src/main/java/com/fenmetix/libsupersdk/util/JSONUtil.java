/*
 * Flattens one level of a JSONObject into a string map; the HashMap it returns keeps no key order.
 */
package com.fenmetix.libsupersdk.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtil {
	/**
	 * Every value is taken as its text; a nested object or array as its JSON text.
	 */
	public static Map<String, String> getMapFromJSONObj(JSONObject jsonObject) {
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString gives each value's text form, e.g. 5 becomes "5" and true becomes "true".
			map.put(key, jsonObject.optString(key));
		}
		return map;
	}
}
