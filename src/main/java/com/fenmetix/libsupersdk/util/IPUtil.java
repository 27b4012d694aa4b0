/*
 * Looks up the device's IPv4 address on the interface whose display name is "wlan0". getIP first
 * asks checkEnable whether the connectivity service reports an available active network. Only then
 * does it walk the interfaces and return the first IPv4 address it finds. It returns null when no
 * network is available, when nothing matches, or when listing the interfaces throws.
 */
package com.fenmetix.libsupersdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class IPUtil {
	public static String getIP(Context ctx) {
		boolean checkEnabled = checkEnable(ctx);
		try {
			if (checkEnabled) {
				List<NetworkInterface> nis = Collections
						.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface ni : nis) {
					// Only this interface name is examined, so an address held only by another
					// interface is never returned.
					if (ni.getDisplayName().equals("wlan0")) {
						List<InetAddress> addrs = Collections.list(ni
								.getInetAddresses());
						for (InetAddress addr : addrs) {
							// IPv6 addresses on wlan0 are skipped.
							if (addr instanceof Inet4Address) {
								return addr.getHostAddress();
							}
						}
					}
				}
			}

		} catch (SocketException e) {
			// The error is logged and the method falls through to return null.
			Log.d("WifiPreference IpAddress", e.toString());
		}
		return null;
	}

	public static boolean checkEnable(Context context) {
		boolean enables = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, and that leaves the result false.
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo != null && networkinfo.isAvailable()) {
			enables = true;
		}
		return enables;
	}
}
