/*
 * Drives the ordering screens with handheld keys and scans after a fresh download, then checks the
 * pending order rows held by DishMenuService, the toasts and the screen labels. The dish ids 101,
 * 102, 103, 202 and 301, with their prices and limits, come from the seed menu downloaded before
 * each test. Screens are chained with follow, which opens the activity the previous screen
 * started, and dialogs are reached through shownDialog. The private helpers at the end read a
 * row's quantity by dish name, collect note names, list the ids in the search dialog, and read
 * label text.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbelia.pda.activity.CateNoteActivity;
import com.galbelia.pda.activity.CustomMenuActivity;
import com.galbelia.pda.activity.CustomMenuListActivity;
import com.galbelia.pda.activity.CustomNoteActivity;
import com.galbelia.pda.activity.DetailMoreActivity;
import com.galbelia.pda.activity.MenuActivity;
import com.galbelia.pda.activity.MenuDetailActivity;
import com.galbelia.pda.activity.MenuNoteActivity;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.service.MenuFilterDialog;
import com.galbelia.pda.service.MenuNoteDialog;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Jobs 7-12: ordering dishes, cooking notes, searching, editing a row, dish notes, temporary dishes. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends PdaTestBase {

	/**
	 * Every test needs the downloaded menu, so the server is started and the download is run
	 * before each test.
	 */
	@Before
	public void menuDownloaded() throws Exception {
		startServer();
		download();
	}

	@Test
	public void scannedDishesAreOrderedWithTheirLimits() {
		// The code extra orders dish 101 once on opening, so the scan below brings it to 2.
		MenuActivity menu = open(MenuActivity.class, extras("code", "101"));
		menu.scanResult("101"); // the same dish with the same notes is one row
		assertRow("剁椒鱼头", 2);
		// The 0 key adds one to the selected row, and DEL takes one away.
		press(menu, KeyEvent.KEYCODE_0);
		assertRow("剁椒鱼头", 3);
		press(menu, KeyEvent.KEYCODE_DEL);
		assertRow("剁椒鱼头", 2);

		// Each of these scans is refused with a toast: an unknown id, a command code instead of a
		// dish, and a sold-out dish.
		menu.scanResult("999");
		assertEquals("菜品信息不存在", toast());
		menu.scanResult("{\"cmd\":\"down\"}");
		assertEquals("请扫菜品二维码或条码", toast());
		menu.scanResult("202");
		assertEquals("菜品已售罄", toast());

		menu.scanResult("301"); // 米饭 sells from 2
		// A quantity below the dish's starting amount is raised to it. One DEL from 2 falls under
		// that minimum, so the row is deleted, not reduced, and only the fish-head row is left.
		assertEquals("米饭 起点数量为2, 已默认为您调整", toast());
		assertRow("米饭", 2);
		press(menu, KeyEvent.KEYCODE_DEL);
		assertEquals("米饭 起点数量为2,您已达下限,自动删除", toast());
		assertEquals(1, DishMenuService.query(app()).size());

		for (int i = 0; i < 4; i++) menu.scanResult("102"); // at most 3
		// The fourth scan is refused at the limit of 3, and the 0 key then hits the same limit
		// with a slightly different message text.
		assertEquals("农家小炒肉 限售数量为3, 您已达上限", toast());
		assertRow("农家小炒肉", 3);
		press(menu, KeyEvent.KEYCODE_0);
		assertEquals("农家小炒肉 限售数量为3,您已达上限", toast());
		// Three DEL presses take away all three portions and remove the row.
		press(menu, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL);
		assertEquals(1, DishMenuService.query(app()).size());

		// Only 剁椒鱼头 is left, at 2 x 88. The count label reads selected row over row count.
		assertEquals("￥：176", label(menu, R.id.menu_dish_amount));
		assertEquals("1/1", label(menu, R.id.menu_dish_num));
	}

	@Test
	public void aDishWithCookingNotesAsksForOne() {
		// Dish 103 has cooking notes, so opening it shows the note dialog first.
		MenuActivity menu = open(MenuActivity.class, extras("code", "103"));
		assertTrue(MenuNoteDialog.showing());
		press(shownDialog(), KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // 红烧, 5 a portion
		menu.scanResult("103");
		// F7 in the note dialog adds the dish without a note.
		press(shownDialog(), KeyEvent.KEYCODE_F7); // without a note
		menu.scanResult("103");
		// A second 红烧 order merges into the first 红烧 row and brings it to 2.
		press(shownDialog(), KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
		for (int i = 0; i < 5; i++) { // stock of 5
			menu.scanResult("103");
			press(shownDialog(), KeyEvent.KEYCODE_F7);
		}
		// The stock limit is checked per row: the plain row reaches 5 after four loop scans and
		// the fifth is refused, while the 红烧 row stays at 2.
		assertEquals("鲈鱼 库存数量为5, 您已达上限", toast());

		List<DishMenu> rows = DishMenuService.query(app());
		assertEquals(2, rows.size());
		// Rows come back in the order they were added. The noted row carries its note in
		// menuNotes, and the plain row has null there rather than an empty list.
		assertEquals("红烧", rows.get(0).getMenuNotes().get(0).getName());
		assertEquals(0, rows.get(0).getQuantity().compareTo(new BigDecimal(2)));
		assertNull(rows.get(1).getMenuNotes());
		assertEquals(0, rows.get(1).getQuantity().compareTo(new BigDecimal(5)));
		assertEquals("￥：486", label(menu, R.id.menu_dish_amount)); // 7 x 68 + 2 x 5
		assertEquals("2/2", label(menu, R.id.menu_dish_num));
		// DPAD_UP moves the selection from the second row to the first.
		press(menu, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("1/2", label(menu, R.id.menu_dish_num));
	}

	@Test
	public void digitsSearchByCodeOrQuickCode() {
		MenuActivity menu = open(MenuActivity.class, null);
		// With nothing ordered, the digit 1 opens the search dialog in code mode, and six dishes
		// match it.
		press(menu, KeyEvent.KEYCODE_1);
		Dialog search = shownDialog();
		assertEquals("编码检索", label(search, R.id.dialog_title));
		assertEquals(6, listed(search).size());
		// Typing 0 narrows the list to 101, 102 and 103, and DPAD_DOWN selects the second, so
		// ENTER orders 102.
		press(search, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(List.of("101", "102", "103"), listed(search));
		press(search, KeyEvent.KEYCODE_ENTER);
		assertRow("农家小炒肉", 1);

		press(menu, KeyEvent.KEYCODE_3);
		search = shownDialog();
		// F7 switches the search to quick codes and saves that choice as "letter" under
		// searchType.
		press(search, KeyEvent.KEYCODE_F7);
		assertEquals("快捷检索", label(search, R.id.dialog_title));
		assertEquals("letter", ShareFile.read(app(), "searchType", ""));
		// DEL clears the typed 3 and the 1 is ignored, so 3 then 5 is the quick code, which
		// matches only 101.
		press(search, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_1); // quick codes are typed with 2-9 only
		press(search, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_5);
		assertEquals(List.of("101"), listed(search));
		press(search, KeyEvent.KEYCODE_ENTER);
		// Choosing a result closes the dialog and adds a second row next to 102.
		assertTrue(!MenuFilterDialog.showing());
		assertEquals(2, DishMenuService.query(app()).size());
	}

	@Test
	public void editingARowChecksTheQuantityAndSetsTheUnit() throws Exception {
		MenuActivity menu = open(MenuActivity.class, extras("code", "102"));
		// ENTER on the selected row opens the detail editor for that row.
		press(menu, KeyEvent.KEYCODE_ENTER);
		MenuDetailActivity detail = follow(menu);
		EditText quantity = detail.findViewById(R.id.edit_menu_detail_num);
		// Two refused values in turn: 100 fails the general check and 4 exceeds the limit of 3,
		// and the row stays at 1.
		for (String[] refused : new String[][]{{"100", "菜品数量不合法"}, {"4", "农家小炒肉 限售数量为3"}}) {
			quantity.setText(refused[0]);
			press(detail, KeyEvent.KEYCODE_ENTER);
			assertEquals(refused[1], toast());
		}
		assertRow("农家小炒肉", 1);

		menu.scanResult("101");
		press(menu, KeyEvent.KEYCODE_ENTER);
		detail = follow(menu);
		quantity = detail.findViewById(R.id.edit_menu_detail_num);
		quantity.setText("2");
		// Picking the second unit sets the row's price to 48 as well as its unit.
		detail.findViewById(R.id.radio_menu_detail_unit2).performClick(); // 半份
		press(detail, KeyEvent.KEYCODE_ENTER);
		DishMenu row = DishMenuService.queryByMenuId(app(), "101").get(0);
		assertEquals("半份", row.getUnit());
		assertEquals(0, row.getPrice().compareTo(new BigDecimal(48)));
		assertEquals(0, row.getQuantity().compareTo(new BigDecimal(2)));
		// After saving, the editor goes back to the menu screen.
		assertEquals(MenuActivity.class.getName(), nextActivity(detail).getComponent().getClassName());

		// The editor can also be opened with a row passed as JSON in the dishMenu extra.
		detail = open(MenuDetailActivity.class, extras("dishMenu", com.alibaba.fastjson.JSON.toJSONString(row)));
		Menu dish = MenuService.queryById(app(), "101");
		// The second unit is removed from the stored dish before saving, and the row still keeps
		// 半份.
		dish.setUnitData(dish.getUnitData().subList(0, 1)); // 半份 is no longer sold
		MenuService.modifyMenu(app(), dish);
		press(detail, KeyEvent.KEYCODE_ENTER);
		assertEquals("半份", DishMenuService.queryByMenuId(app(), "101").get(0).getUnit());
	}

	@Test
	public void notesChosenOnTheNoteScreensAreSavedOnTheRow() throws Exception {
		MenuActivity menu = open(MenuActivity.class, extras("code", "101"));
		press(menu, KeyEvent.KEYCODE_ENTER);
		MenuDetailActivity detail = follow(menu);
		// F7 in the detail opens its more menu, and each entry there leads to a note screen that
		// returns to the detail.
		press(detail, KeyEvent.KEYCODE_F7);
		DetailMoreActivity more = follow(detail);
		press(more, KeyEvent.KEYCODE_ENTER); // 单品备注: the category's notes
		CateNoteActivity cate = follow(more);
		press(cate, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // tick 加辣
		// A long ENTER saves the ticked notes and returns, while a short ENTER toggles the
		// selected note.
		hold(cate, KeyEvent.KEYCODE_ENTER); // save
		assertEquals(List.of("加辣"), names(DishMenuService.queryByMenuId(app(), "101").get(0).getCateNotes()));
		detail = follow(cate);
		assertEquals("加辣", label(detail, R.id.tv_detail_cate_selected_note).trim());

		press(detail, KeyEvent.KEYCODE_F7);
		more = follow(detail);
		press(more, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // 烹饪方式: none for this dish
		MenuNoteActivity none = follow(more);
		// Dish 101 has no cooking notes, so ENTER on that screen just returns to the detail.
		press(none, KeyEvent.KEYCODE_ENTER);
		detail = follow(none);
		press(detail, KeyEvent.KEYCODE_F7);
		more = follow(detail);
		press(more, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // 其它备注
		MenuNoteActivity other = follow(more);
		press(other, KeyEvent.KEYCODE_ENTER); // tick 打包
		hold(other, KeyEvent.KEYCODE_ENTER);
		assertEquals(List.of("打包"), names(DishMenuService.queryByMenuId(app(), "101").get(0).getMenuNotes()));

		detail = follow(other);
		press(detail, KeyEvent.KEYCODE_F7);
		more = follow(detail);
		// The fourth entry opens the custom note editor.
		press(more, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
		CustomNoteActivity custom = follow(more);
		((EditText) custom.findViewById(R.id.edit_custom_note_name)).setText("不要香菜");
		// ENTER saves the typed text as the row's custom note, and the count check below shows the
		// notes did not split off a second row.
		press(custom, KeyEvent.KEYCODE_ENTER);
		DishMenu row = DishMenuService.queryByMenuId(app(), "101").get(0);
		assertEquals("不要香菜", row.getCustomNote());
		assertEquals(1, DishMenuService.query(app()).size());

		// The custom note editor returns to the menu screen, not to the detail.
		menu = follow(custom);
		TextView price = menu.findViewById(R.id.menu_lv_data).findViewById(R.id.menu_tv_item_price);
		// The price line lists the category note, the other note and the custom note, each
		// followed by a comma.
		assertEquals("￥:88 加辣,打包,不要香菜,", price.getText().toString());
		assertEquals("￥：90", label(menu, R.id.menu_dish_amount)); // 88 + 加辣 1 + 打包 1
	}

	@Test
	public void temporaryDishesAreNamedPricedAndOrdered() throws Exception {
		CustomMenuListActivity list = open(CustomMenuListActivity.class, null);
		// ENTER on the temporary dish list opens the editor for a new dish.
		press(list, KeyEvent.KEYCODE_ENTER);
		CustomMenuActivity custom = follow(list);
		((EditText) custom.findViewById(R.id.edit_custom_menu_name)).setText("时令野菜");
		// DPAD_DOWN moves from name to quantity and then to price. type sends digits as key
		// presses and the dot as KEYCODE_POWER.
		press(custom, KeyEvent.KEYCODE_DPAD_DOWN);
		type(custom, "2");
		press(custom, KeyEvent.KEYCODE_DPAD_DOWN);
		type(custom, "18.5");
		press(custom, KeyEvent.KEYCODE_ENTER);

		// The saved temporary dish gets menu id 901 and is flagged as a custom menu.
		DishMenu row = DishMenuService.queryByMenuId(app(), "901").get(0);
		assertEquals("时令野菜", row.getMenuName());
		assertEquals(0, row.getQuantity().compareTo(new BigDecimal(2)));
		assertEquals(0, row.getPrice().compareTo(new BigDecimal("18.5")));
		assertTrue(row.getCustomMenu());

		MenuActivity menu = follow(custom);
		press(menu, KeyEvent.KEYCODE_ENTER); // a custom row opens its own editor again
		custom = follow(menu);
		// One DPAD_DOWN reaches the quantity. The edit leaves it at 3 and updates the same row
		// instead of adding one.
		press(custom, KeyEvent.KEYCODE_DPAD_DOWN);
		type(custom, "3");
		press(custom, KeyEvent.KEYCODE_ENTER);
		assertEquals(1, DishMenuService.query(app()).size());
		assertEquals(0, DishMenuService.query(app()).get(0).getQuantity().compareTo(new BigDecimal(3)));
	}

	/**
	 * Finds the first row with the given dish name and compares its quantity by value. The name is
	 * the failure message, and the helper fails when no row has that name.
	 */
	private static void assertRow(String name, int quantity) {
		for (DishMenu row : DishMenuService.query(app())) {
			if (row.getMenuName().equals(name)) {
				assertEquals(name, 0, row.getQuantity().compareTo(new BigDecimal(quantity)));
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static List<String> names(List<Annotate> notes) {
		List<String> names = new ArrayList<>();
		for (Annotate note : notes) names.add(note.getName());
		return names;
	}

	/**
	 * Reads the dish ids shown in the search dialog's list, in adapter order.
	 */
	private static List<String> listed(Dialog search) {
		android.widget.ListView list = search.findViewById(R.id.lv_quick_menu);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.add(((com.galbelia.pda.data.entity.Menu) list.getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	/**
	 * Activity and Dialog share no findViewById type, so label has one overload for each.
	 */
	private static String label(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String label(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
