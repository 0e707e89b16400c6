/*
 * Asks for the runtime permissions a screen needs and not yet granted, and reports the outcome:
 * passPermissons when all are granted, forbitPermissons when any is refused.
 */
package com.galbelia.pda.scan;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

	/**
	 * onRequestPermissionsResult drops any result carrying another code, so a screen can forward
	 * all its results here.
	 */
	private static final int REQUEST_CODE = 100;

	private static PermissionsUtils INSTANCE;

	/**
	 * Callback of the latest chekPermissions call; a second call before the answer arrives
	 * replaces it, so only the newer caller hears the result.
	 */
	private IPermissionsResult permissionsResult;

	public static PermissionsUtils getInstance() {
		if (INSTANCE == null) INSTANCE = new PermissionsUtils();
		return INSTANCE;
	}

	/**
	 * Requests only the permissions not yet granted; when none are missing it calls passPermissons
	 * at once, without a system dialog.
	 */
	public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
		this.permissionsResult = permissionsResult;
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			permissionsResult.passPermissons();
		} else {
			// The answer arrives later, and only if the activity forwards its
			// onRequestPermissionsResult here.
			ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
		}
	}

	public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE || permissionsResult == null) {
			return;
		}
		// One refusal is enough for forbitPermissons; an empty grantResults skips the loop and
		// ends in passPermissons.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				permissionsResult.forbitPermissons();
				return;
			}
		}
		permissionsResult.passPermissons();
	}

	public interface IPermissionsResult {
		void passPermissons();

		void forbitPermissons();
	}
}
