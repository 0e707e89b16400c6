/*
 * STAND-IN for the camera barcode engine's decoder (a device library that can't be had here). It
 * has only the members the app calls. It holds no licence and refuses every key, as the real
 * engine does without a valid licence: init throws, and the engine then lists no code types and
 * decodes nothing. Scans are tried behind it, at ScanService's decoder callback or MessageCenter.
 */
package com.quatevia.barcode;

import android.content.Context;

import java.util.List;

public class DecodeEngine {

	public static void init(Context context, String licenseKey) {
		throw new IllegalStateException("decode engine licence refused: " + licenseKey);
	}

	public static SymbologySettingItem[] GetCodeTypeList() {
		return new SymbologySettingItem[0];
	}

	public static boolean setCodeTypeOnAndOff(String type, int value) {
		return false;
	}

	public static List<SymbologyData> startDecode(byte[] data, int width, int height) {
		return null;
	}
}
