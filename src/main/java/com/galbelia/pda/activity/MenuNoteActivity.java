/*
 * Shows the notes for one ordered dish and lets the user tick notes with hardware keys, then saves
 * them back onto the dish. initActivity rebuilds the dish from the JSON in the launch bundle,
 * checks its menu still exists and loads either the general note list or the notes for that menu.
 * Up/down key releases move adapter.selectPosition, and OK key releases toggle the note under it.
 * OK key presses reach onKeyDown through super.dispatchKeyEvent, which stores adapter.selectedNote
 * on the dish, persists it and opens MenuDetailActivity.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.adapter.MenuNoteAdapter;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.service.AnnotateService;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuNoteActivity extends BaseActivity {

	private Context context;

	private List<Annotate> notes;

	private ListView lvNoteView;

	private MenuNoteAdapter adapter;

	private DishMenu currentDishMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_note);
		context = this;
		initActivity();
	}

	private void initActivity() {
		Bundle bundle = IntentMethod.getBundle(this);
		// A missing "dishMenu" gives "", which fails the check below; a missing "actionCode" falls
		// through to the per-menu notes branch.
		String dishMenuStr = bundle.getString("dishMenu", "");
		String action= bundle.getString("actionCode", "menuNote");
		// Bad input returns before the adapter is built, so adapter and currentDishMenu stay null
		// for this instance.
		if (AssertUtil.isNull(dishMenuStr) || JsonUtil.isNotJson(dishMenuStr)) {
			IntentMethod.intent(context, MenuActivity.class);
			showToast("菜品信息不存在");
			return;
		}
		currentDishMenu = JSONObject.parseObject(dishMenuStr, DishMenu.class);
		Menu menu = MenuService.queryById(context, currentDishMenu.getMenuId());
		if(menu == null){
			showToast("菜品信息不存在");
			IntentMethod.intent(context, MenuActivity.class);
			return;
		}
		// "otherNote" loads the shared note list via query(context, "1"); every other action loads
		// only notes tied to this menu's id.
		if (action.equals("otherNote")) {
			notes = AnnotateService.query(context, "1");
		}else{
			notes = AnnotateService.queryByMenuId(context, menu.getId());
		}
		// An empty list is used so the adapter and the size checks always get a list.
		if (AssertUtil.isNull(notes)) {
			notes = new ArrayList<Annotate>();
		}
		lvNoteView = (ListView) findViewById(R.id.lv_menu_note_list);
		adapter = new MenuNoteAdapter(context, notes);
		// The adapter starts from the notes already stored on the dish, so earlier choices show as
		// selected.
		adapter.selectedNote = currentDishMenu.getMenuNotes();
		lvNoteView.setAdapter(adapter);
		lvNoteView.smoothScrollToPosition(adapter.selectPosition);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The focused note list takes a short OK's key-down, so this runs for a held OK, or for
		// any OK on an empty list, and saves the notes ticked by earlier presses.
		if(KeyUtil.EVENT_OKS().contains(keyCode)){
			currentDishMenu.setMenuNotes(adapter.selectedNote);
			modifyDishMenu();
			Bundle bundle = new Bundle();
			bundle.putString("dishMenu", JSONObject.toJSONString(currentDishMenu));
			IntentMethod.intent(context, MenuDetailActivity.class, bundle);
		}
		return false;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			int keyCode = event.getKeyCode();
			if (KeyUtil.EVENT_DOWNS().contains(keyCode) || KeyUtil.EVENT_UPS().contains(keyCode)) {
				int position = adapter.selectPosition;
				if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
					// Clamps at the last row: with 3 notes, position 2 stays 2 because 2 < 2 is
					// false.
					if (position < AssertUtil.listSize(notes) - 1) {
						position += 1;
					}
				}
				if (KeyUtil.EVENT_UPS().contains(keyCode)) {
					if (adapter.selectPosition > 0) {
						position -= 1;
					}
				}
				adapter.changeSelected(position);
				lvNoteView.smoothScrollToPosition(position);
			} else if(KeyUtil.EVENT_SHIFTS().contains(keyCode)){
				Bundle bundle = new Bundle();
				bundle.putString("dishMenu", JSONObject.toJSONString(currentDishMenu));
				IntentMethod.intent(context, MenuDetailActivity.class, bundle);
			} else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				if(event.getAction() == KeyEvent.ACTION_UP && !event.isLongPress() && AssertUtil.listSize(notes) > 0){
					adapter.changeChecked(adapter.selectPosition);
				}
			}
		}
		// Every event still goes to super, which is how OK key-down reaches onKeyDown.
		return super.dispatchKeyEvent(event);
	}
	
	private void modifyDishMenu() {
		DishMenuService.update(context, currentDishMenu);
		IntentMethod.intent(context, MenuActivity.class);
	}
}
