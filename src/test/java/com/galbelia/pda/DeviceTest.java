/*
 * Robolectric tests of device-level behaviour that build real activities or services and read the
 * results through shadows or a local server. They cover the log upload and its cleanup, the idle
 * lock with device admin, runtime permission requests, scan routing to the front screen through
 * MessageCenter, the crash handler's exit code, logout, binding of WebSocketService, and the HD
 * decoder's return codes without its native library. Tests that need the server call startServer
 * first and read what it received from serverOut.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;

import com.galbelia.pda.activity.CatchException;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.MenuActivity;
import com.galbelia.pda.activity.receiver.AdminReceiver;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.scan.MessageCenter;
import com.galbelia.pda.scan.QyScanner;
import com.galbelia.pda.scan.ScanService;
import com.galbelia.pda.service.WebSocketClient;
import com.galbelia.pda.service.WebSocketService;
import com.galbelia.pda.service.http.UploadLogService;
import com.galbelia.pda.utils.ShareFile;
import com.hd.decoder.Decoder_jni;
import com.hd.decoder.check;
import com.quatevia.barcode.SymbologyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

/** Jobs 20-25, 27 and 28: logs, idle lock, permissions and device admin, scanning, crashes, logout, websocket, HD decoder. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends PdaTestBase {

	@Test
	public void deleteOnTheMainMenuUploadsTheDaysLogAndOldLogsAreCleaned() throws Exception {
		startServer();
		File logs = new File("/mnt/sdcard/escort.logs"); // where assets/logback.xml writes
		logs.mkdirs();
		// LocalDate prints year-month-day, so today's file and the files from three and four days
		// back share one dated name pattern; the undated file below shows how names without that
		// pattern are treated.
		File today = new File(logs, "pda." + LocalDate.now() + ".log");
		File threeDays = new File(logs, "pda." + LocalDate.now().minusDays(3) + ".log");
		File fourDays = new File(logs, "pda." + LocalDate.now().minusDays(4) + ".log");
		// Only the old files are written here; today's file gets its content from the logger call
		// below.
		for (File log : Arrays.asList(threeDays, fourDays)) Files.write(log.toPath(), log.getName().getBytes());
		// nanoTime makes the mark unique to this run, so finding it in the zip proves this run's
		// log reached the server.
		String mark = "before upload " + System.nanoTime();
		org.slf4j.LoggerFactory.getLogger(DeviceTest.class).info(mark);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		press(main, KeyEvent.KEYCODE_DEL);
		settle();
		// The server saves the upload as pda-log.zip, and its entries keep the escort.logs folder
		// in their path.
		try (ZipFile uploaded = new ZipFile(new File(serverOut, "pda-log.zip"))) {
			java.util.zip.ZipEntry entry = uploaded.getEntry("escort.logs/" + today.getName());
			assertTrue(new String(uploaded.getInputStream(entry).readAllBytes(), "UTF-8").contains(mark));
		}
		assertFalse(new File("/mnt/sdcard/escort.logs.zip").exists());

		// A file without a date in its name, to show that cleanup leaves such files alone.
		File undated = new File(logs, "notes.txt");
		Files.write(undated.toPath(), new byte[1]);
		UploadLogService.getInstance().cleanHistory();
		// File.delete returns true only if the file existed, so this proves the three-day-old and
		// undated files survived, and it also removes them for later tests.
		assertTrue(today.exists() && threeDays.delete() && undated.delete());
		assertFalse(fourDays.exists());

		ShareFile.write(app(), "host", "http://127.0.0.1"); // no port: the server's is http's 80, uploads go to 81
		press(main, KeyEvent.KEYCODE_DEL);
		String seen = watch();
		assertTrue(seen, seen.contains("上传日志失败：访问服务器异常"));
	}

	@Test
	public void idleHandheldLocksWithDeviceAdminOrAsksForIt() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleFor(main, 4); // MainActivity locks after 3 idle minutes
		// Without an active device admin, idling shows a toast and asks the user to add one.
		assertEquals("没有设备管理权限", toast());
		assertTrue(startedActions().contains(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN));

		DevicePolicyManager policy = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Makes AdminReceiver the active admin, so a new MainActivity neither asks for it nor
		// shows a toast when idle.
		shadowOf(policy).setActiveAdmin(new ComponentName(app(), AdminReceiver.class));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(startedActions().contains(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN));
		int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
		idleFor(main, 2); // a key two minutes ago: not idle yet
		// Four minutes exceeds the three-minute limit, so the lock happens silently and the toast
		// count stays the same.
		idleFor(main, 4);
		assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
		assertFalse(startedActions().contains(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN));
	}

	@Test
	public void missingPermissionsAreRequestedAndARefusalIsShown() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow records the last requestPermissions call; camera and phone state are among
		// the permissions asked for.
		List<String> asked = Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions);
		assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)));
		int code = shadowOf(main).getLastRequestedPermission().requestCode;
		// Denies every permission, in the same order and number, so the refusal toast must appear.
		int[] denied = new int[asked.size()];
		Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		main.onRequestPermissionsResult(code, asked.toArray(new String[0]), denied);
		assertEquals("权限不通过!", toast());

		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(main).getLastRequestedPermission());
	}

	@Test
	public void scansPassTheLicenceCheckOnlyThroughTheDecoderCallbackToTheCurrentScreen() throws Exception {
		startServer();
		download();
		ScanService scan = Robolectric.buildService(ScanService.class).create().startCommand(0, 1).get();
		assertFalse(ScanService.isInit); // the engine refuses the placeholder licence key
		ScanService.startScanning();
		// Without a successful init, startScanning leaves the scanning flag false.
		assertFalse(ScanService.scanning.get());
		QyScanner scanner = new QyScanner(app());
		assertTrue(scanner.GetCodeTypeList().isEmpty());
		// With no licensed engine, QyScanner reports no code types and decodes a blank frame to an
		// empty string.
		assertEquals("", scanner.decode(new byte[16], 4, 4));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Two results with the same text arrive in one callback, and the front MainActivity
		// answers by starting MenuActivity with code 101.
		scan.receivedDecodedData(new ArrayList<>(Arrays.asList(decoded("101"), decoded("101"))));
		// Runs the main looper so the Handler message posted through MessageCenter is delivered.
		ShadowLooper.idleMainLooper();
		Intent next = nextActivity(main);
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("code"));

		MenuActivity menu = focused(Robolectric.buildActivity(MenuActivity.class, next).setup().get());
		while (nextActivity(main) != null) ; // started before
		MessageCenter.getInstance().sendScanMessage("101");
		ShadowLooper.idleMainLooper();
		// The row's quantity reaching 2 shows that the scan went to MenuActivity, which is now in
		// front.
		assertEquals(2, DishMenuService.query(app()).get(0).getQuantity().intValue());
		assertNull(nextActivity(main)); // the main menu is no longer current and ignores it
		assertFalse(menu.isFinishing());

		press(menu, KeyEvent.KEYCODE_ENTER); // the row's dish editor comes in front
		follow(menu);
		// 301 differs from the row's code, so an added row would show in the count.
		MessageCenter.getInstance().sendScanMessage("301");
		ShadowLooper.idleMainLooper();
		assertEquals(1, DishMenuService.query(app()).size()); // nor does the order behind it
	}

	@Test
	public void anUncaughtExceptionIsLoggedAndEndsTheProcess() {
		// CatchException must already be the default handler before this test touches it.
		assertSame(CatchException.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		SecurityManager before = System.getSecurityManager();
		int[] status = {-1};
		// A SecurityManager whose checkExit records the status and throws, so System.exit is
		// stopped and the test process keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}

			// Allows every other check, including restoring the previous manager in finally.
			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			CatchException.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		// The handler asks to exit with status 10.
		assertEquals(10, status[0]);
	}

	@Test
	public void logoutClosesTheCameraAndTheApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Marks the camera as scanning so that logout has something to stop.
		ScanService.scanning.set(true);
		// The key path ends on the exit entry; choosing it must clear the scanning flag and finish
		// the activity.
		press(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
		assertFalse(ScanService.scanning.get());
		assertTrue(main.isFinishing());
	}

	@Test
	public void theWebSocketClientBindsTheServiceAndHandsItsCallback() throws Exception {
		WebSocketService service = Robolectric.buildService(WebSocketService.class).create().get();
		ComponentName name = new ComponentName(app(), WebSocketService.class);
		// Makes bindService for WebSocketService hand back this instance's binder, so the client's
		// connection receives the real service.
		shadowOf(app()).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
		WebSocketClient.registryService(app());
		ShadowLooper.idleMainLooper();
		// Reads the private field by reflection, which shows the client handed over its callback
		// once connected.
		assertNotNull(field(service, "webSocketCallback"));
		WebSocketClient.unRegistry(app());
		assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
	}

	@Test
	public void theHdDecoderTranslatesItsChecksAndWorksWithoutItsNativeLibrary() {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
		WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		// With Wi-Fi and internet granted but not phone state, checkPermission answers -4;
		// granting phone state and turning Wi-Fi off changes the answer to -5.
		assertEquals(-4, check.getInstance().checkPermission(app()));
		assertEquals(-21, Decoder_jni.getInstance().get_feature(app(), "settings.xml"));

		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		wifi.setWifiEnabled(false);
		assertEquals(-5, check.getInstance().checkPermission(app()));
		assertEquals(-201, Decoder_jni.getInstance().decoder_iOpen(app(), "license", "settings.xml")); // Wi-Fi off still tries
		wifi.setWifiEnabled(true);
		assertEquals(-201, Decoder_jni.getInstance().generate_license(app(), "request", "license", 0, "", ""));
		// Without the native library, these calls answer -202 or null instead of throwing.
		assertEquals(-202, Decoder_jni.getInstance().decoder_iSetParameter(1, 2, 1));
		assertNull(Decoder_jni.getInstance().decoder_iDecode(new byte[4], 2, 2));
		assertNull(Decoder_jni.getInstance().decoder_iGetDecoderVer());
	}

	/** Lets the handheld stand untouched for some minutes, then one idle check runs. */
	private static void idleFor(MainActivity main, int minutes) throws Exception {
		// Backdates BaseActivity's private beforeUpdateTime, so the last input seems that many
		// minutes old without waiting.
		java.lang.reflect.Field last = com.galbelia.pda.activity.BaseActivity.class.getDeclaredField("beforeUpdateTime");
		last.setAccessible(true);
		last.setLong(main, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static List<String> startedActions() {
		List<String> actions = new ArrayList<>();
		// getNextStartedActivity removes each intent it returns, so this drains the queue and
		// later calls see only new starts.
		for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) actions.add(intent.getAction());
		return actions;
	}

	private static SymbologyData decoded(String text) {
		SymbologyData data = new SymbologyData();
		data.setmData(text);
		return data;
	}
}
