/*
 * Shows one keypad-driven dialog for entering a table number and a diner count. The fields are
 * prefilled from the "tableOption" preference, stored as "table,people". Every key release goes
 * first to eventChange, which moves focus between the two fields in etControl and edits the
 * focused field by hand. An OK key then saves both values back and closes the dialog, and a shift
 * key closes it without saving. All state is held in static fields, so only one dialog exists at a
 * time, and showing() blocks a second one from opening.
 */
package com.galbelia.pda.service;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galbelia.pda.R;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.ShareFile;

import java.util.ArrayList;
import java.util.List;

public class DishTableDialog {

    //弹框
    private static Dialog customDialog;
    //控件
    private static List<EditText> etControl = new ArrayList<>();
    //键盘管理器
    private static InputMethodManager imm;

    /**
     * 弹框展示状态
     */
    public static boolean showing() {
        // A cancelled dialog keeps its reference here, so this returns false after closing until
        // alertTable creates a new one.
        return customDialog != null && customDialog.isShowing();
    }

    /**
     * 餐桌参数弹框
     */
    public static void alertTable(final MainActivity context) {
        // Returning early keeps a repeated trigger from replacing customDialog and the etControl
        // contents while the visible dialog still uses them.
        if (showing()) {
            return;
        }
        customDialog = new Dialog(context, R.style.dis_dialog_style);
        View view = View.inflate(context, R.layout.table_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_table_title)).setText("订单参数");
        //取键盘管理
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //餐桌号
        final EditText etTable = ((EditText) view.findViewById(R.id.edit_dish_table));
        //就餐人数
        final EditText etPeople = ((EditText) view.findViewById(R.id.edit_dish_people));

        // The saved value must split into exactly two parts. For example, "12,4" fills table 12
        // and 4 people. "12," splits into one part and "12,4,1" into three, so both are ignored
        // and the fields start empty.
        String tableOption = ShareFile.read(context, ShareFile.SHARE_TABLE, "");
        if (AssertUtil.nonNull(tableOption) && tableOption.split(",").length == 2) {
            //餐桌及人数
            String[] split = tableOption.split(",");
            //设置餐桌号
            etTable.setText(split[0]);
            //设置餐桌人数
            etPeople.setText(split[1]);
        }

        //只保留本次弹框的控件
        etControl.clear();
        // The order sets navigation: index 0 is the top field and index 1 the bottom, so up moves
        // from people to table and down moves from table to people.
        etControl.add(etTable);
        etControl.add(etPeople);
        // Input comes from hardware keys handled in the listener below, so the soft keyboard is
        // asked to stay hidden for both fields.
        imm.hideSoftInputFromWindow(etTable.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPeople.getWindowToken(), 0);
        customDialog.setContentView(view);
        // Only ACTION_UP is handled; key-down events return false and go to the dialog's default
        // handling.
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //判断点击事件
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    //焦点切换
                    DishTableDialog.eventChange(context, keyCode);
                    //点击确定时
                    if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                        //获取餐桌号
                        String table = ConvertUtil.toString(etTable);
                        //获取人数
                        String people = ConvertUtil.toString(etPeople);
                        // Both values must pass AssertUtil.nonNull before they are written back
                        // and the dialog closes.
                        if (AssertUtil.nonNull(table, people)) {
                            //记录本次参数
                            ShareFile.write(context, ShareFile.SHARE_TABLE, String.format("%s,%s", table, people));
                            //关闭弹框
                            closeDialog();
                        } else {
                            // Focus goes to the first field that failed, table before people. The
                            // dialog stays open, showing the toast.
                            if (AssertUtil.isNull(table)) {
                                etTable.requestFocus();
                            } else if (AssertUtil.isNull(people)) {
                                etPeople.requestFocus();
                            }
                            context.showToast("餐桌及人数不能为空");
                        }
                    } else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                        //关闭弹框
                        closeDialog();
                    }
                    // Every released key is reported as handled, whether or not it matched one of
                    // the cases above.
                    return true;
                }
                // Pressed keys are consumed too: eventChange alone types into and moves between
                // the fields, so they take no key of their own.
                return true;
            }
        });
        // The window is stretched to full width and sized to its content height before show().
        WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.show();
    }

    /**
     * 焦点切换
     *
     * @param keyCode 键值
     */
    private static void eventChange(MainActivity context, Integer keyCode) {
        //获取当前获取焦点的控件
        View currentFocus = customDialog.getCurrentFocus();
        //上下键移动焦点
        if (KeyUtil.EVENT_UPS().contains(keyCode)) {
            // Walks upward through etControl and skips GONE fields. If focus is outside the list,
            // indexOf gives -1, which is below 1, so nothing moves.
            View view = currentFocus;
            do {
                int index = etControl.indexOf(view);
                if (index < 1) {
                    return;
                }
                view = etControl.get(index - 1);
            } while (view.getVisibility() == View.GONE);
            view.requestFocus();
        } else if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
            View view = currentFocus;
            do {
                int index = etControl.indexOf(view);
                // With two controls the limit is 0: index 0 moves to index 1, and index 1 stops.
                // Index -1 (focus outside the list) passes the check and moves to the table field.
                if (index > etControl.size() - 2) {
                    return;
                }
                view = etControl.get(index + 1);
            } while (view.getVisibility() == View.GONE);
            view.requestFocus();
        }
        //聚焦输入框
        if (currentFocus instanceof EditText) {
            EditText etEdit = (EditText) currentFocus;
            //获取输入框内容
            String textString = ConvertUtil.toTextString(etEdit, "");
            //删除
            if (KeyUtil.EVENT_REMOVES().contains(keyCode) && AssertUtil.nonNull(textString)) {
                // Deletes the character before the cursor. For example, "123" with the cursor at 3
                // deletes range 2..3, leaving "12". With the cursor at 0 the whole field is
                // cleared instead.
                int index = etEdit.getSelectionStart();
                if (index == 0) {
                    etEdit.setText("");
                } else {
                    //获取光标所在位置
                    int selectionStart = index > 1 ? index - 1 : 0;
                    etEdit.getText().delete(selectionStart, index);
                }
            }
            //数字及小数点
            else if (KeyUtil.KEY_MAP().containsKey(keyCode) || KeyUtil.EVENT_DOTS().contains(keyCode)) {
                // A digit or dot typed with the cursor at the start replaces the whole content, so
                // the first digit overwrites a prefilled value.
                if (etEdit.getSelectionStart() == 0) {
                    etEdit.setText("");
                }
                //小数点不录入
                if (KeyUtil.EVENT_DOTS().contains(keyCode)) {
                    // The dot key can still clear the field through the check above, but it is
                    // never appended.
                    return;
                }
                // Digits are always appended at the end rather than at the cursor; KEY_MAP gives
                // the digit for the key code.
                etEdit.getText().append(KeyUtil.KEY_MAP().get(keyCode) + "");
            }
            //移动光标
            String comment = ConvertUtil.toTextString(etEdit, "");
            // Moving the cursor to the end makes the next delete remove the last character and
            // keeps the next digit from clearing the field.
            if (etEdit.getSelectionEnd() != comment.length()) {
                etEdit.setSelection(comment.length());
            }
        }
    }


    /**
     * 关闭弹框
     */
    private static void closeDialog() {
        // cancel only hides the dialog; the static reference stays until the next alertTable
        // replaces it.
        if (showing()) {
            customDialog.cancel();
        }
    }

}
