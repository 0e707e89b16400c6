/*
 * Checks the base-data download and the sold-out stock sync against a local server that serves the
 * seed data file. Each test starts from a fresh install and points the stored "host" setting at a
 * server. It then triggers the download by one of three routes: the main menu keys, a scanned down
 * command, or the base class helper. settle waits for the app's request threads to finish, and the
 * test then reads the local tables back through the data services. The sold-out test points the
 * host at a MockWebServer after downloading and restarts the sold-out task, so the task's request
 * goes there.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.AnnotateType;
import com.galbelia.pda.data.entity.Category;
import com.galbelia.pda.data.entity.MenuNote;
import com.galbelia.pda.data.service.AnnotateService;
import com.galbelia.pda.data.service.AnnotateTypeService;
import com.galbelia.pda.data.service.CategoryService;
import com.galbelia.pda.data.service.MenuNoteService;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.model.Device;
import com.galbelia.pda.scan.MessageCenter;
import com.galbelia.pda.service.ScheduleService;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Jobs 5 and 6: downloading the base data, and the sold-out sync. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends PdaTestBase {

	@Test
	public void downloadReplacesEveryLocalTableAndStoresTheDeviceConfig() throws Exception {
		startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Down then Enter picks the second main-menu entry, the data download, and settle waits
		// for its request threads to end.
		press(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // 数据下载
		settle();
		assertEquals(MainActivity.class.getName(), nextActivity(main).getComponent().getClassName());
		// The download runs twice, so a count below that doubled would mean the second download
		// appended rows instead of replacing them.
		download(); // a second download replaces the rows rather than adding to them

		assertEquals(4, CategoryService.query(app()).size());
		assertEquals(8, MenuService.query(app()).size());
		assertEquals(5, AnnotateTypeService.query(app()).size());
		assertEquals(2, AnnotateService.queryTotalNote(app()).size());
		List<String> cooking = new ArrayList<>();
		// The list comparison below depends on order, so the notes must come back in the order the
		// service returns them.
		for (Annotate note : AnnotateService.queryByMenuId(app(), "103")) cooking.add(note.getName());
		assertEquals(List.of("清蒸", "红烧"), cooking);
		// compareTo is used because BigDecimal.equals also compares scale, which would make 5 and
		// 5.00 unequal.
		assertEquals(0, MenuService.queryById(app(), "103").getQuantity().compareTo(new BigDecimal(5)));
		// The device config is stored as JSON under the "device" key and read back as a Device.
		assertEquals("前厅1号机", ShareFile.read(app(), "device", Device.class).getName());

		// saving a stored row again replaces it
		com.galbelia.pda.data.entity.Menu fish = MenuService.queryById(app(), "103");
		// Each block changes one field of a stored row, saves it and reads it back; if saving only
		// inserted, the old value would still be found first.
		fish.setName("清蒸鲈鱼");
		MenuService.save(app(), fish);
		assertEquals("清蒸鲈鱼", MenuService.queryById(app(), "103").getName());
		MenuNote link = MenuNoteService.queryByMenuId(app(), "103").get(0);
		link.setAnnotateTypeId("9");
		MenuNoteService.save(app(), link);
		assertEquals("9", MenuNoteService.queryByMenuId(app(), "103").get(0).getAnnotateTypeId());
		Category category = CategoryService.query(app()).get(0);
		category.setName("招牌菜");
		CategoryService.save(app(), category);
		assertEquals("招牌菜", CategoryService.query(app()).get(0).getName());
		AnnotateType type = AnnotateTypeService.query(app()).get(0);
		type.setName("口味");
		AnnotateTypeService.save(app(), type);
		assertEquals("口味", AnnotateTypeService.query(app()).get(0).getName());
		Annotate soup = AnnotateService.queryTotalNote(app()).get(0);
		soup.setName("先上热汤");
		AnnotateService.save(app(), soup);
		assertEquals("先上热汤", AnnotateService.queryTotalNote(app()).get(0).getName());
	}

	@Test
	public void aFailedTableStopsTheDownload() throws Exception {
		try (MockWebServer failing = new MockWebServer()) {
			// MockWebServer answers in queue order: the first table request gets one category row,
			// and the second gets a 500 error.
			failing.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"table\":\"category\",\"data\":[{\"id\":\"01\",\"name\":\"热菜\"}]}}"));
			failing.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"数据库异常\"}"));
			failing.start();
			// The host is written directly, without startServer, so only this queued server
			// answers.
			ShareFile.write(app(), "host", "http://127.0.0.1:" + failing.getPort());
			Robolectric.buildActivity(MainActivity.class).setup();
			// This time the download is started by a scanned down command sent through the message
			// center.
			MessageCenter.getInstance().sendScanMessage("{\"cmd\":\"down\"}");
			settle();

			// Exactly two requests show that the download stopped at the failing table; the
			// category saved before the failure stays, and the menu table stays empty.
			assertEquals(2, failing.getRequestCount());
			assertEquals(1, CategoryService.query(app()).size());
			assertTrue(MenuService.query(app()).isEmpty());
		}
	}

	@Test
	public void soldOutSyncUpdatesTheStockOfChangedDishes() throws Exception {
		startServer();
		download();
		try (MockWebServer stock = new MockWebServer()) {
			// The sync answer sets dish 103 to 0, sets 101 to -1, and names a dish 999 that the
			// local table does not hold.
			stock.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"table\":\"menu\",\"data\":"
					+ "[{\"id\":\"103\",\"quantity\":0},{\"id\":\"101\",\"quantity\":-1},{\"id\":\"999\",\"quantity\":3}]}}"));
			stock.start();
			ShareFile.write(app(), "host", "http://127.0.0.1:" + stock.getPort());
			// Restarting the task makes its request go to the new host; takeRequest below allows
			// it up to 20 seconds.
			ScheduleService.resetSoldTask();

			assertEquals("/pda/menu-sold", stock.takeRequest(20, java.util.concurrent.TimeUnit.SECONDS).getPath());
			// The update is applied off the main thread, so the test polls for up to 5 seconds
			// until dish 103 shows zero stock.
			long end = System.currentTimeMillis() + 5_000;
			while (MenuService.queryById(app(), "103").getQuantity().signum() != 0 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertEquals(0, MenuService.queryById(app(), "103").getQuantity().signum());
			// The -1 is stored as sent.
			assertEquals(-1, MenuService.queryById(app(), "101").getQuantity().intValue());
			// There are still 8 dishes, so the unknown dish 999 was not added.
			assertEquals(8, MenuService.query(app()).size());
		}
	}
}
