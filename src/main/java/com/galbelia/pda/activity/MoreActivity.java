/*
 * Lists the "more" options from MenuTreeBuilder.sendTrees() and lets the user move through them
 * with up/down key releases and open one with OK. eventOk reads the item at the adapter's
 * selectPosition and starts its activity. The send options are refused until at least one dish has
 * been ordered, and "send" is routed through LoginActivity first.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.galbelia.pda.R;
import com.galbelia.pda.adapter.MoreAdapter;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.model.MenuTree;
import com.galbelia.pda.model.MenuTreeBuilder;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.List;

public class MoreActivity extends BaseActivity {

	private Context context = null;

	private List<MenuTree> treeList;

	private MoreAdapter moreAdapter;

	private ListView lvMenuTree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		context = this;
		initActivity();
	}

	private void initActivity() {
		treeList = MenuTreeBuilder.sendTrees();
		lvMenuTree = (ListView) findViewById(R.id.more_lv_nav);
		moreAdapter = new MoreAdapter(context, treeList);
		lvMenuTree.setAdapter(moreAdapter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			int keyCode = event.getKeyCode();
			if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
				if (moreAdapter.selectPosition < AssertUtil.listSize(treeList) - 1) {
					moreAdapter.changeSelected(moreAdapter.selectPosition + 1);
					lvMenuTree.smoothScrollToPosition(moreAdapter.selectPosition);
				}
			} else if (KeyUtil.EVENT_UPS().contains(keyCode)) {
				if (moreAdapter.selectPosition > 0) {
					moreAdapter.changeSelected(moreAdapter.selectPosition - 1);
					lvMenuTree.smoothScrollToPosition(moreAdapter.selectPosition);
				}
			} else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
				eventOk();
			}
			// Every key release is consumed here, including keys that match no branch; only
			// non-release events reach super.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void eventOk() {
		MenuTree menuTree = (MenuTree) moreAdapter.getItem(moreAdapter.selectPosition);
		// Items with no target activity are ignored on OK.
		if (menuTree.getActivity() != null) {
			// Both send options need DishMenuService.query to return something, so they cannot be
			// used before anything is ordered.
			if ((menuTree.getCode().equals("send") || menuTree.getCode().equals("noteSend")) && AssertUtil.isNull(DishMenuService.query(context))) {
				showToast("请点菜后使用该功能");
				return;
			}
			// "send" goes to login with activity=dishMenu in the bundle, not straight to its own
			// activity.
			if(menuTree.getCode().equals("send")){
				Bundle bundle = new Bundle();
				bundle.putString("activity", "dishMenu");
				IntentMethod.intent(context, LoginActivity.class, bundle);
			} else {
				IntentMethod.intent(context, menuTree.getActivity());
			}
		}
	}
}
