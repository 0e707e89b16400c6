/*
 * Device-admin receiver; with it active, BaseActivity can lock the screen when the handheld idles.
 */
package com.galbelia.pda.activity.receiver;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {
}
