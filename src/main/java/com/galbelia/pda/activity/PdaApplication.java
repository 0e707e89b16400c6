/*
 * Sets up process-wide state when the application starts and keeps track of the current activity.
 */
package com.galbelia.pda.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.galbelia.pda.service.ScheduleService;
import com.galbelia.pda.utils.AssertUtil;

public class PdaApplication extends Application{
	
	/**
	 * Set in onCreate, so it is null before the application object has started.
	 */
	public static Context context;
	
	private static Activity curActivity;
	
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// Installs CatchException with the application context, then schedules the sold task.
		CatchException.getInstance().init(getApplicationContext());
		ScheduleService.addSoldTask();
	}
	
	public static boolean isCurrentActivity(Activity activity){
		// Compares by reference and returns false while no current activity has been set.
		return AssertUtil.nonNull(curActivity) && activity == curActivity;
	}

	public static boolean isNoCurrentActivity(Activity activity){
		return !isCurrentActivity(activity);
	}

	public static void setCurrentActivity(Activity activity){
		PdaApplication.curActivity = activity;
	}
}
