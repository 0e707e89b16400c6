/*
 * Presents Annotate notes as CheckBox rows that can be ticked in any combination, with a separate
 * single highlighted row. selectPosition records the highlight and selectedNote holds the ticked
 * notes. The row click listener and changeChecked both edit selectedNote, and getView sets each
 * box's check from it on every redraw, so the list and the boxes stay in step.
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

public class MenuNoteAdapter extends BaseAdapter {

    private Context context;
    private List<Annotate> noteList;
    /**
     * Left null until the first tick creates it; callers read the result directly from this field.
     */
    public List<Annotate> selectedNote;
    public int selectPosition = 0;

    public MenuNoteAdapter(Context context, List<Annotate> noteList) {
        this.context = context;
        this.noteList = noteList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(noteList);
    }

    @Override
    public Object getItem(int position) {
        return noteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * One listener serves all rows and finds its note through the CheckBox tag set in getView.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox chk =(CheckBox)v;
            Annotate tmp = (Annotate)chk.getTag();
            if (AssertUtil.listSize(selectedNote) < 1) {
                selectedNote = new ArrayList<Annotate> ();
            }

            // By the time onClick fires the box has already toggled, so isChecked gives the new
            // state.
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
        // Each call builds a new CheckBox; setTextSize(25) is in scaled pixels.
        CheckBox cb_note = new CheckBox(context);
        cb_note.setTextSize(25);
        // Null or non-positive values show only the note name, without a parenthesised amount.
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
     * Flips membership of the note at position and redraws, so a row tap handled elsewhere updates
     * the box.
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
