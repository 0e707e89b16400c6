/*
 * Shows the actions available for dishes selected on OptionOrderActivity and sends the chosen
 * operation to the server. The launch bundle carries the selection as a JSON map plus table, order
 * and login fields. initActivity picks the normal or the modify action list from activityCode. An
 * OK key release dispatches on the selected item's code: go back, go home, or build an OrderOption
 * from the selected details and pass it to OptionOrderService.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.galbelia.pda.R;
import com.galbelia.pda.adapter.OptionMoreAdapter;
import com.galbelia.pda.model.MenuTree;
import com.galbelia.pda.model.MenuTreeBuilder;
import com.galbelia.pda.model.OrderDetail;
import com.galbelia.pda.model.OrderOption;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.http.OptionOrderService;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OptionMoreActivity extends BaseActivity {

	private Context context = null;

	private List<MenuTree> treeList;

	private OptionMoreAdapter adapter;

	private ListView lvMenuTree;

	private String selectedMap;

	private Bundle currentBundle;

	private String activityCode;

	private String serial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_option_more);
		// The serial is created once per screen instance: 32 hex characters once the hyphens are
		// removed. Every request sent from the same screen reuses it.
		serial = UUID.randomUUID().toString().replaceAll("-", "");
		context = this;
		initActivity();
	}

	private void initActivity() {
		currentBundle = IntentMethod.getBundle(this);
		selectedMap = currentBundle.getString("selectedMap");
		activityCode = currentBundle.getString("activityCode");
		treeList = MenuTreeBuilder.optionSendTrees();
		// Only an exact "modify" swaps in the modify action list; a null or other code keeps the
		// normal send list.
		if(AssertUtil.nonNull(activityCode) && activityCode.equals("modify")){
			treeList = MenuTreeBuilder.modifySendTrees();
		}
		lvMenuTree = (ListView) findViewById(R.id.option_more_lv_nav);
		adapter = new OptionMoreAdapter(context, treeList);
		lvMenuTree.setAdapter(adapter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			int keyCode = event.getKeyCode();
			if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
				if (adapter.selectPosition < AssertUtil.listSize(treeList) - 1) {
					adapter.changeSelected(adapter.selectPosition + 1);
					lvMenuTree.smoothScrollToPosition(adapter.selectPosition);
				}
			} else if (KeyUtil.EVENT_UPS().contains(keyCode)) {
				if (adapter.selectPosition > 0) {
					adapter.changeSelected(adapter.selectPosition - 1);
					lvMenuTree.smoothScrollToPosition(adapter.selectPosition);
				}
			} else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				MenuTree menuTree = (MenuTree) adapter.getItem(adapter.selectPosition);
				// Cancel hands back the bundle it received unchanged, so OptionOrderActivity
				// rebuilds the same list and selection map.
				if(menuTree.getCode().equals("cancel")){
					IntentMethod.intent(context, OptionOrderActivity.class, currentBundle);
				}else if(menuTree.getCode().equals("home")){
					IntentMethod.intent(context, MainActivity.class);
				}else if(menuTree.getCode().contains("option")){
					// Only the map's values are sent; the keys are dropped and the order of
					// details follows the map's iteration order.
					Map<String, OrderDetail> cancelMap = JsonUtil.toMap(selectedMap);
					if(AssertUtil.nonNull(cancelMap)){
						List<OrderDetail> selectedList = new ArrayList<OrderDetail>();
						for (Map.Entry<String, OrderDetail> entry : cancelMap.entrySet()) {
							selectedList.add(entry.getValue());
						}
						BaseRequest request = new BaseRequest();
						OrderOption option = new OrderOption();
						request.setSerial(serial);
						request.setBody(option);
						option.setDetails(selectedList);
						option.setOptionType(menuTree.getCode());
						// Table, order and waiter login values are copied as given from the launch
						// bundle.
						option.setTableId(currentBundle.getString("tableId"));
						option.setOrderId(currentBundle.getString("orderId"));
						option.setWaiterCode(currentBundle.getString("loginCode"));
						option.setWaiterPwd(currentBundle.getString("loginPwd"));
						OptionOrderService.getInstance().optionOrder(context, request);
					}else{
						showToast("未选择要操作的菜品");
					}
				}
			}
			// All key releases are consumed whether or not a branch matched.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
