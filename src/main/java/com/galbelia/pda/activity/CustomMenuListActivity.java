/*
 * Lists the stored custom menus and lets the user pick one with up, down and OK keys. The chosen
 * Menu is turned into a new DishMenu with quantity 1 and its first price and unit. That dish is
 * passed to CustomMenuActivity as JSON, with backParent "customMenu" so its back key returns here.
 * Shift goes to MainActivity instead.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.adapter.CustomMenuAdapter;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>Title: CustomMenuListActivity.java</p> 
 * <p>Description: 自定义菜品列表</p>  
 */
public class CustomMenuListActivity extends BaseActivity {
	private Context context;
	private ListView lvMenuList;
	private CustomMenuAdapter adapter;
	private List<Menu> dataList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_menu_list);
		context = this;
		
		initActivity();
	}
	
	private void initActivity(){
		lvMenuList = (ListView)findViewById(R.id.custom_list_lv_data);
		dataList = MenuService.queryCustomMenu(context);
		
		adapter = new CustomMenuAdapter(context, dataList);
		lvMenuList.setAdapter(adapter);
		// Scrolls to the adapter's starting selection so that it is visible.
		lvMenuList.smoothScrollToPosition(adapter.selectPosition);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if(event.getAction() == KeyEvent.ACTION_UP){
			
			if(KeyUtil.EVENT_SHIFTS().contains(keyCode)){
				IntentMethod.intent(context, MainActivity.class, true);
				
			}else if(KeyUtil.EVENT_DOWNS().contains(keyCode)){
				// Movement stops at both ends: with four menus and the selection at 3, down does
				// nothing.
				if(adapter.selectPosition < AssertUtil.listSize(dataList)-1){
					adapter.changeSelected(adapter.selectPosition + 1);
					lvMenuList.smoothScrollToPosition(adapter.selectPosition);
				}
				
			}else if(KeyUtil.EVENT_UPS().contains(keyCode)){
				if(adapter.selectPosition > 0){
					adapter.changeSelected(adapter.selectPosition - 1);
					lvMenuList.smoothScrollToPosition(adapter.selectPosition);
				}
				
			}else if(KeyUtil.EVENT_OKS().contains(keyCode)){
				Object obj = adapter.getItem(adapter.selectPosition);
				// With no item at the selected position, the OK key does nothing.
				if(obj == null) return true;
				
				Menu curMenu = (Menu)obj;
				IntentMethod.intent(context, CustomMenuActivity.class, buildBundle(curMenu));
			}
		}
		// Every key event is consumed and never reaches the base class.
		return true;
	}
	
	private Bundle buildBundle(Menu menu){
		Bundle bundle = new Bundle();
		// No serial id is set on this dish, so a save in CustomMenuActivity takes its insert path
		// whenever AssertUtil.isNull treats the unset id as empty.
		DishMenu dishMenu = new DishMenu();
		dishMenu.setMenuId(menu.getId());
		dishMenu.setMenuName(menu.getName());
		dishMenu.setQuantity(BigDecimal.ONE);
		dishMenu.setPrice(menu.getFirstPrice());
		dishMenu.setUnit(menu.getFirstUnit());
		dishMenu.setCategoryId(menu.getCategoryId());
		
		// Tells CustomMenuActivity to return to this list rather than to MenuActivity.
		bundle.putString("backParent", "customMenu");
		bundle.putString("customMenu", JSONObject.toJSONString(dishMenu));
		return bundle;
	}
}
