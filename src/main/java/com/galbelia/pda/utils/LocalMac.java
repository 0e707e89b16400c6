/*
 * Identity of this handheld: the device id sent with every request, its Wi-Fi address and the
 * installed app version.
 */
package com.galbelia.pda.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalMac {
	private static Logger logger = LoggerFactory.getLogger(LocalMac.class);

	/**
	 * The Android id; where the system gives none, the Wi-Fi MAC address without colons.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (AssertUtil.isNull(id)) {
			id = wifi(context).getConnectionInfo().getMacAddress().replace(":", "");
		}
		return id;
	}

	public static String getWifiAddr(Context context) {
		int ip = wifi(context).getConnectionInfo().getIpAddress();
		return String.format("%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
	}

	public static String getVersion(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static WifiManager wifi(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			logger.error("读取版本信息异常", e);
			return null;
		}
	}
}
