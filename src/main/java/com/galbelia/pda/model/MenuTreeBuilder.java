/*
 * Builds the ordered lists of MenuTree entries for the app's menus: the main menu, dish detail,
 * send, modify-send and option-send. Each entry has a key, a Chinese label, normal and selected
 * drawable ids and, for some, a target activity class. Only mainTrees depends on stored state. It
 * reads the persisted Device and lets its DeviceConfig flags insert optional entries between a
 * fixed first entry and a fixed tail. Every method builds a fresh ArrayList on each call, so a
 * caller can change the returned list without affecting later calls.
 */
package com.galbelia.pda.model;

import android.content.Context;

import com.galbelia.pda.R;
import com.galbelia.pda.activity.CateNoteActivity;
import com.galbelia.pda.activity.CustomMenuListActivity;
import com.galbelia.pda.activity.CustomNoteActivity;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.MenuActivity;
import com.galbelia.pda.activity.MenuNoteActivity;
import com.galbelia.pda.activity.PaddmActivity;
import com.galbelia.pda.activity.SoftActivity;
import com.galbelia.pda.activity.TotalNoteActivity;
import com.galbelia.pda.utils.MoreTuple;
import com.galbelia.pda.utils.ShareFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuTreeBuilder {

    /**
     * Returns the list together with the config it used, so the caller can reuse the same flags
     * without reading the file again. The config is null when no device or no config is stored.
     * Optional entries always appear in this fixed order, and a flag left unset counts as false.
     * For example, with only modifyNum and printOrder true, the list is scan, modify, print, down,
     * info, logout.
     */
    public static MoreTuple.TwoTuple<List<MenuTree>, DeviceConfig> mainTrees(Context context) {
        List<MenuTree> menuTrees = new ArrayList<>();
        menuTrees.add(new MenuTree("scan", "扫码点餐", R.drawable.scan, R.drawable.scan_selected, MenuActivity.class));
        // Reads the object stored under the name "device". If nothing is stored, the null check
        // below skips every optional entry.
        Device device = ShareFile.read(context, ShareFile.SHARE_DEVICE, Device.class);
        DeviceConfig config = null;
        if (Objects.nonNull(device) && Objects.nonNull(device.getConfig())) {
            config = device.getConfig();
            if (Boolean.TRUE.equals(config.getModifyNum())) {
                // Entries built without an activity class have no screen attached here, so the
                // caller has to act on them by their key.
                menuTrees.add(new MenuTree("modify", "调整数量", R.drawable.menu_modify, R.drawable.menu_modify_selected));
            }
            if (Boolean.TRUE.equals(config.getCustomMenu())) {
                menuTrees.add(new MenuTree("create", "临时菜品", R.drawable.menu_create, R.drawable.menu_create_selected, CustomMenuListActivity.class));
            }
            if (Boolean.TRUE.equals(config.getQueryTable())) {
                menuTrees.add(new MenuTree("table", "查台", R.drawable.query_table, R.drawable.query_table_selected));
            }
            if (Boolean.TRUE.equals(config.getCancelMenu())) {
                menuTrees.add(new MenuTree("cancel", "订单管理", R.drawable.order_manager, R.drawable.order_manager_selected));
            }
            if (Boolean.TRUE.equals(config.getPrintOrder())) {
                menuTrees.add(new MenuTree("print", "打印账单", R.drawable.print, R.drawable.print_selected));
            }
            if (Boolean.TRUE.equals(config.getOrderPaid())) {
                menuTrees.add(new MenuTree("paid", "订单结算", R.drawable.paid, R.drawable.paid_select));
            }
        }
        // These three entries are appended whatever the config holds. With no stored device, the
        // main menu is just scan, down, info, logout.
        menuTrees.add(new MenuTree("down", "数据下载", R.drawable.down, R.drawable.down_selected));
        menuTrees.add(new MenuTree("info", "设备信息", R.drawable.config_more, R.drawable.config_more_selected, SoftActivity.class));
        menuTrees.add(new MenuTree("logout", "退出程序", R.drawable.logout, R.drawable.logout_selected));
        return new MoreTuple.TwoTuple<>(menuTrees, config);
    }

    /**
     * Builds the dish-detail menu: four note screens and a return to scanning. The four note
     * entries share one icon pair.
     */
    public static List<MenuTree> detailTrees() {
        List<MenuTree> menuTrees = new ArrayList<>();
        Integer orderIcon = R.drawable.order;
        Integer orderIconSelected = R.drawable.order_selected;
        menuTrees.add(new MenuTree("cateNote", "单品备注", orderIcon, orderIconSelected, CateNoteActivity.class));
        menuTrees.add(new MenuTree("menuNote", "烹饪方式", orderIcon, orderIconSelected, MenuNoteActivity.class));
        // This entry opens the same activity as "menuNote", so that activity can tell the two
        // apart only by the key or by other extras the caller passes.
        menuTrees.add(new MenuTree("otherNote", "其它备注", orderIcon, orderIconSelected, MenuNoteActivity.class));
        menuTrees.add(new MenuTree("customNote", "自定义备注", orderIcon, orderIconSelected, CustomNoteActivity.class));
        menuTrees.add(new MenuTree("dish", "继续点菜", R.drawable.scan, R.drawable.scan_selected, MenuActivity.class));
        return menuTrees;
    }

    /**
     * Builds the send menu. Both send entries use the order icon; the last two entries go back to
     * scanning and to the home screen.
     */
    public static List<MenuTree> sendTrees() {
        List<MenuTree> menuTrees = new ArrayList<>();
        Integer orderIcon = R.drawable.order;
        Integer orderIconSelected = R.drawable.order_selected;
        menuTrees.add(new MenuTree("send", "订单发送", orderIcon, orderIconSelected, PaddmActivity.class));
        menuTrees.add(new MenuTree("noteSend", "总注并发送", orderIcon, orderIconSelected, TotalNoteActivity.class));
        menuTrees.add(new MenuTree("dish", "继续点菜", R.drawable.scan, R.drawable.scan_selected, MenuActivity.class));
        menuTrees.add(new MenuTree("home", "返回首页", R.drawable.home, R.drawable.home_selected, MainActivity.class));
        return menuTrees;
    }

    public static List<MenuTree> modifySendTrees() {
        List<MenuTree> menuTrees = new ArrayList<>();
        // The key "cancel" also names the order-manager entry in mainTrees, with a different
        // label. A handler keyed on the string alone can't tell which list an entry came from.
        menuTrees.add(new MenuTree("option-modify", "发送修改", R.drawable.menu_modify, R.drawable.menu_modify_selected));
        menuTrees.add(new MenuTree("cancel", "继续选菜", R.drawable.menu_selection, R.drawable.menu_selection_selected));
        menuTrees.add(new MenuTree("home", "返回首页", R.drawable.home, R.drawable.home_selected, MainActivity.class));
        return menuTrees;
    }

    /**
     * Builds the option menu. The four "option-" entries carry no activity, so their keys must be
     * handled by the screen that shows this list.
     */
    public static List<MenuTree> optionSendTrees() {
        List<MenuTree> menuTrees = new ArrayList<>();
        menuTrees.add(new MenuTree("option-cancel", "发送退菜", R.drawable.menu_remove, R.drawable.menu_remove_selected));
        menuTrees.add(new MenuTree("option-tag", "确认划菜", R.drawable.menu_tag, R.drawable.menu_tag_selected));
        // The two rush keys differ only in the trailing digit: 1 is labelled as urging a dish, 0
        // as calling it up.
        menuTrees.add(new MenuTree("option-rush1", "确认催菜", R.drawable.menu_urgent, R.drawable.menu_urgent_selected));
        menuTrees.add(new MenuTree("option-rush0", "确认叫起", R.drawable.menu_wake, R.drawable.menu_wake_selected));
        menuTrees.add(new MenuTree("cancel", "继续选菜", R.drawable.menu_selection, R.drawable.menu_selection_selected));
        menuTrees.add(new MenuTree("home", "返回首页", R.drawable.home, R.drawable.home_selected, MainActivity.class));
        return menuTrees;
    }
}
