/*
 * Produces the request sign: generateSign canonicalises the data map in key order and appends the
 * secret, then md5 hashes the resulting UTF-8 text.
 */
package com.fenmetix.libsupersdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

public class EncryptUtil {
	/**
	 * The data entries sorted by key and joined as key=value with "&", the app secret appended,
	 * then MD5 in lowercase hex.
	 */
	public static String generateSign(Map<String, String> data, String appSecret) {
		StringBuilder plain = new StringBuilder();
		// TreeMap orders keys by String comparison, e.g. {b=2,a=1} with secret s hashes a=1&b=2s;
		// a null key throws, while a null value is written as null.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(data).entrySet()) {
			if (plain.length() > 0) {
				plain.append('&');
			}
			plain.append(entry.getKey()).append('=').append(entry.getValue());
		}
		// The secret follows the last value directly, with no separator.
		plain.append(appSecret);
		return md5(plain.toString());
	}

	private static String md5(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte to 0-255, so negative bytes still print as two hex
				// digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
