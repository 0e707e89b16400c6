/*
 * Lets the user build an order on a handheld device. Scanned codes or codes passed in the launch
 * bundle become DishMenu rows, and hardware keys move the selection, change quantities, open the
 * edit screens or open a filter dialog. Every quantity change reads the Menu record again to apply
 * its minimum, maximum and stock limits before DishMenuService saves anything. After each save,
 * refreshDataView reloads the rows from DishMenuService, so the stored data always drives what the
 * screen shows. calcDishCount then recomputes the total, including note surcharges, and the
 * "n/total" position label.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.adapter.MenuAdapter;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.service.AnnotateService;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.scan.ScanService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.MenuFilterDialog;
import com.galbelia.pda.service.MenuNoteDialog;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.MediaUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuActivity extends BaseActivity {

    /**
     * dishList is loaded once in initActivity and handed to MenuAdapter; later refreshes refill
     * this same object instead of replacing it.
     */
    private Logger logger = LoggerFactory.getLogger(MenuActivity.class);
    private ListView lvDishMenu;
    private TextView tvDishNum;
    private TextView tvDishAmount;
    private List<DishMenu> dishList;
    private MenuAdapter menuAdapter;
    private MenuActivity activity;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        activity = this;
        context = this;
        restScreenTimeout = 6;
        // Registers this screen as current; scanResult returns early when PdaApplication reports
        // that this is not the current activity.
        PdaApplication.setCurrentActivity(this);
        initActivity();
    }

    private void initActivity() {
        this.tvDishNum = (TextView) findViewById(R.id.menu_dish_num);
        this.tvDishAmount = (TextView) findViewById(R.id.menu_dish_amount);
        this.lvDishMenu = (ListView) findViewById(R.id.menu_lv_data);
        this.dishList = DishMenuService.query(context);
        this.menuAdapter = new MenuAdapter(this.context, this.dishList);
        lvDishMenu.setAdapter(menuAdapter);
        // The list, adapter and totals are set up before the launch bundle is read, so a code
        // passed from another screen is added to a ready list.
        this.lvDishMenu.smoothScrollToPosition(menuAdapter.selectPosition);
        calcDishCount();
        // 获取扫码结果
        Bundle bundle = IntentMethod.getBundle(this);
        if (bundle != null) {
            String code = bundle.getString("code");
            if (AssertUtil.nonNull(code)) {
                this.scanResult(code);
            }
        }
    }

    /**
     * 接收扫描结果
     */
    public void scanResult(String data) {
        try {
            // Stops scans that arrive while another screen is current from changing this order.
            if (PdaApplication.isNoCurrentActivity(this)) {
                return;
            }
            // 扫描结果是json格式,不是菜品码
            if (JsonUtil.isJson(data)) {
                showToast("请扫菜品二维码或条码");
                return;
            }
            // 查询菜品信息,给用户友好提示
            Menu menu = MenuService.queryById(this.context, data);
            if (menu == null) {
                showToast("菜品信息不存在");
            } else if (menu.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
                showToast("菜品已售罄");
                MediaUtil.getInstance().playerStart(R.raw.menu_sold);
            } else {
                buildDishMenu(menu);
            }
        } catch (Exception e) {
            // Any failure during lookup or save gives the same "not found" message, so a bad code
            // never crashes the screen.
            showToast("菜品信息不存在");
            logger.error("点菜解析异常", e);
        }
    }

    /**
     * True only for a non-null value strictly above zero, so a null or zero min/max limit means no
     * limit.
     */
    private static boolean valid(BigDecimal value) {
        return AssertUtil.nonNull(value) && (value.compareTo(BigDecimal.ZERO) == 1);
    }

    /*
     * 事件转发
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While either dialog is open, keys go to the normal dispatch so the dialog receives them.
        if (MenuFilterDialog.showing() || MenuNoteDialog.showing()) {
            return super.dispatchKeyEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            // 上下切换焦点
            if (KeyUtil.EVENT_DOWNS().contains(keyCode) || KeyUtil.EVENT_UPS().contains(keyCode)) {
                int position = this.menuAdapter.selectPosition;
                // 下一个菜品
                if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
                    // Selection stops at the last row; with 5 rows, index 4 stays 4.
                    if (position < AssertUtil.listSize(dishList) - 1) {
                        position++;
                    }
                }
                // 上一个菜品
                if (KeyUtil.EVENT_UPS().contains(keyCode)) {
                    // Upward movement tests the adapter's current index, so index 0 stays 0.
                    if (this.menuAdapter.selectPosition > 0) {
                        position--;
                    }
                }
                // 改变下标
                this.menuAdapter.changeSelected(position);
                this.lvDishMenu.smoothScrollToPosition(position);
                // 计算合计
                calcDishCount();
            }
            // 扫描
            else if (KeyUtil.EVENT_SCANS().contains(keyCode)) {
                ScanService.startScanning();
            }
            // 加数量
            else if (KeyUtil.EVENT_0S().contains(keyCode)) {
                BigDecimal newQuantity;
                DishMenu dishMenu = null;
                // 当前选中菜品
                if (this.menuAdapter.getItem(this.menuAdapter.selectPosition) != null) {
                    dishMenu = (DishMenu) this.menuAdapter.getItem(this.menuAdapter.selectPosition);
                    Menu menu = MenuService.queryById(this.context, dishMenu.getMenuId());
                    // 新的数量
                    newQuantity = dishMenu.getQuantity().add(BigDecimal.ONE);
                    // 菜品最大数量限制
                    if (valid(menu.getDishMaxNum()) && newQuantity.compareTo(menu.getDishMaxNum()) == 1) {
                        showToast(String.format("%s 限售数量为%s,您已达上限", menu.getName(), ConvertUtil.decimalFormat(menu.getDishMaxNum(), 2)));
                        MediaUtil.getInstance().playerStart(R.raw.menu_limit);
                    }
                    // 库存菜品数量限制
                    else if (menu.getQuantity().compareTo(new BigDecimal(-1)) == 1 && newQuantity.compareTo(menu.getQuantity()) == 1) {
                        showToast(String.format("%s 库存数量为%s, 您已达上限", menu.getName(), ConvertUtil.decimalFormat(menu.getQuantity(), 2)));
                        MediaUtil.getInstance().playerStart(R.raw.menu_sold_limit);
                    } else {
                        dishMenu.setQuantity(newQuantity);
                        DishMenuService.update(this.context, dishMenu);
                    }
                }
                // 刷新界面下标不变
                refreshDataView(this.menuAdapter.selectPosition);
            }
            // 减数量
            else if (KeyUtil.EVENT_REMOVES().contains(keyCode)) {
                BigDecimal newQuantity;
                DishMenu dishMenu = null;
                if (this.menuAdapter.getItem(this.menuAdapter.selectPosition) != null) {
                    dishMenu = (DishMenu) this.menuAdapter.getItem(this.menuAdapter.selectPosition);
                    // 数量小于1删除DishMenu
                    if (dishMenu.getQuantity().compareTo(BigDecimal.ONE) <= 0) {
                        DishMenuService.remove(this.context, dishMenu);
                        // 删除后下标移动
                        this.menuAdapter.selectPosition--;

                    }
                    // 数量>1,减数量
                    else if (dishMenu.getQuantity().compareTo(BigDecimal.ONE) == 1) {
                        Menu menu = MenuService.queryById(this.context, dishMenu.getMenuId());
                        newQuantity = dishMenu.getQuantity().subtract(BigDecimal.ONE);
                        // 菜品起点数量限制
                        if (valid(menu.getDishMinNum()) && newQuantity.compareTo(menu.getDishMinNum()) == -1) {
                            showToast(String.format("%s 起点数量为%s,您已达下限,自动删除", menu.getName(), ConvertUtil.decimalFormat(menu.getDishMinNum(), 2)));
                            DishMenuService.remove(this.context, dishMenu);
                            this.menuAdapter.selectPosition--;
                            MediaUtil.getInstance().playerStart(R.raw.menu_limit);
                        } else {
                            dishMenu.setQuantity(dishMenu.getQuantity().subtract(BigDecimal.ONE));
                            DishMenuService.update(this.context, dishMenu);
                        }
                    }
                }
                // 刷新界面下标不变
                refreshDataView(this.menuAdapter.selectPosition);
            }
            // 无菜品回主界面,有菜品进入更多页面
            else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                // With no ordered dishes the key returns to MainActivity; otherwise it continues
                // to MoreActivity.
                if (AssertUtil.isNull(dishList)) {
                    IntentMethod.intent(context, MainActivity.class, true);
                } else {
                    IntentMethod.intent(context, MoreActivity.class, true);
                }
            }
            // 修改菜品信息
            else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                Object object = this.menuAdapter.getItem(this.menuAdapter.selectPosition);
                if (object != null) {
                    Bundle bundle = new Bundle();
                    DishMenu menu = (DishMenu) object;
                    // 自定义菜品
                    if (menu.getCustomMenu() != null && menu.getCustomMenu()) {
                        bundle.putString("backParent", "dishMenu");
                        bundle.putString("customMenu", JSONObject.toJSONString(menu));
                        IntentMethod.intent(context, CustomMenuActivity.class, bundle, true);
                    } else {
                        bundle.putString("dishMenu", JSONObject.toJSONString(menu));
                        IntentMethod.intent(context, MenuDetailActivity.class, bundle, true);
                    }
                }
            }
            // 菜品过滤
            else if (KeyUtil.KEY_NUM().contains(keyCode)) {
                // Number keys open the filter dialog, and the pressed key code is handed to it.
                MenuFilterDialog.alertDish(activity, keyCode);
            }
            // Every handled key-up is consumed, including keys that match no branch.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 加入点菜
     *
     * @param menu
     */
    private void buildDishMenu(Menu menu) {
        DishMenu dishMenu = new DishMenu();
        dishMenu.setMenuId(menu.getId());
        dishMenu.setMenuName(menu.getName());
        dishMenu.setQuantity(BigDecimal.ONE);
        dishMenu.setPrice(menu.getFirstPrice());
        dishMenu.setUnit(menu.getFirstUnit());
        dishMenu.setCategoryId(menu.getCategoryId());
        List<Annotate> annotateList = AnnotateService.queryByMenuId(this.context, menu.getId());
        // 菜品备注
        if (AssertUtil.isNull(annotateList)) {
            saveOrUpdate(dishMenu);
        } else {
            MenuNoteDialog.alertNote(activity, dishMenu, annotateList);
        }
    }

    /**
     * 保存或者修改菜品
     *
     * @param dishMenu
     */
    public void saveOrUpdate(DishMenu dishMenu) {
        DishMenu tmpDish = DishMenuService.query(this.context, dishMenu.getMenuId(), JSONObject.toJSONString(dishMenu.getMenuNotes()));
        // 菜品限制数量
        Menu menu = MenuService.queryById(this.context, dishMenu.getMenuId());
        // 不存在改为原来默认购买为1,限制起卖数
        if (tmpDish == null) {
            // 菜品起点数量限制(最低点单数量>1)
            if (valid(menu.getDishMinNum()) && menu.getDishMinNum().compareTo(BigDecimal.ONE) == 1) {
                showToast(String.format("%s 起点数量为%s, 已默认为您调整", menu.getName(), ConvertUtil.decimalFormat(menu.getDishMinNum(), 2)));
                // Example: a minimum of 3 turns the default quantity of 1 into 3 before the save.
                dishMenu.setQuantity(menu.getDishMinNum());
                MediaUtil.getInstance().playerStart(R.raw.menu_limit);
            }
            // A fresh random serial id is given to each new row.
            dishMenu.setSerialId(UUID.randomUUID().toString());
            DishMenuService.save(this.context, dishMenu);
        } else {
            // 现数据库数量
            BigDecimal newQuantity = tmpDish.getQuantity().add(BigDecimal.ONE);
            // 菜品最大数量限制
            if (valid(menu.getDishMaxNum()) && newQuantity.compareTo(menu.getDishMaxNum()) == 1) {
                showToast(String.format("%s 限售数量为%s, 您已达上限", menu.getName(), ConvertUtil.decimalFormat(menu.getDishMaxNum(), 2)));
                MediaUtil.getInstance().playerStart(R.raw.menu_limit);
                // These early returns also skip the refresh, so the screen stays as it was when a
                // limit is hit.
                return;
            }
            // 库存菜品数量限制
            if (menu.getQuantity().compareTo(new BigDecimal(-1)) == 1 && newQuantity.compareTo(menu.getQuantity()) == 1) {
                showToast(String.format("%s 库存数量为%s, 您已达上限", menu.getName(), ConvertUtil.decimalFormat(menu.getQuantity(), 2)));
                MediaUtil.getInstance().playerStart(R.raw.menu_sold_limit);
                return;
            }
            tmpDish.setQuantity(newQuantity);
            DishMenuService.update(this.context, tmpDish);
        }
        // 刷新页面
        refreshDataView(null);
    }

    /**
     * 刷新界面
     */
    private void refreshDataView(Integer currentPosition) {
        if (AssertUtil.nonNull(this.dishList)) {
            // dishList is cleared and refilled rather than replaced, which keeps the same object
            // that was given to MenuAdapter in initActivity.
            this.dishList.clear();
        }
        List<DishMenu> list = DishMenuService.query(this.context);
        if (AssertUtil.listSize(list) > 0) {
            for (DishMenu dishMenu : list) {
                this.dishList.add(dishMenu);
            }
        }
        // 加为空刷新，以最后一条添加
        int position;
        if (currentPosition == null) {
            position = AssertUtil.listSize(this.dishList);
            if (position > 0) {
                position--;
            }
        } else {
            position = currentPosition;
        }
        // 下标小于0回第一条
        position = position > 0 ? position : 0;
        this.menuAdapter.changeSelected(position);
        this.menuAdapter.notifyDataSetChanged();
        this.lvDishMenu.smoothScrollToPosition(menuAdapter.selectPosition);
        calcDishCount();
    }

    //========================= 计算菜品合计 START =========================//
    private void calcDishCount() {
        BigDecimal amount = BigDecimal.ZERO;
        if (AssertUtil.listSize(this.dishList) > 0) {
            for (DishMenu dishMenu : this.dishList) {
                BigDecimal noteAmount = calcNoteAm(dishMenu);
                amount = amount.add(dishMenu.getQuantity().multiply(dishMenu.getPrice())).add(noteAmount);
            }
            // Rounding happens once on the final sum; it is not applied per row.
            amount = ConvertUtil.decimalFormat(amount, 4);
        }
        this.tvDishAmount.setText(String.format("￥：%s", amount));
        this.tvDishNum.setText(String.format("%s/%s", (this.menuAdapter.selectPosition + 1), AssertUtil.listSize(this.dishList)));
    }

    /**
     * Adds up the surcharges from both the category notes and the menu notes of one row; a null
     * note list adds nothing.
     */
    private BigDecimal calcNoteAm(DishMenu dishMenu) {
        BigDecimal amount = BigDecimal.ZERO;
        List<Annotate> cateNotes = dishMenu.getCateNotes();
        if (AssertUtil.nonNull(cateNotes)) {
            for (Annotate annotate : cateNotes) {
                amount = amount.add(calcNoteAm(dishMenu.getQuantity(), annotate));
            }
        }
        List<Annotate> menuNotes = dishMenu.getMenuNotes();
        if (AssertUtil.nonNull(menuNotes)) {
            for (Annotate annotate : menuNotes) {
                amount = amount.add(calcNoteAm(dishMenu.getQuantity(), annotate));
            }
        }
        return amount;
    }

    /**
     * Type "1" charges the value per unit; type "0" and any other type charge it once. Example:
     * with a quantity of 3 and a value of 2, type "1" gives 6 and type "0" gives 2. A null type or
     * a value that is not positive gives 0.
     */
    private BigDecimal calcNoteAm(BigDecimal quantity, Annotate annotate) {
        String noteType = annotate.getType();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal noteValue = annotate.getValue();
        if (AssertUtil.nonNull(noteType) && valid(noteValue)) {
            if (noteType.equals("0")) {
                amount = noteValue;
            } else if (noteType.equals("1")) {
                amount = quantity.multiply(noteValue);
            } else {
                amount = noteValue;
            }
        }
        return amount;
    }
    //========================= 计算菜品合计 END =========================//

}
