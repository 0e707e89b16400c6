/*
 * Shows a read-only list of order details with their total price and a position counter. The
 * details arrive as a JSON array in the launch bundle and are handed to PaddmAdapter. Up/down key
 * releases move the adapter's selection and recompute the footer, and Shift goes back to the main
 * screen.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galbelia.pda.R;
import com.galbelia.pda.adapter.PaddmAdapter;
import com.galbelia.pda.model.OrderDetail;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.math.BigDecimal;
import java.util.List;

public class PaddmActivity extends BaseActivity {

	private Context context;

	private TextView tvDishAmount;

	private TextView tvDishNum;

	private ListView lvDishMenu;

	private List<OrderDetail> menuList;

	private PaddmAdapter adapter;

	private Bundle bundle;
	
	/**
	 * Replaced in initActivity by the bundle's "dataList" value, which can be null.
	 */
	String dataList="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paddm);
		context = this;
		initActivity();
	}

	private void initActivity() {
		tvDishNum = (TextView) findViewById(R.id.paddm_dish_num);
		tvDishAmount = (TextView) findViewById(R.id.paddm_dish_amount);
		lvDishMenu = (ListView) findViewById(R.id.paddm_lv_data);
		bundle = IntentMethod.getBundle(this);
	    dataList = bundle.getString("dataList");
		if (AssertUtil.nonNull(dataList)) {
			menuList = JSONArray.parseArray(dataList, OrderDetail.class);
		}
		adapter = new PaddmAdapter(context, menuList);
		lvDishMenu.setAdapter(adapter);
		lvDishMenu.smoothScrollToPosition(adapter.selectPosition);
		calcDishCount();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_UP) {
			// Shift is the only way out of this screen from the keys handled here.
			if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
				IntentMethod.intent(context, MainActivity.class, true);
			} else if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
				if (adapter.selectPosition < AssertUtil.listSize(menuList) - 1) {
					adapter.changeSelected(adapter.selectPosition + 1);
					lvDishMenu.smoothScrollToPosition(adapter.selectPosition);
				}
				// Recomputed after every up/down release so the counter follows the selection,
				// even when the move was blocked at either end.
				calcDishCount();
			} else if (KeyUtil.EVENT_UPS().contains(keyCode)) {
				if (adapter.selectPosition > 0) {
					adapter.changeSelected(adapter.selectPosition - 1);
					lvDishMenu.smoothScrollToPosition(adapter.selectPosition);
				}
				calcDishCount();
			}
			// All key releases are consumed here; only non-release events reach super.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

    /**
     * Sums quantity × price over all details and rounds half-up to 2 places: 3 × 8.50 plus 1 ×
     * 2.25 gives 27.75. An empty list shows BigDecimal.ZERO unrounded.
     */
    private void calcDishCount() {
		BigDecimal totalAmount = BigDecimal.ZERO;
		if (AssertUtil.listSize(menuList) > 0) {
			for (OrderDetail orderDetail : menuList) {
				totalAmount = totalAmount.add(orderDetail.getQuantity().multiply(orderDetail.getPrice()));
			}
			totalAmount = totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		tvDishAmount.setText(String.format("￥：%s", totalAmount));
		tvDishNum.setText(String.format("%s/%s", adapter.selectPosition + 1, AssertUtil.listSize(menuList)));
	}
}
