/*
 * Lets the user pick notes for one ordered dish. It receives the dish as JSON under "dishMenu",
 * looks up its category and loads the notes for that category's annotateTypeId into a
 * CateNoteAdapter. Up and down keys move the selection, and a short OK release toggles the
 * highlighted note. An OK key-down writes the chosen notes back to the dish, updates it in storage
 * and then opens MenuActivity and then MenuDetailActivity. Shift returns to MenuDetailActivity
 * with the dish unchanged.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.adapter.CateNoteAdapter;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.Category;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.service.AnnotateService;
import com.galbelia.pda.data.service.CategoryService;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.List;

/**
 * <p>Title: CateNoteActivity.java</p>
 * <p>Description: 菜品备注</p>
 */
public class CateNoteActivity extends BaseActivity {
	
	private Context context;
	private ListView lvNoteView;
	
	private CateNoteAdapter adapter;
	private List<Annotate> notes;
	private DishMenu currentDishMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cate_note);
		
		context = this;
		initActivity();
	}
	
	private void initActivity(){
		Bundle bundle = IntentMethod.getBundle(this);
		String dishMenuJSON = bundle.getString("dishMenu", "");
		// A missing or non-JSON dish sends the user back to MenuActivity; the fields stay unset in
		// that case.
		if(AssertUtil.isNull(dishMenuJSON) 
				|| JsonUtil.isNotJson(dishMenuJSON)){
			IntentMethod.intent(context, MenuActivity.class);
			showToast("菜品信息不存在");
			return;
		}
		currentDishMenu = JSONObject.parseObject(dishMenuJSON, DishMenu.class);
		Category category = CategoryService.query(context, currentDishMenu.getCategoryId());
		// Without a category there is no note type to load, so the screen closes.
		if(category == null){
			showToast("备注信息不存在");
			finish();
			return;
		}
		notes = AnnotateService.query(context, category.getAnnotateTypeId());
		
		lvNoteView = (ListView)findViewById(R.id.lv_cate_note_list);
		
		adapter = new CateNoteAdapter(context, notes);
		// Marks the notes the dish already has as selected before the list is shown.
		adapter.selectedNote = currentDishMenu.getCateNotes();
		lvNoteView.setAdapter(adapter);
		lvNoteView.smoothScrollToPosition(adapter.selectPosition);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_UP){
			int keyCode = event.getKeyCode();
			if(KeyUtil.EVENT_DOWNS().contains(keyCode) 
					|| KeyUtil.EVENT_UPS().contains(keyCode)){
				int index = adapter.selectPosition;
				// Movement is clamped at both ends: with three notes and the selection at 2, down
				// leaves it at 2.
				if(KeyUtil.EVENT_DOWNS().contains(keyCode) && index < AssertUtil.listSize(notes) - 1){
					index++;
				}
				if(KeyUtil.EVENT_UPS().contains(keyCode) && adapter.selectPosition > 0){
					index--;
				}
				adapter.changeSelected(index);
				lvNoteView.smoothScrollToPosition(index);
				
			}else if(KeyUtil.EVENT_SHIFTS().contains(keyCode)){
				Bundle bundle = new Bundle();
				// Sends the dish as it arrived, so any note changes not yet saved are dropped.
				bundle.putString("dishMenu", JSONObject.toJSONString(currentDishMenu));
				IntentMethod.intent(context, MenuDetailActivity.class, bundle);
				
			}else if(KeyUtil.EVENT_OKS().contains(keyCode) && event.getAction() == KeyEvent.ACTION_UP 
                  && event.isLongPress() == false && AssertUtil.listSize(notes) > 0){
				// Fires on OK release. The focused note list takes a short press's key-down, so
				// only a held OK reaches onKeyDown and saves; an empty list has nothing to tick.
				adapter.changeChecked(adapter.selectPosition);
			}
		}
		return super.dispatchKeyEvent(event);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyUtil.EVENT_OKS().contains(keyCode)){
			// Copies the adapter's selected notes onto the dish, so they are stored before the
			// dish is sent on.
			currentDishMenu.setCateNotes(adapter.selectedNote);
			modifyDishMenu();
			
			Bundle bundle = new Bundle();
			bundle.putString("dishMenu", JSONObject.toJSONString(currentDishMenu));
			IntentMethod.intent(context, MenuDetailActivity.class, bundle);
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}
	
	private void modifyDishMenu(){
		// Stores the changed dish and opens MenuActivity; the caller then opens MenuDetailActivity
		// on top of it.
		DishMenuService.update(context, currentDishMenu);
		IntentMethod.intent(context, MenuActivity.class);
	}
	
	
}
