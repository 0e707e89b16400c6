/*
 * Test helper: each test starts from a fresh install (empty settings and database, no open
 * dialogs, no pending sold-out task), although the app keeps those in statics across tests. It
 * drives screens by the handheld's keys, follows the activities they start, waits for the app's
 * request threads, and runs the restaurant server stand-in on free ports.
 */
package com.galbelia.pda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.PdaApplication;
import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.service.DishTableDialog;
import com.galbelia.pda.service.MenuFilterDialog;
import com.galbelia.pda.service.MenuNoteDialog;
import com.galbelia.pda.service.MenuOptionDialog;
import com.galbelia.pda.service.ScheduleService;
import com.galbelia.pda.service.http.DownBasicService;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.ShareFile;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.concurrent.Future;

import restaurant.server.RestaurantServer;

public abstract class PdaTestBase {

	/** Threads left by earlier tests, such as the crash handler's logging thread, which loops on. */
	private static final java.util.Set<Thread> lingering = new java.util.HashSet<>();

	protected RestaurantServer server;
	protected File serverOut;
	protected int port;

	@Before
	public void freshInstall() throws Exception {
		lingering.addAll(Thread.getAllStackTraces().keySet());
		setStatic(ShareFile.class, "pre", null);
		setStatic(PdaDatabase.class, "INSTANCE", null);
		for (Class<?> dialog : new Class<?>[]{MenuFilterDialog.class, MenuNoteDialog.class, MenuOptionDialog.class, DishTableDialog.class}) {
			setStatic(dialog, "customDialog", null);
		}
		setStatic(MediaUtil.class, "INSTANCE", null);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0));
		Field sold = ScheduleService.class.getDeclaredField("soldTask");
		sold.setAccessible(true);
		if (sold.get(null) != null) ((Future<?>) sold.get(null)).cancel(true);
	}

	@After
	public void stopServer() {
		if (server != null) server.stop();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected static PdaApplication app() {
		return (PdaApplication) PdaApplication.context;
	}

	/** Starts the restaurant server stand-in and stores it as this handheld's host. */
	protected void startServer() throws Exception {
		serverOut = Files.createTempDirectory("server").toFile();
		server = new RestaurantServer(new File("stubs/server/data.json"), serverOut);
		for (int tries = 0; ; tries++) {
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			try {
				server.start(port);
				break;
			} catch (java.net.BindException e) {
				if (tries > 10) throw e;
			}
		}
		ShareFile.write(app(), "host", "http://127.0.0.1:" + port);
	}

	/** Downloads the base data from the server the way the main menu's "数据下载" does. */
	protected void download() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DownBasicService.getInstance().loadBasic(main);
		settle();
	}

	/** Runs the main looper until the app's request threads have finished. */
	protected static void settle() throws InterruptedException {
		watch();
	}

	/** Whether a request thread the app started in this test is still running. */
	private static boolean busy() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.isAlive() && thread.getName().startsWith("Thread-") && !lingering.contains(thread)) return true;
		}
		return false;
	}

	/** Like settle, and gives every message the progress dialogs showed meanwhile. */
	protected static String watch() throws InterruptedException {
		StringBuilder seen = new StringBuilder();
		long end = System.currentTimeMillis() + 30_000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Dialog dialog = shownDialog();
			if (dialog instanceof android.app.ProgressDialog) {
				CharSequence message = ((ShadowProgressDialog) Shadow.extract(dialog)).getMessage();
				if (message != null && seen.indexOf(message.toString()) < 0) seen.append(message).append('\n');
			}
			if (!busy()) break;
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		return seen.toString();
	}

	/** Posts a request to the restaurant server stand-in as the app would, and gives its answer. */
	protected JSONObject post(String path, Object body) throws Exception {
		JSONObject request = new JSONObject().fluentPut("serial", UUID.randomUUID().toString()).fluentPut("body", body);
		Request call = new Request.Builder().url("http://127.0.0.1:" + port + "/" + path)
				.post(RequestBody.create(MediaType.parse("application/json"), request.toJSONString())).build();
		try (Response response = new OkHttpClient().newCall(call).execute()) {
			return JSON.parseObject(response.body().string());
		}
	}

	/** Orders dishes ("menuId:quantity") for a table on the server, as waiter 1001. */
	protected void placeOrder(String table, String... dishes) throws Exception {
		JSONArray rows = new JSONArray();
		for (String dish : dishes) {
			String[] part = dish.split(":");
			com.galbelia.pda.data.entity.Menu menu = com.galbelia.pda.data.service.MenuService.queryById(app(), part[0]);
			rows.add(new JSONObject().fluentPut("menuId", part[0]).fluentPut("menuName", menu.getName())
					.fluentPut("categoryId", menu.getCategoryId()).fluentPut("quantity", new java.math.BigDecimal(part[1]))
					.fluentPut("price", menu.getFirstPrice()).fluentPut("unit", menu.getFirstUnit()));
		}
		post("pda/dish-order", new JSONObject().fluentPut("tableId", table).fluentPut("peopleNum", 2)
				.fluentPut("waiterCode", "1001").fluentPut("waiterPwd", "1234").fluentPut("dishMenus", rows));
	}

	protected static <T extends Activity> T open(Class<T> type, Bundle extras) {
		Intent intent = new Intent(app(), type);
		if (extras != null) intent.putExtras(extras);
		return focused(Robolectric.buildActivity(type, intent).setup().get());
	}

	protected static Bundle extras(String... pairs) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
		return bundle;
	}

	/** The activity the given one started last, skipping intents with no component. */
	protected static Intent nextActivity(Activity activity) {
		Intent intent;
		do {
			intent = Shadows.shadowOf(activity).getNextStartedActivity();
		} while (intent != null && intent.getComponent() == null);
		return intent;
	}

	/** Opens the activity the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity activity) throws Exception {
		Intent intent = nextActivity(activity);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return focused(Robolectric.buildActivity(type, intent).setup().get());
	}

	/**
	 * Robolectric's Activity.getCurrentFocus answers only what a test sets, where Android answers
	 * the window's focused view; the app reads it for the window's token, so the window stands in.
	 */
	protected static <T extends Activity> T focused(T activity) {
		Shadows.shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView());
		return activity;
	}

	protected static void press(Activity activity, int... keys) {
		for (int key : keys) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			ShadowLooper.idleMainLooper();
		}
	}

	protected static void press(Dialog dialog, int... keys) {
		for (int key : keys) {
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			ShadowLooper.idleMainLooper();
		}
	}

	/** Holds a key down until it repeats as a long press, then lets it go. */
	protected static void hold(Activity activity, int key) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		ShadowLooper.idleMainLooper();
	}

	/** Types digits, and dots for '.', into the focused field through the handheld's keys. */
	protected static void type(Activity activity, String text) {
		for (char c : text.toCharArray()) {
			press(activity, c == '.' ? KeyEvent.KEYCODE_POWER : KeyEvent.KEYCODE_0 + (c - '0'));
		}
	}

	protected static Dialog shownDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) return dialogs.get(i);
		}
		return null;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
