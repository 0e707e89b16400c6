/*
 * Drives the settings screen and the host connection under Robolectric through the PdaTestBase
 * helpers. Each test checks what the screen shows and what each action leaves in ShareFile
 * storage, under keys such as host, device, tableEnable and searchType. Most tests start a server
 * first. emptyAddressOrPortIsRefusedBeforeAnyRequest starts none, and the refused-connection test
 * uses its own MockWebServer with one canned reply. The tests rely on DPAD_DOWN moving focus from
 * field to field, so the order of the type and press calls decides which field gets each value.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Switch;
import android.widget.TextView;

import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.SoftActivity;
import com.galbelia.pda.model.Device;
import com.galbelia.pda.scan.MessageCenter;
import com.galbelia.pda.utils.LocalMac;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Jobs 2-4: device settings, connecting to the server, version check and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PdaTestBase {

	@Test
	public void settingsShowTheDeviceAndStoreEachChoice() throws Exception {
		startServer();
		// The stored device JSON is written before open() so the new screen finds it; its name and
		// rememberMe true are what the next two checks expect.
		ShareFile.write(app(), "device", "{\"name\":\"前厅1号机\",\"rememberMe\":true}");
		SoftActivity soft = open(SoftActivity.class, null);

		assertEquals("前厅1号机", text(soft, R.id.tv_soft_device_name));
		assertEquals("是", text(soft, R.id.tv_soft_device_remember));
		// The stored host is shown split over two fields: the address without its scheme in one,
		// the port in the other.
		assertEquals("127.0.0.1", text(soft, R.id.edit_host_code));
		assertEquals(String.valueOf(port), text(soft, R.id.edit_port_code));
		ShareFile.write(app(), "host", "http://127.0.0.1"); // as a scanned host command may give
		// A host with no port must give an empty port field; the check uses a freshly opened
		// screen, not soft.
		assertEquals("", text(open(SoftActivity.class, null), R.id.edit_port_code));

		TextView code = soft.findViewById(R.id.tv_soft_device_code);
		assertEquals(LocalMac.getDeviceId(app()), code.getText().toString());
		// Each click swaps the label between the device id and the Wi-Fi address, so a second
		// click brings the id back.
		code.performClick();
		assertEquals(LocalMac.getWifiAddr(app()), code.getText().toString());
		code.performClick();
		assertEquals(LocalMac.getDeviceId(app()), code.getText().toString());

		TextView version = soft.findViewById(R.id.tv_soft_device_version);
		assertEquals("2.1.0 桌台", version.getText().toString());
		// Each click toggles the value kept under tableEnable, and the label's suffix changes with
		// it: these checks expect 桌台 stored and the suffix gone after the first click.
		version.performClick();
		assertEquals("桌台", ShareFile.read(app(), "tableEnable", ""));
		assertEquals("2.1.0 ", version.getText().toString());
		version.performClick();
		// The default x makes this pass only if the key is written as an empty string rather than
		// removed.
		assertEquals("", ShareFile.read(app(), "tableEnable", "x"));

		Switch search = soft.findViewById(R.id.switch_soft_device_search);
		// The switch saves on each change: checked stores letter, unchecked stores menuId.
		search.setChecked(true);
		assertEquals("letter", ShareFile.read(app(), "searchType", ""));
		search.setChecked(false);
		assertEquals("menuId", ShareFile.read(app(), "searchType", ""));
	}

	@Test
	public void typingTheServerAddressConnectsAndOpensTheMainMenu() throws Exception {
		startServer();
		ShareFile.write(app(), "host", "");
		SoftActivity soft = open(SoftActivity.class, null);

		// Typing starts in the address field; DPAD_DOWN moves to the port field before the port is
		// typed.
		type(soft, "127.0.0.1");
		press(soft, KeyEvent.KEYCODE_DPAD_DOWN);
		type(soft, String.valueOf(port));
		press(soft, KeyEvent.KEYCODE_ENTER);
		settle();

		assertEquals("http://127.0.0.1:" + port, ShareFile.read(app(), "host", ""));
		Device device = ShareFile.read(app(), "device", Device.class);
		assertEquals("前厅1号机", device.getName());
		assertTrue(device.getConfig().getCancelMenu());
		assertEquals(MainActivity.class.getName(), nextActivity(soft).getComponent().getClassName());
	}

	@Test
	public void emptyAddressOrPortIsRefusedBeforeAnyRequest() {
		// No server is started and the address field stays empty, so only the port is filled.
		SoftActivity soft = open(SoftActivity.class, null);
		press(soft, KeyEvent.KEYCODE_DPAD_DOWN);
		type(soft, "8080");
		press(soft, KeyEvent.KEYCODE_ENTER);

		assertEquals("服务器IP或端口不能为空", toast());
		// Null here means no dialog opened, so the empty field is refused before any request is
		// shown as running.
		assertNull(shownDialog());
	}

	@Test
	public void aRefusedConnectionKeepsNoHostAndShowsTheServersMessage() throws Exception {
		try (MockWebServer refusing = new MockWebServer()) {
			// A single reply with code 302 and a message; the shown error must carry that message
			// after 链接服务器失败：.
			refusing.enqueue(new MockResponse().setBody("{\"code\":302,\"message\":\"设备未授权\"}"));
			refusing.start();
			Robolectric.buildActivity(MainActivity.class).setup();
			// a scanned host command connects the same way as the settings screen
			MessageCenter.getInstance().sendScanMessage(
					"{\"cmd\":\"host\",\"url\":\"http://127.0.0.1:" + refusing.getPort() + "\"}");
			String seen = watch();

			assertTrue(seen, seen.contains("链接服务器失败：设备未授权"));
			// substring(1) drops the path's leading slash. The empty default also passes when host
			// was never stored, so the last check proves only that no host is kept.
			assertEquals("pda/register", refusing.takeRequest().getPath().substring(1));
			assertEquals("", ShareFile.read(app(), "host", ""));
		}
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		startServer();
		SoftActivity soft = open(SoftActivity.class, null);
		settle();

		// Opening settings with the server running leads to a version offer, expected as the shown
		// dialog once settle() has run.
		AlertDialog offer = (AlertDialog) shownDialog();
		assertEquals("立即下载", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();

		File apk = new File(Environment.getExternalStorageDirectory(), "pda-2.2.0.apk");
		// The downloaded file must hold the same bytes as the package under stubs/server/files;
		// both are compared as strings.
		assertEquals(new String(Files.readAllBytes(new File("stubs/server/files/pda-2.2.0.apk").toPath())),
				new String(Files.readAllBytes(apk.toPath())));
		// The install must be an ACTION_VIEW with the package-archive type and a content URI under
		// the app's file-provider authority.
		Intent install = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content", install.getData().getScheme());
		assertEquals("com.galbelia.pda.fileprovider", install.getData().getAuthority());
	}

	/**
	 * The cast means an id of another view type throws ClassCastException, and an id not in the
	 * layout gives a NullPointerException.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
