/*
 * Backs a list of Annotate entries where each row is a CheckBox that can be ticked independently,
 * while one row at a time is highlighted. Two pieces of state live on the adapter: selectPosition,
 * the highlighted row, and selectedNote, the ticked entries. Ticks reach selectedNote either
 * through the shared click listener on each CheckBox or through changeChecked by position. getView
 * re-derives each box's checked state from selectedNote on every redraw.
 */
package com.galbelia.pda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.galbelia.pda.R;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CateNoteAdapter extends BaseAdapter {
    private Context context;
    private List<Annotate> noteList;
    /**
     * Public so callers can read the ticked entries; it stays null until the first tick creates
     * it.
     */
    public List<Annotate> selectedNote;
    /**
     * Starts at 0, so the first row is highlighted until changeSelected moves it.
     */
    public int selectPosition = 0;

    public CateNoteAdapter(Context context, List<Annotate> noteList) {
        this.context = context;
        this.noteList = noteList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(noteList);
    }

    @Override
    public Object getItem(int position) {
        // Position must be a valid index into noteList; it is not checked here.
        return noteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Shared by every row; it finds its Annotate through the tag that getView stores on the
     * CheckBox.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox chk =(CheckBox)v;
            Annotate tmp = (Annotate)chk.getTag();
            if (AssertUtil.listSize(selectedNote) < 1) {
                selectedNote = new ArrayList<Annotate> ();
            }

            // When onClick runs, isChecked already reflects the new state, so a tick adds the
            // entry and an untick removes it.
            if (chk.isChecked()) {
                selectedNote.add(tmp);
            } else {
                if (selectedNote.contains(tmp)) {
                    selectedNote.remove(tmp);
                }
            }

        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取当前位置的数据
        Annotate annotate = noteList.get(position);
        // A new CheckBox is built on each call rather than reusing convertView, so its checked
        // state always comes from selectedNote.
        CheckBox cb_note = new CheckBox(context);
        cb_note.setTextSize(25);
        // Only a strictly positive value is appended in parentheses after the name; a null, zero
        // or negative value shows the name alone.
        if (AssertUtil.nonNull(annotate.getValue()) && annotate.getValue().compareTo(BigDecimal.ZERO) > 0) {
            cb_note.setText( String.format("%s (%s)", annotate.getName(), ConvertUtil.decimalFormat(annotate.getValue())));
        } else {
            cb_note.setText(annotate.getName());
        }
        if (selectPosition == position){
            cb_note.setBackgroundResource(R.color.purple_500);
            cb_note.setTextColor(Color.WHITE);
        }else{
            cb_note.setBackgroundResource(R.color.white);
            cb_note.setTextColor(Color.BLACK);
        }

        cb_note.setChecked(AssertUtil.contains(selectedNote,annotate));
        cb_note.setOnClickListener(listener);
        cb_note.setTag(annotate);
        return cb_note;
    }

    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Toggles the entry at position in selectedNote and redraws, so the box reflects the change
     * without a click on the box itself.
     */
    public void changeChecked(int position) {
        if (AssertUtil.listSize(selectedNote) < 1) {
            selectedNote = new ArrayList<Annotate> ();
        }

        Annotate annotate = noteList.get(position);
        if (selectedNote.contains(annotate)) {
            selectedNote.remove(annotate);
        } else {
            selectedNote.add(annotate);
        }
        notifyDataSetChanged();

    }
}
