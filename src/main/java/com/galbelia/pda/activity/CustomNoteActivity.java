/*
 * Edits the free-text note of one dish passed in as JSON under the "dishMenu" bundle key, then
 * returns to MenuActivity. The dish is parsed on create and any existing note is prefilled. On an
 * OK key the note is written back, and the dish is either inserted with a new serial id or updated
 * through DishMenuService. Shift keys leave without saving.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomNoteActivity extends BaseActivity {
    private Logger logger = LoggerFactory.getLogger(CustomNoteActivity.class);

    private Context context;
    private EditText editNote;
    private DishMenu dishMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_note);
        context = this;
        initActivity();
    }

    private void initActivity() {

        Bundle bundle = IntentMethod.getBundle(this);
        String dishMenuObject = bundle.getString("dishMenu", "");
        // A missing or non-JSON extra sends the user back to the menu, and the early return leaves
        // editNote and dishMenu unset.
        if (AssertUtil.isNull(dishMenuObject) || JsonUtil.isNotJson(dishMenuObject)) {
            IntentMethod.intent(context, MenuActivity.class);
            showToast("菜品信息不存在");
            return;
        }

        editNote = findViewById(R.id.edit_custom_note_name);

        dishMenu = JSONObject.parseObject(dishMenuObject, DishMenu.class);
        if (AssertUtil.nonNull(dishMenu.getCustomNote())) {
            editNote.setText(dishMenu.getCustomNote());
        }
        editNote.requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();

            if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                IntentMethod.intent(context, MenuActivity.class);
            } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                saveDishMenu();
            }
        }

        // Every key event is consumed, including ACTION_DOWN and unmatched keys, so none reaches
        // the default dispatch.
        return true;
    }

    private void saveDishMenu() {
        try {
            dishMenu.setCustomNote(ConvertUtil.toString(editNote, ""));
            // An absent serial id marks a dish not yet stored. It gets a random UUID before save,
            // so a later edit of the same dish takes the update branch.
            if (AssertUtil.isNull(dishMenu.getSerialId())) {
                dishMenu.setSerialId(UUID.randomUUID().toString());
                DishMenuService.save(context, dishMenu);
            } else {
                DishMenuService.update(context, dishMenu);
            }

            IntentMethod.intent(context, MenuActivity.class);
        } catch (Exception e) {
            showToast("自定义注释保存失败");
            logger.error("自定义注释保存失败", e);
        }
    }

}
