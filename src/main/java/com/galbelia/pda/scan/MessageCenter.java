/*
 * Hands a decoded scan, as a message of type whatScan, to the Handler of the screen in front only:
 * the resumed activity. A screen registers its Handler in onCreate and is paired with it when it
 * first resumes; while no screen is resumed, and once it is destroyed, scans do not reach it.
 */
package com.galbelia.pda.scan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galbelia.pda.activity.PdaApplication;

import java.util.HashMap;
import java.util.Map;

public class MessageCenter implements Application.ActivityLifecycleCallbacks {

	private static final MessageCenter INSTANCE = new MessageCenter();

	public final int whatScan = 1;

	private final Map<Activity, Handler> screens = new HashMap<>();

	private Application application;

	/** The handler registered by the screen being created, until that screen resumes. */
	private Handler registering;

	private volatile Handler front;

	public static MessageCenter getInstance() {
		return INSTANCE;
	}

	public void addHandler(Handler handler) {
		if (application != PdaApplication.context) {
			application = (Application) PdaApplication.context;
			application.registerActivityLifecycleCallbacks(this);
			screens.clear();
		}
		if (!screens.containsValue(handler)) {
			registering = handler;
		}
	}

	public void sendScanMessage(String data) {
		if (front != null) {
			Message.obtain(front, whatScan, data).sendToTarget();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (registering != null && !screens.containsKey(activity)) {
			screens.put(activity, registering);
		}
		registering = null;
		front = screens.get(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (front == screens.get(activity)) {
			front = null;
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		screens.remove(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
