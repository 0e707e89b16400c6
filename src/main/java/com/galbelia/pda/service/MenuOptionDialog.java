/*
 * Edits a quantity for the row currently selected in an OptionOrderAdapter using keypad input.
 * Digits append, the dot key adds one decimal point, and backspace drops the last character. OK
 * parses the text with ConvertUtil.decimalFormatStr, stores it on the selected OrderDetail as its
 * option number, records that detail in adapter.cancelMap under its detail id, and refreshes the
 * list. When modifyFlag is false, the amount may not exceed the ordered quantity.
 */
package com.galbelia.pda.service;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbelia.pda.R;
import com.galbelia.pda.activity.OptionOrderActivity;
import com.galbelia.pda.adapter.OptionOrderAdapter;
import com.galbelia.pda.model.OrderDetail;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.math.BigDecimal;

public class MenuOptionDialog {

    private static Dialog customDialog;

    /**
     * 弹框展示状态
     */
    public static boolean showing() {
        return customDialog != null && customDialog.isShowing();
    }

    /**
     * 修改数量弹框
     */
    public static void alertOption(final OptionOrderActivity context, final OptionOrderAdapter adapter, Integer keyCode, final boolean modifyFlag) {
        if (showing()) {
            return;
        }
        customDialog = new Dialog(context, R.style.dis_dialog_style);
        View view = View.inflate(context, R.layout.option_dialog, null);
        //弹框标题
        ((TextView) view.findViewById(R.id.option_dialog_title)).setText("修改数量");
        //数量
        final TextView tvCode = ((TextView) view.findViewById(R.id.tv_option_code));
        customDialog.setContentView(view);
        //初始化弹框值
        Integer digit = KeyUtil.KEY_MAP().get(keyCode);
        // The key that opened the dialog seeds the amount: key 5 starts with "5", and a non-digit
        // key leaves it empty.
        if (digit != null) {
            tvCode.setText(String.valueOf(digit));
        }
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //判断点击事件
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    String commentString;
                    //数字
                    if (KeyUtil.KEY_NUM().contains(keyCode)) {
                        //获取数字
                        Integer number = KeyUtil.KEY_MAP().get(keyCode);
                        if (number != null) {
                            //数量赋值
                            commentString = tvCode.getText() + "" + number;
                            tvCode.setText(commentString);
                        }
                    }
                    //小数点
                    else if (KeyUtil.EVENT_DOTS().contains(keyCode)) {
                        //获取输入数量
                        commentString = tvCode.getText() + "";
                        // A point is added only after at least one character, and only once. "" is
                        // ignored, "3" becomes "3.", and "3.5" stays unchanged.
                        if (AssertUtil.nonNull(commentString) && commentString.indexOf(".") == -1) {
                            commentString += ".";
                            tvCode.setText(commentString);
                        }
                    }
                    //退格
                    else if (KeyUtil.EVENT_REMOVES().contains(keyCode)) {
                        //获取输入数量
                        commentString = tvCode.getText() + "";
                        if (AssertUtil.nonNull(commentString)) {
                            // Removes the last character, so "3." becomes "3"; an empty field
                            // stays empty.
                            commentString = commentString.substring(0, commentString.length() - 1);
                            tvCode.setText(commentString);
                        }
                    } else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                        //关闭弹框
                        closeDialog();
                    } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                        //修改下单数量
                        commentString = tvCode.getText() + "";
                        // With empty text the dialog closes without changing any row.
                        if (AssertUtil.nonNull(commentString)) {
                            //获取当前选中的取消信息
                            Object object = adapter.getItem(adapter.selectPosition);
                            if (object != null) {
                                OrderDetail orderDetail = (OrderDetail) object;
                                BigDecimal orderNum = ConvertUtil.decimalFormatStr(commentString);
                                // compareTo returning 1 means strictly greater. With 2 ordered, 3
                                // is rejected and 2 is accepted.
                                if (!modifyFlag && orderNum.compareTo(orderDetail.getQuantity()) == 1) {
                                    context.showToast("数量大于已点数量");
                                    // Returning here skips closeDialog, so the dialog stays open
                                    // for correction.
                                    return true;
                                }
                                orderDetail.setOptionNum(orderNum);
                                // Keyed by detail id, so editing the same row again overwrites its
                                // earlier entry.
                                adapter.cancelMap.put(orderDetail.getDetailId(), orderDetail);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        //关闭弹框
                        closeDialog();
                    }
                    // Every released key is consumed; key-down events return false.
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
     * 关闭弹框
     */
    private static void closeDialog() {
        // cancel hides the dialog and leaves the static reference for showing() to check.
        if (showing()) {
            customDialog.cancel();
        }
    }

}
