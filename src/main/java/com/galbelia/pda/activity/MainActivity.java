/*
 * Lists the main menu entries and the device branding from MenuTreeBuilder.mainTrees, and routes
 * key presses and scan results. Arrow keys move the adapter selection. OK runs the selected entry:
 * a download, logout, an activity, or LoginActivity with the entry code as "activity". Scan keys
 * start scanning, the remove keys upload logs, and shift opens the table dialog. Scanned text that
 * is not JSON is sent to MenuActivity as a code, while JSON with "cmd" triggers a download or a
 * host connection.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.adapter.MainAdapter;
import com.galbelia.pda.model.DeviceConfig;
import com.galbelia.pda.model.MenuTree;
import com.galbelia.pda.model.MenuTreeBuilder;
import com.galbelia.pda.scan.ScanService;
import com.galbelia.pda.service.DishTableDialog;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.http.ConnectionService;
import com.galbelia.pda.service.http.DownBasicService;
import com.galbelia.pda.service.http.UploadLogService;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.MoreTuple;
import com.galbelia.pda.utils.ShareFile;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainActivity extends BaseActivity {

	private Logger logger = LoggerFactory.getLogger(MainActivity.class);
	private MainAdapter mainAdapter;
	/**
	 * Entries shown in the list; the selection is clamped to its size.
	 */
	private List<MenuTree> treeList; // 树结构
	private Context context = null;
	private ListView lvMenuTree;
	private MainActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		activity = this;
		context = this;
		restScreenTimeout = 3L;
		initActivity();

		// 设置当前页面
        PdaApplication.setCurrentActivity(this);
	}

	private void initActivity() {
		Toolbar toolbar = findViewById(R.id.main_toolbar);
		TextView tvPoster = findViewById(R.id.main_tv_poster);
		TextView tvLine = findViewById(R.id.main_tv_line);
		TextView tvCompany = findViewById(R.id.main_tv_company);
		TextView tvPhone = findViewById(R.id.main_tv_phone);

		MoreTuple.TwoTuple<List<MenuTree>, DeviceConfig> mainTuple = MenuTreeBuilder.mainTrees(context);

		treeList = mainTuple.first;
		DeviceConfig deviceConfig = mainTuple.second;

		// 主页广告
		if (Objects.nonNull(deviceConfig)) {
			// An empty advert hides the toolbar as well as the poster.
			if (AssertUtil.isNull(deviceConfig.getAdvert())) {
				toolbar.setVisibility(View.GONE);
				tvPoster.setVisibility(View.GONE);

			} else {
				tvPoster.setText(deviceConfig.getAdvert());
			}

			// 公司品牌
			if (AssertUtil.isNull(deviceConfig.getCompany())) {
				tvLine.setVisibility(View.GONE);
				tvCompany.setVisibility(View.GONE);
				tvPhone.setVisibility(View.GONE);
			} else {
				tvCompany.setText(deviceConfig.getCompany());
				tvPhone.setText(deviceConfig.getTelphone());
			}
		} else {
			String host = ShareFile.read(context, ShareFile.SHARE_HOST, "");
			if (AssertUtil.isNull(host)) {
				IntentMethod.intent(context, SoftActivity.class, true);
			}
		}


		lvMenuTree = findViewById(R.id.main_lv_nav);

		mainAdapter = new MainAdapter(context, treeList);
		lvMenuTree.setAdapter(mainAdapter);
	}

	@Override
	protected void scanResult(String scanStr) {
	    try {
            // Results are dropped unless this activity is the one registered through
            // setCurrentActivity in onCreate.
            if (PdaApplication.isNoCurrentActivity(this)) {
                return;
            }
            // Any non-JSON scan, such as a plain barcode string, is passed as "code" to
            // MenuActivity.
            if (!JsonUtil.isJson(scanStr)) {
                Bundle bundle = new Bundle();
                bundle.putString("code", scanStr);
                IntentMethod.intent(context, MenuActivity.class, bundle, true);
                return;
            }

            JSONObject body = JSON.parseObject(scanStr);
            // JSON without "cmd", or with an unknown command, is ignored, and parse errors are
            // only logged.
            if (body != null && body.containsKey("cmd")) {
                String cmd = body.getString("cmd");
                if (cmd.equals("down")) {
                    DownBasicService.getInstance().loadBasic(context);
                } else if (cmd.equals("host")) {
                    ConnectionService.getInstance().connectHost(context, body);
                }
            }
        } catch (Exception e) {
            logger.error("扫码解析失败", e);
        }
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (KeyUtil.EVENT_DOWNS().contains(keyCode) || KeyUtil.EVENT_UPS().contains(keyCode)) {
				int position = mainAdapter.selectPosition;

				// Both checks use the original selection, so DOWN on the last entry and UP at 0
				// keep the position, and the list is still rescrolled.
				if (KeyUtil.EVENT_DOWNS().contains(keyCode) && position < AssertUtil.listSize(treeList) - 1) {
					position = position + 1;
				}

				if (KeyUtil.EVENT_UPS().contains(keyCode) && mainAdapter.selectPosition > 0) {
					position = position - 1;
				}

				mainAdapter.changeSelected(position);
				lvMenuTree.smoothScrollToPosition(position);
			} else if (KeyUtil.EVENT_SCANS().contains(keyCode)) {
			    ScanService.startScanning();
            } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				MenuTree menuTree = (MenuTree) mainAdapter.getItem(mainAdapter.selectPosition);
				// Entry codes are checked before the activity, so "down", "logout" and "paid"
				// never navigate even if an activity is set. An entry with an activity and no code
				// opens the activity; one with neither does nothing.
				if ("down".equals(menuTree.getCode())) {
				    DownBasicService.getInstance().loadBasic(context);
				} else if ("logout".equals(menuTree.getCode())) {
					// Logout closes the scanner camera before finishing this screen.
					ScanService.closeCamera();
                    finish();
				} else if ("paid".equals(menuTree.getCode())) {
				    showToast("此功能在不支持");
                } else if (menuTree.getActivity() != null) {
					IntentMethod.intent(context, menuTree.getActivity(), true);
				} else if (AssertUtil.nonNull(menuTree.getCode())) {
					Bundle bundle = new Bundle();
					bundle.putString("activity", menuTree.getCode());
					IntentMethod.intent(context, LoginActivity.class, bundle, true);
				}
			} else if (KeyUtil.EVENT_REMOVES().contains(keyCode)) {
                UploadLogService.getInstance().uploadLog(context);
            } else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                // The table dialog opens only while no "tableEnable" value is saved.
                if (AssertUtil.isNull(ShareFile.read(context, ShareFile.SHARE_TABLE_ENABLE, ""))) {
                    DishTableDialog.alertTable(activity);
                }
            }

			// ACTION_UP events are consumed; all others go to the default dispatch.
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
}
