/*
 * Checks the order screens reached from the main menu after a waiter logs in for a table:
 * querying, ticking lines to cancel, serve or rush, changing quantities, printing, and the
 * unsupported paid entry. Before each test a server is started and the menu downloaded. Orders are
 * placed directly with placeOrder and post, and results are read back from the server with lines()
 * and line(), which always query table 8. The login helper picks a main-menu entry by its place in
 * a fixed job list and fills in waiter 1001 with password 1234. For that to work, the main menu's
 * entry order and the login screen's field focus order must match the helper.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.activity.LoginActivity;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.OptionMoreActivity;
import com.galbelia.pda.activity.OptionOrderActivity;
import com.galbelia.pda.activity.PaddmActivity;
import com.galbelia.pda.activity.PaidActivity;
import com.galbelia.pda.adapter.OptionOrderAdapter;
import com.galbelia.pda.model.OrderDetail;
import com.galbelia.pda.service.MenuOptionDialog;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Jobs 16-19 and 26: querying a table, cancel / serve / rush, changing quantities, printing, paid. */
@RunWith(RobolectricTestRunner.class)
public class TableOrderTest extends PdaTestBase {

	@Before
	public void menuDownloaded() throws Exception {
		startServer();
		download();
	}

	@Test
	public void queryingATableShowsItsOrder() throws Exception {
		placeOrder("8", "101:1", "201:3");
		LoginActivity login = login("table", "8");
		assertEquals(View.GONE, login.findViewById(R.id.edit_order_people).getVisibility());
		press(login, KeyEvent.KEYCODE_ENTER);
		settle();
		PaddmActivity order = follow(login);

		assertEquals(2, ((ListView) order.findViewById(R.id.paddm_lv_data)).getAdapter().getCount());
		assertEquals("￥：124.00", text(order, R.id.paddm_dish_amount));
		// The counter reads selected position over row count, so DPAD_DOWN moves it from 1/2 to
		// 2/2.
		assertEquals("1/2", text(order, R.id.paddm_dish_num));
		press(order, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("2/2", text(order, R.id.paddm_dish_num));

		// Table 9 has no order on the server, so the query fails and the server's message follows
		// the 查台失败： prefix.
		login = login("table", "9"); // a table with no open order
		press(login, KeyEvent.KEYCODE_ENTER);
		String seen = watch();
		assertTrue(seen, seen.contains("查台失败：桌台【9】没有未结订单"));
	}

	@Test
	public void anAnswerWithoutDataShowsItsMessage() throws Exception {
		try (MockWebServer empty = new MockWebServer()) {
			empty.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\"}"));
			empty.start();
			LoginActivity login = login("table", "8");
			// The host is changed after the login screen opens but before ENTER, so the request
			// goes to this server. Its answer has code 200 and no data field.
			ShareFile.write(app(), "host", "http://127.0.0.1:" + empty.getPort());
			press(login, KeyEvent.KEYCODE_ENTER);
			String seen = watch();
			assertTrue(seen, seen.contains("请求返回数据为空"));
			// The request wraps its fields in a body object, and the table and waiter typed at
			// login must appear there.
			JSONObject body = com.alibaba.fastjson.JSON.parseObject(empty.takeRequest().getBody().readUtf8()).getJSONObject("body");
			assertEquals("8", body.getString("tableId"));
			assertEquals("1001", body.getString("waiterCode"));
			assertEquals("1234", body.getString("waiterPwd"));
		}
	}

	@Test
	public void tickedLinesAreCancelledServedOrRushed() throws Exception {
		placeOrder("8", "101:2", "201:1", "302:6");
		// In the server's numbering a detail id is the eight-digit order number, a dash and the
		// line's position, so 00000001-2 is the first order's second line.
		post("pda/modify-order", option("option-tag", "00000001-2")); // 拍黄瓜 already served
		LoginActivity login = login("cancel", "8");
		press(login, KeyEvent.KEYCODE_ENTER);
		settle();
		OptionOrderActivity order = follow(login);
		OptionOrderAdapter adapter = (OptionOrderAdapter) ((ListView) order.findViewById(R.id.option_order_lv_data)).getAdapter();
		assertEquals(3, adapter.getCount());

		// Each ENTER toggles the selected row, so two presses leave nothing ticked.
		press(order, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER); // tick, untick
		assertTrue(adapter.cancelMap.isEmpty());
		// The first row is ticked again, then the served second row is refused with a toast and
		// stays out of cancelMap, while the cursor still moves to row 2 of 3.
		press(order, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
		assertEquals("此菜品已上，请到收银台进行相关操作", toast());
		assertEquals(1, adapter.cancelMap.size());
		assertEquals("2/3", ((TextView) order.findViewById(R.id.option_order_dish_num)).getText().toString());

		press(order, KeyEvent.KEYCODE_F7);
		OptionMoreActivity more = follow(order);
		// Four DPAD_DOWN reach the fifth entry; the tick must survive the round trip back to a new
		// order list.
		press(more, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_ENTER); // 继续选菜
		order = follow(more);
		adapter = (OptionOrderAdapter) ((ListView) order.findViewById(R.id.option_order_lv_data)).getAdapter();
		assertEquals(1, adapter.cancelMap.size());
		press(order, KeyEvent.KEYCODE_F7);
		more = follow(order);
		press(more, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // 确认催菜
		settle();
		assertEquals(MainActivity.class.getName(), nextActivity(more).getComponent().getClassName());
		assertEquals("催菜", line(0).getString("cookMode"));

		// Two DPAD_UP return to the top entry, which sends the cancel. The ticked first line goes
		// entirely, so two of three lines remain and the served 拍黄瓜 moves to index 0.
		press(more, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER); // 发送退菜
		settle();
		assertEquals(2, lines().size());
		assertEquals("拍黄瓜", line(0).getString("menuName"));

		// Opened directly with an empty selectedMap, the cancel is refused; the toast is read
		// right after the key, with no settle().
		more = open(OptionMoreActivity.class, extras("activityCode", "cancel", "selectedMap", "{}"));
		press(more, KeyEvent.KEYCODE_ENTER);
		assertEquals("未选择要操作的菜品", toast());
	}

	@Test
	public void quantitiesOfModifiableLinesAreChanged() throws Exception {
		placeOrder("8", "201:1", "302:6"); // cold dishes can't be changed
		LoginActivity login = login("modify", "8");
		press(login, KeyEvent.KEYCODE_ENTER);
		settle();
		OptionOrderActivity order = follow(login);
		OptionOrderAdapter adapter = (OptionOrderAdapter) ((ListView) order.findViewById(R.id.option_order_lv_data)).getAdapter();
		// Only the beer line is listed, because the other placed line is not modifiable.
		assertEquals(1, adapter.getCount());
		assertEquals("啤酒", ((OrderDetail) adapter.getItem(0)).getMenuName());

		// A digit key on the list opens the quantity dialog. The test expects that digit to be
		// kept, so 1 and then 2 give 12.
		press(order, KeyEvent.KEYCODE_1);
		assertTrue(MenuOptionDialog.showing());
		press(shownDialog(), KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER); // 12 bottles
		assertEquals(0, adapter.cancelMap.get("00000001-2").getOptionNum().intValue() - 12);
		ListView rows = order.findViewById(R.id.option_order_lv_data);
		assertEquals("改：12/瓶", ((TextView) rows.getChildAt(0).findViewById(R.id.paddm_tv_item_other)).getText().toString());
		// ENTER unticks the row and clears its shown new quantity. The next ENTER ticks it again,
		// and the final check expects 12 to be sent anyway.
		press(order, KeyEvent.KEYCODE_ENTER); // untick: the row loses its new quantity
		assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.paddm_tv_item_other)).getText().toString());
		press(order, KeyEvent.KEYCODE_ENTER);
		press(order, KeyEvent.KEYCODE_F7);
		OptionMoreActivity more = follow(order);
		// The top entry of the more screen sends the change; line(1) is then the beer line with
		// quantity 12.
		press(more, KeyEvent.KEYCODE_ENTER); // 发送修改
		settle();
		assertEquals(12, line(1).getIntValue("quantity"));

		placeOrder("9", "201:1"); // nothing on table 9 can be changed
		login = login("modify", "9");
		press(login, KeyEvent.KEYCODE_ENTER);
		settle();
		order = follow(login);
		press(order, KeyEvent.KEYCODE_ENTER);
		assertEquals(0, ((ListView) order.findViewById(R.id.option_order_lv_data)).getAdapter().getCount());

		// outside modify mode no more than the ordered amount is taken
		MenuOptionDialog.alertOption(order, adapter, KeyEvent.KEYCODE_9, false);
		press(shownDialog(), KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_ENTER);
		assertEquals("数量大于已点数量", toast());
	}

	@Test
	public void theBillIsPrintedForTheTable() throws Exception {
		placeOrder("8", "101:1", "301:2");
		LoginActivity login = login("print", "8");
		press(login, KeyEvent.KEYCODE_ENTER);
		settle();
		// On success the app returns to the main menu, and the server writes the bill to
		// bill-<table>.txt in serverOut.
		assertEquals(MainActivity.class.getName(), nextActivity(login).getComponent().getClassName());
		String bill = new String(Files.readAllBytes(new File(serverOut, "bill-8.txt").toPath()), "UTF-8");
		// The server's total adds price times quantity plus note amounts for each line, then
		// whole-order notes, rounded to two places.
		assertTrue(bill, bill.contains("剁椒鱼头") && bill.contains("合计 92.00"));

		login = login("print", "9");
		press(login, KeyEvent.KEYCODE_ENTER);
		String seen = watch();
		assertTrue(seen, seen.contains("打印失败：桌台【9】没有未结订单"));
		// A failed print writes no bill file.
		assertTrue(!new File(serverOut, "bill-9.txt").exists());
	}

	@Test
	public void paidIsNotSupportedYet() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Six DPAD_DOWN reach the seventh main-menu entry, one past the six jobs login() knows.
		for (int i = 0; i < 6; i++) press(main, KeyEvent.KEYCODE_DPAD_DOWN); // 订单结算
		press(main, KeyEvent.KEYCODE_ENTER);
		assertEquals("此功能在不支持", toast());
		PaidActivity paid = open(PaidActivity.class, null);
		assertTrue(paid.findViewById(android.R.id.content) != null);
		// The opened paid screen must show 订单结算 as the first child of its layout's root.
		assertEquals("订单结算", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) paid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
	}

	/** Opens the main menu entry that logs in for the given job, and fills in waiter 1001 and the table. */
	private LoginActivity login(String job, String table) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The job's index in this list is the number of DPAD_DOWN presses from the top entry, so
		// table at index 3 takes three presses. A job not listed gives -1: no presses, and the
		// check on the extra fails.
		int entry = java.util.Arrays.asList("scan", "modify", "create", "table", "cancel", "print").indexOf(job);
		for (int i = 0; i < entry; i++) press(main, KeyEvent.KEYCODE_DPAD_DOWN);
		press(main, KeyEvent.KEYCODE_ENTER);
		LoginActivity login = follow(main);
		assertEquals(job, login.getIntent().getStringExtra("activity"));
		// Fields are cleared and focused from the bottom up, so focus ends in the waiter code
		// field where typing starts. Each DPAD_DOWN then moves to the next field.
		for (int id : new int[]{R.id.edit_task_table, R.id.edit_waiter_pwd, R.id.edit_waiter_code}) { // no remembered login
			((android.widget.EditText) login.findViewById(id)).setText("");
			login.findViewById(id).requestFocus();
		}
		type(login, "1001");
		press(login, KeyEvent.KEYCODE_DPAD_DOWN);
		type(login, "1234");
		press(login, KeyEvent.KEYCODE_DPAD_DOWN);
		type(login, table);
		return login;
	}

	/**
	 * Builds a request body for table 8 and waiter 1001 with one detail id; the table is fixed
	 * whichever test calls it.
	 */
	private JSONObject option(String type, String detailId) {
		return new JSONObject().fluentPut("tableId", "8").fluentPut("waiterCode", "1001").fluentPut("waiterPwd", "1234")
				.fluentPut("optionType", type).fluentPut("details", new JSONArray().fluentAdd(new JSONObject().fluentPut("detailId", detailId)));
	}

	private JSONArray lines() throws Exception {
		// Reads the order back with a query for table 8, leaving the option type and detail id
		// empty.
		return post("pda/query-order", option("", "")).getJSONObject("data").getJSONArray("details");
	}

	private JSONObject line(int index) throws Exception {
		// Indexes follow the server's detail order; a cancelled line drops out and shifts the
		// lines after it.
		return lines().getJSONObject(index);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
