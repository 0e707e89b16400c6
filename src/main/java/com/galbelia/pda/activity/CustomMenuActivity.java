/*
 * Edits the name, quantity and price of a custom dish, which arrives as JSON under "customMenu".
 * Fields are filled from that dish, with the quantity preset to 1. All key handling runs through
 * dispatchKeyEvent on key release. Shift goes back to the screen named by "backParent". OK either
 * closes the keyboard or saves. Other keys are passed to BaseActivity.controlFocus, which moves
 * focus between the three fields in etControl and types digits and dots into them. The save
 * inserts a new dish under a fresh UUID, or updates the dish if it already has a serial id.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Title: CustomMenuActivity.java</p> 
 * <p>Description: 自定义菜品</p>
 */
public class CustomMenuActivity extends BaseActivity {
	
	private Context context;
	private Bundle bundle;
	private EditText editName, editNum, editPrice;
	private TextView tvUnit;
	
	private DishMenu customMenu;
	private InputMethodManager imm;
	
	/**
	 * Either "dishMenu" (the default) or any other value; only "dishMenu" returns to MenuActivity,
	 * and anything else returns to CustomMenuListActivity.
	 */
	private String backParent;
	
	private Logger logger = LoggerFactory.getLogger(CustomMenuActivity.class);
	
	/**
	 * Order used by controlFocus for up and down moves: name, then quantity, then price.
	 */
	private List<EditText> etControl = new ArrayList<EditText>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_custom_menu);
		context = this;
		
		initActivity();
	}
	
	private void initActivity(){
		bundle = IntentMethod.getBundle(this);
		String customMenuJSON = bundle.getString("customMenu", "");
		backParent = bundle.getString("backParent", "dishMenu");
		
		// With no valid dish JSON the user is sent back to MenuActivity; the fields stay null
		// after this.
		if(AssertUtil.isNull(customMenuJSON) || JsonUtil.isNotJson(customMenuJSON)){
			IntentMethod.intent(context, MenuActivity.class);
			showToast("菜品信息不存在");
			return;
		}
		
		editName = (EditText)findViewById(R.id.edit_custom_menu_name);
		editNum = (EditText)findViewById(R.id.edit_custom_menu_num);
		tvUnit = (TextView)findViewById(R.id.tv_custom_menu_unit);
		editPrice = (EditText)findViewById(R.id.edit_custom_menu_price);

		customMenu = JSONObject.parseObject(customMenuJSON, DishMenu.class);
		
		editName.setText(customMenu.getMenuName());
		tvUnit.setText(customMenu.getUnit());
		editNum.setText("1");
		editPrice.setText(String.format("%s", ConvertUtil.decimalFormat(customMenu.getPrice())));
		
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Quantity and price use numeric input, and their soft keyboards are hidden, so they are
		// filled from hardware keys.
		editNum.setInputType(InputType.TYPE_CLASS_NUMBER);
		editPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
		imm.hideSoftInputFromWindow(editNum.getWindowToken(), 0); 
		imm.hideSoftInputFromWindow(editPrice.getWindowToken(), 0); 
		
		editName.requestFocus();
		etControl.add(editName);
		etControl.add(editNum);
		etControl.add(editPrice);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_UP){
			int keyCode = event.getKeyCode();
			if(KeyUtil.EVENT_SHIFTS().contains(keyCode)){
				if(backParent.equals("dishMenu")){
					IntentMethod.intent(context, MenuActivity.class);
				}else{
					IntentMethod.intent(context, CustomMenuListActivity.class);
				}
				
			}else if(KeyUtil.EVENT_OKS().contains(keyCode)){
				View curFocus = this.getWindow().getCurrentFocus();
				// The first OK on the name field only closes its soft keyboard; an OK on any other
				// field, or with the keyboard closed, saves.
				if(curFocus == this.editName && imm.isActive(this.editName)){
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
				}else{
					saveDishMenu();
				}
				
			}else{
				if(KeyUtil.EVENT_DOWNS().contains(keyCode) 
						|| KeyUtil.EVENT_UPS().contains(keyCode)){
					// The keyboard is hidden before focus moves, so it does not stay open over a
					// numeric field.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
				}
				controlFocus(etControl, keyCode);
			}
		}
		// Returning true without calling super consumes every key event, so the fields change only
		// through controlFocus.
		return true;
	}

	private void saveDishMenu(){
		try{
			//名称
			customMenu.setMenuName(ConvertUtil.toString(editName, customMenu.getMenuName()));
			//数量
			customMenu.setQuantity(ConvertUtil.toDecimal(editNum, BigDecimal.ONE));			
			//价格
			customMenu.setPrice(ConvertUtil.toDecimal(editPrice, customMenu.getPrice()));
			//单位
			customMenu.setUnit(customMenu.getUnit());
			//自定义菜品
			customMenu.setCustomMenu(true);

			//判断菜品数量
			if(customMenu.getQuantity().compareTo(new BigDecimal(99)) == 1){
				showToast("菜品数量不合法");
				return;
			}
			// A dish without a serial id gets a new random UUID and is inserted; otherwise the
			// stored dish is updated.
			if(AssertUtil.isNull(customMenu.getSerialId())){
				customMenu.setSerialId(UUID.randomUUID().toString());
				DishMenuService.save(context, customMenu);
			}else{
				DishMenuService.update(context, customMenu);
			}
			
			IntentMethod.intent(context, MenuActivity.class);
			
		}catch(Exception e){
			showToast("自定义菜品保存失败");
			logger.error("自定义菜品保存失败", e);
		}
	}
}
