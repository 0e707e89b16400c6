/*
 * Shows a key-driven list of follow-up actions, built by MenuTreeBuilder.detailTrees(), for one
 * dish received as JSON under "dishMenu". Up and down keys move the adapter's selectPosition
 * within the list bounds and scroll to it, and OK opens the selected entry's activity. The "dish"
 * entry opens with no extras. Every other entry passes its own code as "actionCode" and the dish
 * serialised back to JSON as "dishMenu".
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.adapter.DetailMoreAdapter;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.model.MenuTree;
import com.galbelia.pda.model.MenuTreeBuilder;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.List;

public class DetailMoreActivity extends BaseActivity {

    private Context context = null;
    private ListView lvMenuTree;

    /**
     * Entries shown in the list; its size bounds how far the selection can move.
     */
    private List<MenuTree> treeList; // 树结构
    private DetailMoreAdapter moreAdapter;
    private DishMenu currentDishMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_more);
        context = this;
        initActivity();
    }

    private void initActivity() {
        Bundle bundle = IntentMethod.getBundle(this);
        String dishMenuObject = bundle.getString("dishMenu", "");
        // Bad input returns to the menu before the list and adapter are created, so neither is set
        // up on that path.
        if (AssertUtil.isNull(dishMenuObject) || JsonUtil.isNotJson(dishMenuObject)) {
            IntentMethod.intent(context, MenuActivity.class);
            showToast("菜品信息不存在");
            return;
        }
        currentDishMenu = JSONObject.parseObject(dishMenuObject, DishMenu.class);

        treeList = MenuTreeBuilder.detailTrees();
        lvMenuTree = findViewById(R.id.detail_more_lv_nav);

        moreAdapter = new DetailMoreAdapter(context, treeList);
        lvMenuTree.setAdapter(moreAdapter);
    }

    private void eventOk() {
        MenuTree menuTree = (MenuTree) moreAdapter.getItem(moreAdapter.selectPosition);

        // Entries with no target activity do nothing on OK.
        if (menuTree.getActivity() != null) {
            if (menuTree.getCode().equals("dish")) {
                IntentMethod.intent(context, menuTree.getActivity());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("actionCode", menuTree.getCode());
                bundle.putString("dishMenu", JSONObject.toJSONString(currentDishMenu));
                IntentMethod.intent(context, menuTree.getActivity(), bundle);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
                // The bound is size minus one, so DOWN does nothing on the last entry (with 3
                // entries, position 2). With a size of 0 the bound is -1 and the selection never
                // moves.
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

            // Only ACTION_UP is handled and consumed; key-down events fall through to the default
            // dispatch.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

}
