/*
 * Shows the combined note list so the user can tick notes with hardware keys, then hands the
 * ticked notes on. The adapter owns both the highlighted row (selectPosition) and the ticked notes
 * (selectedNote). dispatchKeyEvent moves the highlight, toggles a tick on OK release and jumps
 * back to MenuActivity on shift. Because it passes events on to super, an OK press also reaches
 * onKeyDown, which sends the current selectedNote as JSON to LoginActivity.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.galbelia.pda.adapter.TotalNoteAdapter;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.service.AnnotateService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.List;

public class TotalNoteActivity extends BaseActivity {

    // 全局上下文对象
    private Context context;

    // 列表控件
    private ListView lvNoteView;

    // 备注列表适配器
    private TotalNoteAdapter adapter;

    // 数据
    private List<Annotate> totalNotes;

    // 页面初始化操作
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_note);
        this.context = this;
        this.initActivity();
    }

    private void initActivity() {
        lvNoteView = this.findViewById(R.id.note_lv_nav);
        totalNotes = AnnotateService.queryTotalNote(context);
        adapter = new TotalNoteAdapter(context, totalNotes);
        lvNoteView.setAdapter(adapter);
        // Scrolls to whatever row the adapter starts with highlighted.
        lvNoteView.smoothScrollToPosition(adapter.selectPosition);
    }

    // 按键事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (KeyUtil.EVENT_DOWNS().contains(keyCode) || KeyUtil.EVENT_UPS().contains(keyCode)) {
                int index = adapter.selectPosition;
                // Moves are clamped to the list: with three notes, down at index 2 stays at 2, and
                // up at index 0 stays at 0. An empty list leaves the index unchanged.
                if (KeyUtil.EVENT_DOWNS().contains(keyCode) && index < AssertUtil.listSize(totalNotes) - 1) {
                    index++;
                }
                if (KeyUtil.EVENT_UPS().contains(keyCode) && adapter.selectPosition > 0) {
                    index--;
                }
                adapter.changeSelected(index);
                lvNoteView.smoothScrollToPosition(index);
            } else if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                IntentMethod.intent(context, MenuActivity.class);
            } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                // A long press does not toggle the tick, and an empty list has none to toggle.
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isLongPress() && AssertUtil.listSize(totalNotes) > 0) {
                    adapter.changeChecked(adapter.selectPosition);
                }
            }
        }
        // Calling super routes the key press on to onKeyDown.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The focused note list takes a short OK's key-down, so this runs for a held OK, or for
        // any OK on an empty list, and the bundle holds the notes ticked by earlier presses.
        if (KeyUtil.EVENT_OKS().contains(keyCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("activity", "dishMenu");
            bundle.putString("totalNotes", JSONArray.toJSONString(adapter.selectedNote));
            IntentMethod.intent(context, LoginActivity.class, bundle);
        }
        return false;
    }
}
