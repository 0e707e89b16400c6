/*
 * Lets the user search dishes from the keypad and submit one to MenuActivity.scanResult by its id.
 * Typed digits build a code in tvCode, and each change reruns resetSearchData. That method queries
 * MenuService by quick code or by dish id, depending on letterSearch, then refills the shared
 * searchMenuList and selects the first row. Up/down move the adapter's selection, OK submits it,
 * shift toggles and stores the search mode, and the scan key closes the dialog and starts
 * scanning. The list, adapter, ListView and mode are static, so only one dialog is supported,
 * guarded by showing().
 */
package com.galbelia.pda.service;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galbelia.pda.R;
import com.galbelia.pda.activity.MenuActivity;
import com.galbelia.pda.adapter.SearchMenuAdapter;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.model.SearchType;
import com.galbelia.pda.scan.ScanService;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.ShareFile;

import java.util.ArrayList;
import java.util.List;

public class MenuFilterDialog {

    //弹框
    private static Dialog customDialog;
    //查询数据
    private static List<Menu> searchMenuList = new ArrayList<>();
    //菜品列表
    private static ListView lvQuickCode;
    //搜索列表适配器
    private static SearchMenuAdapter searchMenuAdapter;
    //菜的搜索方式
    private static Boolean letterSearch;

    /**
     * 弹框展示状态
     */
    public static boolean showing() {
        return customDialog != null && customDialog.isShowing();
    }

    /**
     * 搜索菜品弹框
     */
    public static void alertDish(final MenuActivity context, Integer keyCode) {
        if (showing()) {
            return;
        }
        customDialog = new Dialog(context, R.style.dis_dialog_style);
        //获取上次记录
        String searchType = ShareFile.read(context, ShareFile.SHARE_SEARCH, SearchType.MENU_ID.getCode());
        //判断搜索方式
        letterSearch = (AssertUtil.nonNull(searchType) && SearchType.LETTER.isEquals(searchType));
        View view = View.inflate(context, R.layout.dish_dialog, null);
        //弹框标题
        final TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        tvTitle.setText(letterSearch ? "快捷检索" : "编码检索");
        //菜品编码
        final TextView tvCode = ((TextView) view.findViewById(R.id.tv_dish_code));
        //菜品列表
        lvQuickCode = (ListView) view.findViewById(R.id.lv_quick_menu);
        customDialog.setContentView(view);
        //按键对应的数字
        Integer digit = KeyUtil.KEY_MAP().get(keyCode);
        if (digit != null) {
            if (letterSearch) {
                //快捷
                if (KeyUtil.QUICK_NUM().contains(keyCode)) {
                    tvCode.setText(String.valueOf(digit));
                }
            } else {
                //编码
                tvCode.setText(String.valueOf(digit));
            }
        }
        //初始化adapter
        searchMenuAdapter = new SearchMenuAdapter(context, searchMenuList);
        //设置默认列表
        lvQuickCode.setAdapter(searchMenuAdapter);
        //查询数据
        resetSearchData(context, tvCode);
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //判断点击事件
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    String commentString;
                    //数字
                    if (KeyUtil.KEY_NUM().contains(keyCode)) {
                        // In quick mode, number keys outside QUICK_NUM are consumed without
                        // changing the code or rerunning the search.
                        if (letterSearch && !KeyUtil.QUICK_NUM().contains(keyCode)) {
                            return true;
                        }
                        //获取数字
                        Integer number = KeyUtil.KEY_MAP().get(keyCode);
                        if (number != null) {
                            //编码赋值
                            commentString = tvCode.getText() + "" + number;
                            tvCode.setText(commentString);
                        }
                        //查询数据
                        resetSearchData(context, tvCode);
                    }
                    //退格
                    else if (KeyUtil.EVENT_REMOVES().contains(keyCode)) {
                        //获取菜品编码
                        commentString = tvCode.getText() + "";
                        if (AssertUtil.nonNull(commentString)) {
                            // Drops the last character, so "123" becomes "12". An empty code stays
                            // empty, but the search still reruns and leaves the list empty.
                            commentString = commentString.substring(0, commentString.length() - 1);
                            tvCode.setText(commentString);
                        }
                        //查询数据
                        resetSearchData(context, tvCode);
                    } else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                        //切换检索方式
                        letterSearch = !letterSearch;
                        //切换标题
                        tvTitle.setText(letterSearch ? "快捷检索" : "编码检索");
                        //修改检索方式
                        ShareFile.write(context, ShareFile.SHARE_SEARCH, (letterSearch ? SearchType.LETTER : SearchType.MENU_ID).getCode());
                    } else if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
                        //不是最后一行
                        if (searchMenuAdapter.selectPosition < AssertUtil.listSize(searchMenuList) - 1) {
                            //选择下一项
                            searchMenuAdapter.changeSelected(searchMenuAdapter.selectPosition + 1);
                            //滚动到可选位置
                            lvQuickCode.smoothScrollToPosition(searchMenuAdapter.selectPosition);
                        }
                    } else if (KeyUtil.EVENT_UPS().contains(keyCode)) {
                        //不是第一行
                        if (searchMenuAdapter.selectPosition > 0) {
                            //选择上一项
                            searchMenuAdapter.changeSelected(searchMenuAdapter.selectPosition - 1);
                            //滚动到可选位置
                            lvQuickCode.smoothScrollToPosition(searchMenuAdapter.selectPosition);
                        }
                    } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                        //提交菜品
                        Object object = searchMenuAdapter.getItem(searchMenuAdapter.selectPosition);
                        // When getItem returns null nothing is submitted, but the dialog still
                        // closes.
                        if (object != null) {
                            Menu menu = (Menu) object;
                            // The dish id is passed as a string to the same method that receives
                            // scanned codes.
                            context.scanResult(menu.getId() + "");
                        }
                        //关闭弹框
                        closeDialog();
                    } else if (KeyUtil.EVENT_SCANS().contains(keyCode)) {
                        //关闭弹框
                        closeDialog();
                        //开启扫描
                        ScanService.startScanning();
                    }
                    // All released keys are consumed, including ones that matched no case.
                    return true;
                }
                return false;
            }
        });
        WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.show();
    }

    /**
     * 搜索菜品
     *
     * @param context  当前上下文
     * @param tvCode      菜品编码
     */
    private static void resetSearchData(MenuActivity context, TextView tvCode) {
        //查询列表数据
        List<Menu> menuList = new ArrayList<>();
        //获取合法的菜品编码
        String searchCode = ConvertUtil.toTextString(tvCode);
        //查询数据
        if (AssertUtil.nonNull(searchCode)) {
            if (letterSearch) {
                //快捷方式查询
                menuList = MenuService.queryLikeQuickCode(context, searchCode);
            } else {
                //菜品编码查询
                menuList = MenuService.queryLikeId(context, searchCode);
            }
        }
        //重置查询数据
        searchMenuList.clear();
        // The selection resets to row 0 only when there are results; with none, selectPosition
        // keeps its previous value.
        if (AssertUtil.nonNull(menuList)) {
            //添加查询数据
            searchMenuList.addAll(menuList);
            //选择第一个
            searchMenuAdapter.changeSelected(0);
            //滚动到可选位置
            lvQuickCode.smoothScrollToPosition(0);
        }
        //刷新列表
        searchMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭弹框
     */
    private static void closeDialog() {
        // Hides the dialog; the static list, adapter and mode keep their values until the next
        // alertDish.
        if (showing()) {
            customDialog.cancel();
        }
    }

}
