/*
 * Lists the dishes of an existing order so the user can select dishes for an operation and, in
 * modify mode, open an edit dialog with the number keys. initActivity parses the order details
 * from the bundle, keeps only modified ones in modify mode, and restores an earlier selection map
 * into the adapter. Shift passes the list, the selection and the login and order fields to
 * OptionMoreActivity through buildBundle, and that screen's cancel sends them back here. While
 * MenuOptionDialog is showing, keys skip the list handling entirely.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.adapter.OptionOrderAdapter;
import com.galbelia.pda.model.OrderDetail;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.MenuOptionDialog;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.MediaUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OptionOrderActivity extends BaseActivity {

	private Context context;

	private OptionOrderActivity activity;
	
	/**
	 * True only in modify mode when a detail list was given; it is passed to both the adapter and
	 * the edit dialog.
	 */
	private boolean modifyFlag = false;

	private TextView tvDishAmount;

	private TextView tvDishNum;

	private ListView lvDishMenu;

	private List<OrderDetail> menuList;

	private OptionOrderAdapter adapter;

	private Bundle bundle;

	private String activityCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_option_order);
		activity = this;
		context = this;
		initActivity();
	}

	private void initActivity() {
		tvDishNum = (TextView) findViewById(R.id.option_order_dish_num);
		tvDishAmount = (TextView) findViewById(R.id.option_order_dish_amount);
		lvDishMenu = (ListView) findViewById(R.id.option_order_lv_data);
		bundle = IntentMethod.getBundle(this);
		activityCode = bundle.getString("activityCode");
		String dataList = bundle.getString("dataList");
		String selectedMap = bundle.getString("selectedMap");
		if (AssertUtil.nonNull(dataList)) {
			menuList = JSONArray.parseArray(dataList, OrderDetail.class);
		}
		// Modify mode keeps only details whose modify flag is true: 5 details with 2 flagged leave
		// 2 rows.
		if(AssertUtil.nonNull(activityCode) && activityCode.equals("modify") && AssertUtil.nonNull(menuList)){
			modifyFlag = true;
			List<OrderDetail> modifyList = new ArrayList<OrderDetail>();
			for (OrderDetail orderDetail : menuList) {
				if(AssertUtil.nonNull(orderDetail.getModify()) && orderDetail.getModify()){
					modifyList.add(orderDetail);
				}
			}
			menuList = modifyList;
		}
		
		adapter = new OptionOrderAdapter(context, menuList, modifyFlag);
		// Restores the selection made before a round trip through OptionMoreActivity.
		adapter.cancelMap = JsonUtil.toMap(selectedMap);
		lvDishMenu.setAdapter(adapter);
		lvDishMenu.smoothScrollToPosition(adapter.selectPosition);
		calcDishCount();
		showToast("单击确定键选择或取消菜品");
		MediaUtil.getInstance().playerStart(R.raw.option_menu);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int keyCode = event.getKeyCode();
		// With the dialog open, every key goes straight to super so the list selection does not
		// move underneath it.
		if(MenuOptionDialog.showing()){
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
				// Without a selection map there is nothing to operate on, so Shift returns to the
				// main screen instead.
				if(AssertUtil.nonNull(adapter.cancelMap)){
					IntentMethod.intent(context, OptionMoreActivity.class, buildBundle(), true);
				}else{
					IntentMethod.intent(context, MainActivity.class, true);
				}
			} else if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
				if (adapter.selectPosition < AssertUtil.listSize(menuList) - 1) {
					adapter.changeSelected(adapter.selectPosition + 1);
					lvDishMenu.smoothScrollToPosition(adapter.selectPosition);
				}
				calcDishCount();
			} else if (KeyUtil.EVENT_UPS().contains(keyCode)) {
				if (adapter.selectPosition > 0) {
					adapter.changeSelected(adapter.selectPosition - 1);
					lvDishMenu.smoothScrollToPosition(adapter.selectPosition);
				}
				calcDishCount();
			} else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				checkedOption(keyCode);
			} else if (KeyUtil.KEY_NUM().contains(keyCode)){
				checkedOption(keyCode);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}	

	private void checkedOption(final int keyCode) {
		Object obj = adapter.getItem(adapter.selectPosition);
		if(obj != null){
			OrderDetail orderDetail = (OrderDetail) obj;
			if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				// Dishes already served cannot be selected; a toast and a sound explain the
				// refusal.
				if(AssertUtil.nonNull(orderDetail.getOutTag()) && orderDetail.getOutTag()){
					showToast("此菜品已上，请到收银台进行相关操作");
				    MediaUtil.getInstance().playerStart(R.raw.option_outtag);
				    return;
				}
				adapter.changeChecked(adapter.selectPosition);
			}else if(KeyUtil.KEY_NUM().contains(keyCode)){
				// Outside modify mode number keys do nothing; served dishes are refused here as
				// well.
				if(AssertUtil.nonNull(activityCode) && activityCode.equals("modify")){
					if(AssertUtil.nonNull(orderDetail.getOutTag()) && orderDetail.getOutTag()){
						showToast("此菜品已上，请到收银台进行相关操作");
						MediaUtil.getInstance().playerStart(R.raw.option_outtag);
						return;
					}
					MenuOptionDialog.alertOption(activity, adapter, keyCode, modifyFlag);
				}
			}
		}
	}

	/**
	 * The list written here is the filtered one in modify mode; filtering it again on return keeps
	 * the same rows because each already has modify set.
	 */
	private Bundle buildBundle() {
		Bundle args = new Bundle();
		args.putString("activityCode", activityCode);
		args.putString("loginCode", bundle.getString("loginCode"));
		args.putString("loginPwd", bundle.getString("loginPwd"));
		args.putString("orderId", bundle.getString("orderId"));
		args.putString("tableId", bundle.getString("tableId"));
		args.putString("dataList", JSONObject.toJSONString(menuList));
		args.putString("selectedMap", JSONObject.toJSONString(adapter.cancelMap));
		return args;
	}

    /**
     * Total is the sum of quantity times price rounded half-up to 2 places: 2 × 12.345 gives
     * 24.690, shown as 24.69. The counter shows selectPosition + 1 over the list size, e.g. "1/3".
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
