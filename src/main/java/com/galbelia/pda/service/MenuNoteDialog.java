/*
 * Plays a sound, then shows a dish's note list and moves the selection with up/down. OK passes the
 * selected Annotate to the dish as a one-element note list and saves it through
 * MenuActivity.saveOrUpdate. Shift saves the dish without touching its notes. Both paths close the
 * dialog afterwards.
 */
package com.galbelia.pda.service;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.galbelia.pda.R;
import com.galbelia.pda.activity.MenuActivity;
import com.galbelia.pda.adapter.MenuNoteAdapter;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.MediaUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuNoteDialog {

    /**
     * One dialog reference is shared by all calls; showing() and closeNoteDialog read it.
     */
    private static Dialog customDialog;

    /**
     * 弹框展示状态
     */
    public static boolean showing() {
        return customDialog != null && customDialog.isShowing();
    }

    /**
     * 菜品备注弹框
     */
    public static void alertNote(final MenuActivity context, final DishMenu dishMenu, final List<Annotate> noteList) {
        if (showing()) {
            return;
        }
        // The sound plays only when a new dialog actually opens, because the showing() check
        // returns first.
        MediaUtil.getInstance().playerStart(R.raw.menu_cook);
        customDialog = new Dialog(context, R.style.dis_dialog_style);
        View view = View.inflate(context, R.layout.menu_note, null);
        //备注列表
        final ListView noteLv = (ListView) view.findViewById(R.id.lv_menu_note);
        //备注列表适配器
        final MenuNoteAdapter noteAdapter = new MenuNoteAdapter(context, noteList);
        //绑定适配器
        noteLv.setAdapter(noteAdapter);
        //跳转到当前备注
        noteLv.smoothScrollToPosition(noteAdapter.selectPosition);
        customDialog.setContentView(view);
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (KeyUtil.EVENT_UPS().contains(keyCode)) {
                        //不是第一项
                        if (noteAdapter.selectPosition > 0) {
                            // Moves up only from a row above 0, so the selection never goes
                            // negative.
                            noteAdapter.changeSelected(noteAdapter.selectPosition - 1);
                            //跳转到当前备注
                            noteLv.smoothScrollToPosition(noteAdapter.selectPosition);
                        }
                    } else if (KeyUtil.EVENT_DOWNS().contains(keyCode)) {
                        //不是最后一项
                        if (noteAdapter.selectPosition < AssertUtil.listSize(noteList) - 1) {
                            // Reached only while a following row exists, so the selection stays
                            // below listSize(noteList).
                            noteAdapter.changeSelected(noteAdapter.selectPosition + 1);
                            //跳转到当前备注
                            noteLv.smoothScrollToPosition(noteAdapter.selectPosition);
                        }
                    } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                        //提交备注
                        Annotate annotateObj = (Annotate) noteAdapter.getItem(noteAdapter.selectPosition);
                        //设置单项备注
                        List<Annotate> notes = new ArrayList<>();
                        // Only the single selected note is sent, wrapped in a new list, even if
                        // the dish had other notes before.
                        notes.add(annotateObj);
                        //提交备注
                        dishMenu.setMenuNotes(notes);
                        //保存备注
                        context.saveOrUpdate(dishMenu);
                        //关闭备注弹框
                        closeNoteDialog();
                    } else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                        //不带备注保存
                        context.saveOrUpdate(dishMenu);
                        //关闭备注弹框
                        closeNoteDialog();
                    }
                    // Released keys are always consumed; key-down events fall through.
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
    private static void closeNoteDialog() {
        // cancel hides the dialog; the reference stays until the next alertNote replaces it.
        if (showing()) {
            customDialog.cancel();
        }
    }

}
