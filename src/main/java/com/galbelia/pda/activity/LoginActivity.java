/*
 * Collects waiter code, password, table number and, for dish orders, the diner count, then sends
 * the request that matches the caller's "activity" extra. Fields are prefilled from the saved
 * "user" and "tableOption" preferences, and focus goes to the first empty one. On OK the fields
 * are checked in order and the credentials are stored, left blank unless the device remembers
 * them. A request tagged with this screen's serial then goes to DishOrderService,
 * QueryOrderService or PrintOrderService. Shift keys return to MainActivity, and other keys go to
 * controlFocus.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.model.Device;
import com.galbelia.pda.model.DishOrder;
import com.galbelia.pda.model.OrderOption;
import com.galbelia.pda.model.Users;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.http.DishOrderService;
import com.galbelia.pda.service.http.PrintOrderService;
import com.galbelia.pda.service.http.QueryOrderService;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.ShareFile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoginActivity extends BaseActivity {

	/**
	 * Fields handed to controlFocus, in the order they are added in initActivity.
	 */
	private List<EditText> etControl = new ArrayList<>();

	private InputMethodManager imm;
	private EditText editWaiterCode;
	private EditText editWaiterPwd;
	private EditText editOrderTable;
	private EditText editOrderPeople;
	private TextView tvOrderPeople;

	private Context context;
	/**
	 * Created once per screen and shared by the request envelope and the dish order, so repeated
	 * OK presses on the same screen reuse it.
	 */
	private String serial; // 订单号
	private Bundle bundle;
	private String activityName;
	private List<Annotate> totalNoteList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// A UUID with its dashes removed, leaving 32 hex characters.
		serial = UUID.randomUUID().toString().replaceAll("-", "");
		context = this;

		bundle = IntentMethod.getBundle(this);
		activityName = bundle.getString("activity");

		// Without an "activity" extra the screen goes home and initActivity is skipped, so the
		// edit fields are never looked up.
		if (AssertUtil.isNull(activityName)) {
			showToast("未取到页面传参，返回首页");
			IntentMethod.intent(context, MainActivity.class);
		} else {
			initActivity();
		}
	}

	/**
	 * The people field counts as shown unless it is GONE; initActivity makes it visible only for
	 * "dishMenu".
	 */
	private boolean peopleEditIsShow() {
		return editOrderPeople.getVisibility() != View.GONE;
	}

	private void initActivity() {
		editWaiterCode = findViewById(R.id.edit_waiter_code);
		editWaiterPwd = findViewById(R.id.edit_waiter_pwd);
		editOrderTable = findViewById(R.id.edit_task_table);
		editOrderPeople = findViewById(R.id.edit_order_people);
		tvOrderPeople = findViewById(R.id.tv_order_people);

		etControl.add(editWaiterCode);
		etControl.add(editWaiterPwd);
		etControl.add(editOrderTable);
		etControl.add(editOrderPeople);

		imm.hideSoftInputFromWindow(editWaiterCode.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(editWaiterPwd.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(editOrderTable.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editOrderPeople.getWindowToken(), 0);

        if (activityName.equals("dishMenu")) {
            editOrderPeople.setVisibility(View.VISIBLE);
            tvOrderPeople.setVisibility(View.VISIBLE);
            // totalNotes is an optional JSON array of Annotate for the whole order. When it is
            // absent, totalNoteList stays null and is passed on as null.
            String totalNotes = bundle.getString("totalNotes");
            if (AssertUtil.nonNull(totalNotes)) {
                totalNoteList = JSONArray.parseArray(totalNotes, Annotate.class);
            }
        } else {
            editOrderPeople.setVisibility(View.GONE);
            tvOrderPeople.setVisibility(View.GONE);
        }

		String userJson = ShareFile.read(context, ShareFile.SHARE_USER, "");
		if (AssertUtil.nonNull(userJson)) {
			Users user = JSONObject.parseObject(userJson, Users.class);
			if (user != null) {
				editWaiterCode.setText(user.getCode());
				editWaiterPwd.setText(user.getPwd());
			}
		}

		String datas = ShareFile.read(context, ShareFile.SHARE_TABLE, "");
		if (AssertUtil.nonNull(datas)) {
			// "tableOption" is read as "table,people", so "12,4" fills table 12 and 4 people. A
			// value that does not split into exactly two parts is ignored.
			if (datas.split(",").length == 2) {
				String[] arr = datas.split(",");
				editOrderTable.setText(arr[0]);
				editOrderPeople.setText(arr[1]);
			}
		}

		// Focus lands on the first empty field in entry order; the people field counts only when
		// visible.
		if (AssertUtil.isNull(editWaiterCode.getText())) {
			editWaiterCode.requestFocus();
		} else if (AssertUtil.isNull(editWaiterPwd.getText())) {
			editWaiterPwd.requestFocus();
		} else if (AssertUtil.isNull(editOrderTable.getText())) {
			editOrderTable.requestFocus();
		} else if (peopleEditIsShow() && AssertUtil.isNull(editOrderPeople.getText())) {
		    editOrderPeople.requestFocus();
        }

		editWaiterCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		editWaiterPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
		editOrderTable.setInputType(InputType.TYPE_CLASS_NUMBER);
		editOrderPeople.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
				executeBack();
			} else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				executeTask();
			} else {
			    controlFocus(etControl, keyCode);
            }
		}

		// All events are consumed, and only ACTION_UP triggers anything.
		return true;
	}

	private void executeBack() {
		IntentMethod.intent(context, MainActivity.class);
	}

	private void executeTask() {
		if (AssertUtil.isNull(editWaiterCode.getText())) {
			showToast("点菜员账号不能为空");
			editWaiterCode.requestFocus();
			return;
		} 
		
		if (AssertUtil.isNull(editWaiterPwd.getText())) {
			showToast("点菜员密码不能为空");
			editWaiterPwd.requestFocus();
			return;
		} 
		
		if (AssertUtil.isNull(editOrderTable.getText())) {
			showToast("桌号不能为空");
			editOrderTable.requestFocus();
			return;
		} 
		
		// The diner count is required only while its field is visible, that is, for dish orders.
		if (peopleEditIsShow() && AssertUtil.isNull(editOrderPeople.getText())) {
			showToast("就餐人数不能为空");
            editOrderPeople.requestFocus();
			return;
		}

		Device device = ShareFile.read(context, ShareFile.SHARE_DEVICE, Device.class);
        Users user = new Users();
		// Credentials are kept only when the device config has rememberMe set to true. Otherwise
		// an empty Users is written, which overwrites any saved login.
		if (device != null && device.getRememberMe() != null && device.getRememberMe()) {
            user.setCode(ConvertUtil.toString(editWaiterCode));
            user.setPwd(ConvertUtil.toString(editWaiterPwd));
        }
        ShareFile.write(context, ShareFile.SHARE_USER, JSONObject.toJSONString(user));

		if (activityName.equals("dishMenu")) {
            BaseRequest request = buildRequestParam();
            DishOrder dishOrder = new DishOrder();
            request.setBody(dishOrder);

            dishOrder.setSerial(serial);
            dishOrder.setTotalNotes(totalNoteList);

            // Every locally saved dish goes into the order. Each gets mergeNotes built from its
            // category notes followed by its own menu notes, and either list may be absent.
            List<DishMenu> menuList = DishMenuService.query(context);
            for (DishMenu dishMenu : menuList) {
                List<Annotate> notes = new ArrayList<>();
                if (AssertUtil.nonNull(dishMenu.getCateNotes())) {
                    notes.addAll(dishMenu.getCateNotes());
                }
                if (AssertUtil.nonNull(dishMenu.getMenuNotes())) {
                    notes.addAll(dishMenu.getMenuNotes());
                }
                dishMenu.setMergeNotes(notes);
            }

            dishOrder.setDishMenus(menuList);
            dishOrder.setTableId(ConvertUtil.toString(editOrderTable));
            // In this branch the people field is visible and has passed the non-empty check above.
            dishOrder.setPeopleNum(ConvertUtil.toInteger(editOrderPeople));
            dishOrder.setWaiterCode(ConvertUtil.toString(editWaiterCode));
            dishOrder.setWaiterPwd(ConvertUtil.toString(editWaiterPwd));

            DishOrderService.getInstance().dishOrder(context, request);
		} else if (queryOrderOption.contains(activityName)) {
            BaseRequest request = buildRequestParam();
            OrderOption option = new OrderOption();
            request.setBody(option);
            option.setTableId(ConvertUtil.toString(editOrderTable));
            option.setWaiterCode(ConvertUtil.toString(editWaiterCode));
            option.setWaiterPwd(ConvertUtil.toString(editWaiterPwd));

            QueryOrderService.getInstance().queryOrder(context, request, activityName);
		} else if (activityName.equals("print")) {
            BaseRequest request = buildRequestParam();
            OrderOption option = new OrderOption();
            request.setBody(option);
            option.setTableId(ConvertUtil.toString(editOrderTable));
            option.setWaiterCode(ConvertUtil.toString(editWaiterCode));
            option.setWaiterPwd(ConvertUtil.toString(editWaiterPwd));

            PrintOrderService.getInstance().printOrder(context, request);
        }
	}

	/**
	 * Builds a new envelope carrying only the screen's serial; each caller attaches its own body.
	 */
	private BaseRequest buildRequestParam() {
        BaseRequest request = new BaseRequest();
        request.setSerial(serial);
        return request;
    }

}
