/*
 * STAND-IN for the barcode engine's camera decoder (a device: camera, torch and decoding). It has
 * only the members the app calls and no camera; it never decodes, so tries of scanning hand results to
 * ScanService's callback (receivedDecodedData) or to MessageCenter.
 */
package com.quatevia.barcode.camera;

import android.content.Context;

import com.quatevia.barcode.SymbologyData;

import java.util.ArrayList;

public class DecoderLibrary {

	private static DecoderLibrary shared;

	public static DecoderLibrary sharedObject(Context context) {
		if (shared == null) shared = new DecoderLibrary();
		return shared;
	}

	public void setCallback(DecoderLibraryCallBack callback) {
	}

	public void setFocusMode(Focus focus) {
	}

	public void setPreviewOn(boolean on) {
	}

	public void setCameraType(CameraType type) {
	}

	public void showLog(boolean show) {
	}

	public void setTorch(boolean on) {
	}

	public void switchTorch(boolean on) {
	}

	public void startCameraPreview() {
	}

	public void stopCameraPreview() {
	}

	public void startDecoding() {
	}

	public void stopDecoding() {
	}

	public void closeCamera() {
	}

	public interface DecoderLibraryCallBack {
		void receivedDecodedData(ArrayList<SymbologyData> symbologyDataArrayList);
	}

	public enum Focus {
		Focus_Normal
	}

	public enum CameraType {
		BackFacing
	}
}
