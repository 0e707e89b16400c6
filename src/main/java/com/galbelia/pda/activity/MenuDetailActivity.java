/*
 * Edits one ordered row, received as JSON under "dishMenu". The screen shows the dish name, the
 * quantity and up to three unit/price choices from the Menu record, plus the names of the selected
 * notes. OK checks the typed quantity against the range, min, max and stock limits, applies the
 * chosen unit's price, saves through DishMenuService and returns to MenuActivity. The shift key
 * passes the current row to DetailMoreActivity; other keys move focus among viewControls.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.entity.UnitData;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.MediaUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuDetailActivity extends BaseActivity {

    private Logger logger = LoggerFactory.getLogger(MenuDetailActivity.class);

    private Context context;

    /**
     * 菜品名称
     */
    private TextView tvName;
    /**
     * 数量
     */
    private EditText editNum;

    /**
     * 第一单位
     */
    private RadioButton rboUnit1;
    /**
     * 第二单位
     */
    private RadioButton rboUnit2;
    /**
     * 第三单位
     */
    private RadioButton rboUnit3;

    /**
     * 备注描述信息
     */
    private TextView tvMenuSelectedNote;
    private TextView tvCateSelectedNote;

    /**
     * 软键盘
     */
    private InputMethodManager imm;

    /**
     * 父容器
     */
    private RadioGroup radioGroup;

    /**
     * Focus order for key navigation: the three unit buttons first, then the quantity field.
     */
    private List<View> viewControls = new ArrayList<>();

    /**
     * 当前点单菜品
     */
    private DishMenu currentDishMenu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_menu_detail);
        context = this;
        initActivity();
    }

    private void initActivity() {
        String menuJson = IntentMethod.getBundle(this).getString("dishMenu", "");
        // 不存在返回到点菜界面，fastJson不能解析异常格式
        if (AssertUtil.isNull(menuJson) || JsonUtil.isNotJson(menuJson)) {
            IntentMethod.intent(context, MenuActivity.class);
            showToast("菜品信息不存在");
            return;
        }
        tvName = (TextView) findViewById(R.id.tv_menu_detail_name);
        editNum = (EditText) findViewById(R.id.edit_menu_detail_num);
        rboUnit1 = (RadioButton) findViewById(R.id.radio_menu_detail_unit1);
        rboUnit2 = (RadioButton) findViewById(R.id.radio_menu_detail_unit2);
        rboUnit3 = (RadioButton) findViewById(R.id.radio_menu_detail_unit3);
        radioGroup = (RadioGroup) findViewById(R.id.cbo_group_unit);
        // 默认3个单位不显示
        rboUnit1.setVisibility(View.GONE);
        rboUnit2.setVisibility(View.GONE);
        rboUnit3.setVisibility(View.GONE);
        tvMenuSelectedNote = (TextView) findViewById(R.id.tv_detail_menu_selected_note);
        tvCateSelectedNote = (TextView) findViewById(R.id.tv_detail_cate_selected_note);
        currentDishMenu = JSONObject.parseObject(menuJson, DishMenu.class);
        Menu menu = MenuService.queryById(context, currentDishMenu.getMenuId());
        if (menu == null) {
            showToast("菜品信息不存在");
            IntentMethod.intent(context, MenuActivity.class);
            return;
        }
        tvName.setText(currentDishMenu.getMenuName());
        editNum.setText("" + ConvertUtil.decimalFormat(currentDishMenu.getQuantity()));
        List<UnitData> unitDataList = menu.getUnitData();
        for (int i = 0; i < AssertUtil.listSize(unitDataList); i++) {
            UnitData unitData = unitDataList.get(i);
            RadioButton rboUnit = null;
            // Only the first three unit entries have a button; for later indexes rboUnit stays
            // null and they are skipped.
            switch (i) {
                case 0:
                    rboUnit = rboUnit1;
                    break;
                case 1:
                    rboUnit = rboUnit2;
                    break;
                case 2:
                    rboUnit = rboUnit3;
                    break;
            }
            if (rboUnit != null && AssertUtil.nonNull(unitData.getUnit())) {
                rboUnit.setText(String.format("￥%s/%s", ConvertUtil.decimalFormat(unitData.getPrice()), unitData.getUnit()));
                // Pre-checks the button whose unit text equals the row's current unit.
                rboUnit.setChecked(unitData.getUnit().equals(currentDishMenu.getUnit()));
                rboUnit.setVisibility(View.VISIBLE);
            }
        }
        StringBuffer cateBuffer = new StringBuffer();
        StringBuffer menuBuffer = new StringBuffer();
        List<Annotate> cateNotes = currentDishMenu.getCateNotes();
        if (AssertUtil.listSize(cateNotes) > 0) {
            // Each note name goes on its own line.
            for (Annotate annotate : cateNotes) {
                cateBuffer.append(annotate.getName());
                cateBuffer.append("\n");
            }
        }
        List<Annotate> menuNotes = currentDishMenu.getMenuNotes();
        if (AssertUtil.listSize(menuNotes) > 0) {
            for (Annotate annotate : menuNotes) {
                menuBuffer.append(annotate.getName());
                menuBuffer.append("\n");
            }
        }
        tvMenuSelectedNote.setText(menuBuffer);
        tvCateSelectedNote.setText(cateBuffer);
        // 不弹软键盘
        this.imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Restricts the quantity field to numeric input and keeps the soft keyboard hidden while
        // the field takes focus.
        editNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        imm.hideSoftInputFromWindow(editNum.getWindowToken(), 0);
        editNum.requestFocus();
        viewControls.add(rboUnit1);
        viewControls.add(rboUnit2);
        viewControls.add(rboUnit3);
        viewControls.add(editNum);
    }

    /**
     * 修改菜品、单位、备注
     */
    private void modifyDishMenu() {
        Menu menu = MenuService.queryById(context, currentDishMenu.getMenuId());
        BigDecimal decimal = ConvertUtil.toDecimal(editNum, BigDecimal.ONE);
        if (decimal.compareTo(new BigDecimal("99")) == 1) {
            showToast("菜品数量不合法");
            return;
        }
        if (valid(menu.getDishMinNum()) && decimal.compareTo(menu.getDishMinNum()) == -1) {
            showToast(String.format("%s 起点数量为%s", menu.getName(), ConvertUtil.decimalFormat(menu.getDishMinNum(), 2)));
            MediaUtil.getInstance().playerStart(R.raw.menu_limit);
            return;
        }
        if (valid(menu.getDishMaxNum()) && decimal.compareTo(menu.getDishMaxNum()) == 1) {
            showToast(String.format("%s 限售数量为%s", menu.getName(), ConvertUtil.decimalFormat(menu.getDishMaxNum(), 2)));
            MediaUtil.getInstance().playerStart(R.raw.menu_limit);
            return;
        }
        // 库存菜品数量限制
        if (menu.getQuantity().compareTo(new BigDecimal(-1)) == 1 && decimal.compareTo(menu.getQuantity()) == 1) {
            showToast(String.format("%s 库存数量为%s, 您已达上限", menu.getName(), ConvertUtil.decimalFormat(menu.getQuantity(), 2)));
            MediaUtil.getInstance().playerStart(R.raw.menu_sold_limit);
            return;
        }
        // 更改单位售价
        int index = 0;
        // 选中按钮id
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // When no button is checked the id is -1, which falls to the default and selects the first
        // unit.
        switch (selectedId) {
            case R.id.radio_menu_detail_unit1:
                index = 0;
                break;
            case R.id.radio_menu_detail_unit2:
                index = 1;
                break;
            case R.id.radio_menu_detail_unit3:
                index = 2;
                break;
            default:
                index = 0;
        }
        List<UnitData> unitDataList = menu.getUnitData();
        if (AssertUtil.nonNull(unitDataList) && AssertUtil.listSize(unitDataList) > index) {
            UnitData unitData = unitDataList.get(index);
            // The price and unit come from the Menu record, so the row always follows the menu's
            // current unit prices.
            currentDishMenu.setPrice(unitData.getPrice());
            currentDishMenu.setUnit(unitData.getUnit());
        }
        // 数量为空，默认1
        currentDishMenu.setQuantity(ConvertUtil.toDecimal(editNum, BigDecimal.ONE));
        DishMenuService.update(context, currentDishMenu);
        // Saving returns straight to MenuActivity, which reloads the rows from storage.
        IntentMethod.intent(context, MenuActivity.class);
    }

    private static boolean valid(BigDecimal value) {
        return AssertUtil.nonNull(value) && (value.compareTo(BigDecimal.ZERO) == 1);
    }

    /**
     * Handles only key-up events but returns true for every event, so no key reaches the default
     * handling on this screen.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            // 跳转至备注页面
            if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                Bundle bundle = new Bundle();
                // The current row, which may hold unsaved edits, is passed on as JSON under the
                // same "dishMenu" key.
                bundle.putString("dishMenu", JSONObject.toJSONString(currentDishMenu));
                IntentMethod.intent(context, DetailMoreActivity.class, bundle);
            } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                modifyDishMenu();
            } else {
                controlFocus(viewControls, keyCode);
            }
        }
        return true;
    }
}
