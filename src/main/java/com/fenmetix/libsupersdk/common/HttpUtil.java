/*
 * Sends a form-encoded POST on an AsyncTask and hands the reply text back to an IHttpListener.
 * doPost starts the task, whose background step calls post; post builds the body, sends it and
 * reads the reply as UTF-8. Any failure inside post, whether thrown or a non-2xx status, is logged
 * and becomes null, so listeners see null and never an exception.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts form fields to the app server off the main thread.
 */
public class HttpUtil {
	private static final String TAG = "SuperSDK";
	private static final String CHARSET = "UTF-8";
	private static final int TIMEOUT_MS = 15000;

	/**
	 * The callers hand in their activity; the request itself needs no context.
	 */
	public HttpUtil(Context context) {
	}

	/**
	 * The body goes to listener.onResponse on the main thread; a failed request or a status other
	 * than 2xx gives onResponse(null), a cancelled task onCancelled().
	 */
	public void doPost(final IHttpListener listener, final List<NameValuePair> params, final String url) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... voids) {
				return post(params, url);
			}

			@Override
			protected void onPostExecute(String response) {
				listener.onResponse(response);
			}

			@Override
			protected void onCancelled() {
				listener.onCancelled();
			}
		}.execute();
	}

	private static String post(List<NameValuePair> params, String url) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are joined in list order, e.g. (a,1),(b,"x y") gives a=1&b=x+y; an empty list
			// sends an empty body, and a null name or value makes URLEncoder throw, which ends in
			// null.
			for (NameValuePair pair : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
						.append(URLEncoder.encode(pair.getValue(), CHARSET));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each give up after 15 seconds, which ends as an exception and so a
			// null result.
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes(CHARSET));
			out.close();
			int code = conn.getResponseCode();
			// Integer division keeps only the hundreds digit: 200 and 204 pass, while 301, 404 and
			// 500 give null.
			if (code / 100 != 2) {
				Log.e(TAG, "HTTP " + code + " from " + url);
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Bytes are gathered in 4 KB chunks and decoded once at the end, so a multibyte UTF-8
			// character split across two chunks stays whole.
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString(CHARSET);
		} catch (Exception e) {
			Log.e(TAG, "HTTP Request Error: " + url, e);
			return null;
		} finally {
			// conn is still null when the URL or openConnection failed.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
