/*
 * Checks the more menu, sending an order through the login screen, and the table dialog on the
 * main menu. After the download in @Before, orders are built from code extras or scans, and the
 * login screen checks waiter, password, table and people one field at a time. A successful send is
 * posted to a MockWebServer set as the host, and the test reads the JSON body it received. The
 * refused send uses the local server with a wrong password. The stored settings tableOption, user
 * and device carry state between the screens.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.activity.LoginActivity;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.MenuActivity;
import com.galbelia.pda.activity.MoreActivity;
import com.galbelia.pda.activity.TotalNoteActivity;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.model.Users;
import com.galbelia.pda.service.DishTableDialog;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Jobs 13-15: the more menu, sending the order, table and people. */
@RunWith(RobolectricTestRunner.class)
public class SendTest extends PdaTestBase {

	@Before
	public void menuDownloaded() throws Exception {
		startServer();
		download();
	}

	@Test
	public void theMoreMenuNeedsDishesToSendAndLeadsOn() throws Exception {
		MenuActivity menu = open(MenuActivity.class, null);
		press(menu, KeyEvent.KEYCODE_F7); // no dishes: back home
		assertEquals(MainActivity.class.getName(), nextActivity(menu).getComponent().getClassName());
		MoreActivity more = open(MoreActivity.class, null);
		// A fresh more screen with no dishes ordered refuses the send entry with a toast.
		press(more, KeyEvent.KEYCODE_ENTER);
		assertEquals("请点菜后使用该功能", toast());

		menu = open(MenuActivity.class, extras("code", "101"));
		press(menu, KeyEvent.KEYCODE_F7);
		more = follow(menu);
		press(more, KeyEvent.KEYCODE_ENTER);
		LoginActivity login = follow(more);
		// The login screen receives activity=dishMenu, which marks it as the send step.
		assertEquals("dishMenu", login.getIntent().getStringExtra("activity"));

		// targets[0] is null because entry 0 is the send entry, checked above; entries 1 to 3 lead
		// to the note, menu and main screens.
		String[] targets = {null, TotalNoteActivity.class.getName(), MenuActivity.class.getName(), MainActivity.class.getName()};
		for (int entry = 1; entry < targets.length; entry++) {
			more = open(MoreActivity.class, null);
			// Pressing DPAD_DOWN entry times selects that entry.
			for (int i = 0; i < entry; i++) press(more, KeyEvent.KEYCODE_DPAD_DOWN);
			press(more, KeyEvent.KEYCODE_ENTER);
			assertEquals(targets[entry], nextActivity(more).getComponent().getClassName());
		}
	}

