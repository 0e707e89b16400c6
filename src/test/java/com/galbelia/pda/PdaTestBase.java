/*
 * Test helper: each test starts from empty settings and an empty database, as a fresh install
 * would, although the app keeps both in static caches across tests.
 */
package com.galbelia.pda;

import android.app.Activity;
import android.content.Intent;

import com.galbelia.pda.activity.PdaApplication;
import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

public abstract class PdaTestBase {

	@Before
	public void freshInstall() throws Exception {
		setStatic(ShareFile.class, "pre", null);
		setStatic(PdaDatabase.class, "INSTANCE", null);
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The next activity the given one started, skipping the device-admin request. */
	protected static Intent nextActivity(Activity activity) {
		Intent intent;
		do {
			intent = Shadows.shadowOf(activity).getNextStartedActivity();
		} while (intent != null && intent.getComponent() == null);
		return intent;
	}

	protected static void idle() {
		ShadowLooper.idleMainLooper();
	}

	protected static PdaApplication app() {
		return (PdaApplication) PdaApplication.context;
	}
}