	@Test
	public void sendingChecksEachFieldThenPostsTheOrder() throws Exception {
		MenuActivity menu = open(MenuActivity.class, extras("code", "103"));
		press(shownDialog(), KeyEvent.KEYCODE_ENTER); // 清蒸
		press(menu, KeyEvent.KEYCODE_F7);
		MoreActivity more = follow(menu);
		// The second more-menu entry is the order-wide note screen.
		press(more, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
		TotalNoteActivity total = follow(more);
		press(total, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // 加餐具
		// A long ENTER saves the ticked note and moves on to login.
		hold(total, KeyEvent.KEYCODE_ENTER);
		LoginActivity login = follow(total);

		// Each step fills the previous field, moves down and presses ENTER, so the toast names the
		// next empty field: account, then password, table and people.
		String[][] steps = {{"", "点菜员账号不能为空"}, {"1001", "点菜员密码不能为空"}, {"1234", "桌号不能为空"}, {"8", "就餐人数不能为空"}};
		for (String[] step : steps) {
			// The first step types nothing, to trigger the empty-account check.
			if (!step[0].isEmpty()) {
				type(login, step[0]);
				press(login, KeyEvent.KEYCODE_DPAD_DOWN);
			}
			press(login, KeyEvent.KEYCODE_ENTER);
			assertEquals(step[1], toast());
		}
		type(login, "4");
		try (MockWebServer orders = new MockWebServer()) {
			// The server answers success with an order number.
			orders.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"00000007\"}"));
			orders.start();
			ShareFile.write(app(), "host", "http://127.0.0.1:" + orders.getPort());
			// Table and people are stored joined by a comma, and a successful send clears this
			// setting.
			ShareFile.write(app(), "tableOption", "8,4");
			press(login, KeyEvent.KEYCODE_ENTER);
			settle();

			RecordedRequest request = orders.takeRequest();
			assertEquals("/pda/dish-order", request.getPath());
			// The app wraps the order in a body field of the request JSON.
			JSONObject body = JSON.parseObject(request.getBody().readUtf8()).getJSONObject("body");
			assertEquals("8", body.getString("tableId"));
			assertEquals(4, body.getIntValue("peopleNum"));
			assertEquals("1001", body.getString("waiterCode"));
			assertEquals("1234", body.getString("waiterPwd"));
			assertEquals("加餐具", body.getJSONArray("totalNotes").getJSONObject(0).getString("name"));
			JSONArray dishes = body.getJSONArray("dishMenus");
			assertEquals("103", dishes.getJSONObject(0).getString("menuId"));
			// The dish's cooking note is sent in mergeNotes.
			assertEquals("清蒸", dishes.getJSONObject(0).getJSONArray("mergeNotes").getJSONObject(0).getString("name"));
		}
		// A successful send empties the local order, blanks tableOption and stores the user with
		// code 1001 for next time.
		assertTrue(DishMenuService.query(app()).isEmpty());
		assertEquals("", ShareFile.read(app(), "tableOption", "x"));
		assertEquals("1001", JSON.parseObject(ShareFile.read(app(), "user", ""), Users.class).getCode()); // remembered
		assertEquals(MainActivity.class.getName(), nextActivity(login).getComponent().getClassName());
	}

	@Test
	public void aRefusedOrderKeepsTheDishesAndTheTable() throws Exception {
		open(MenuActivity.class, extras("code", "101"));
		// The device config sets rememberMe to false.
		ShareFile.write(app(), "device", "{\"name\":\"pda\",\"rememberMe\":false,\"config\":{}}");
		ShareFile.write(app(), "tableOption", "8,4");
		LoginActivity login = open(LoginActivity.class, extras("activity", "dishMenu"));
		// The login screen fills table and people in from tableOption.
		assertEquals("8", ((EditText) login.findViewById(R.id.edit_task_table)).getText().toString());
		assertEquals("4", ((EditText) login.findViewById(R.id.edit_order_people)).getText().toString());
		type(login, "1001");
		press(login, KeyEvent.KEYCODE_DPAD_DOWN);
		type(login, "9999"); // wrong password
		press(login, KeyEvent.KEYCODE_ENTER);
		settle();

		// The refused order keeps its one row and the stored table and people, and the stored user
		// parses with a null code.
		assertEquals(1, DishMenuService.query(app()).size());
		assertEquals("8,4", ShareFile.read(app(), "tableOption", ""));
		assertEquals(null, JSON.parseObject(ShareFile.read(app(), "user", ""), Users.class).getCode());
	}

	@Test
	public void shiftOnTheMainMenuAsksForTableAndPeople() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// F7 on the main menu opens the table dialog.
		press(main, KeyEvent.KEYCODE_F7);
		assertTrue(DishTableDialog.showing());
		// A table with no people count is refused, because both fields are needed.
		press(shownDialog(), KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_ENTER);
		assertEquals("餐桌及人数不能为空", toast());
		press(shownDialog(), KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_ENTER);
		// Both values are saved as table,people, and the dialog closes.
		assertEquals("8,4", ShareFile.read(app(), "tableOption", ""));
		assertTrue(!DishTableDialog.showing());

		ShareFile.write(app(), "tableEnable", "桌台"); // the table flag turns the dialog off
		press(main, KeyEvent.KEYCODE_F7);
		assertTrue(!DishTableDialog.showing());
	}
}
