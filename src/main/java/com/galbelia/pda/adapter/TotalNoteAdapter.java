/*
 * Lists annotations as checkboxes, highlighting one row and keeping the ticked ones in the public
 * selectedNote list. Ticks arrive either through changeChecked, which toggles by position and
 * redraws, or through the click listener attached to each checkbox, which updates the list without
 * redrawing, because the box already shows its new state. getView reads selectedNote to set each
 * box's checked state.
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

public class TotalNoteAdapter extends BaseAdapter {
    private Context context;
    private List<Annotate> noteList;
    public int selectPosition = 0;
    /**
     * Starts as null; the first tick creates the list.
     */
    public List<Annotate> selectedNote;

    public TotalNoteAdapter(final Context context, final List<Annotate> noteList) {
        this.context = context;
        this.noteList = noteList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(this.noteList);
    }

    @Override
    public Object getItem(int i) {
        // The index is not clamped here, unlike in the other adapters.
        return this.noteList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, final View view, ViewGroup parent) {
        Annotate annotate = noteList.get(position);
        // A new CheckBox is built on every call and the recycled view is ignored.
        CheckBox text = new CheckBox(context);
        text.setTextSize(25);
        // A positive value is shown in parentheses after the name, e.g. name "X" with value 2
        // shows "X (formatted 2)"; a null, zero or negative value shows only the name.
        if (AssertUtil.nonNull(annotate.getValue()) && annotate.getValue().compareTo(BigDecimal.ZERO) > 0) {
            text.setText(String.format("%s (%s)", annotate.getName(), ConvertUtil.decimalFormat(annotate.getValue())));
        } else {
            text.setText(annotate.getName());
        }

        if (selectPosition == position) {
            text.setBackgroundResource(R.color.purple_500);
            text.setTextColor(Color.WHITE);
        } else {
            text.setBackgroundResource(R.color.white);
            text.setTextColor(Color.BLACK);
        }

        // The checked state is rebuilt from selectedNote on every draw, so a redraw shows the
        // current selection.
        text.setChecked(AssertUtil.contains(this.selectedNote, annotate));
        text.setOnClickListener(this.listener);
        // The tag carries the annotation to the click listener.
        text.setTag(annotate);
        return text;
    }

    //改变选中状态
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            this.notifyDataSetChanged();
        }
    }

    //改变勾选状态
    public void changeChecked(int position) {
        // An empty list is also replaced, so a reference a caller holds to an empty list stops
        // receiving ticks.
        if (AssertUtil.listSize(this.selectedNote) < 1) {
            this.selectedNote = new ArrayList<>();
        }

        Annotate mark = this.noteList.get(position);
        // Membership and removal use Annotate's equals.
        if (this.selectedNote.contains(mark)) {
            this.selectedNote.remove(mark);
        } else {
            this.selectedNote.add(mark);
        }

        this.notifyDataSetChanged();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            Annotate annotate = (Annotate) checkBox.getTag();

            if (AssertUtil.listSize(TotalNoteAdapter.this.selectedNote) < 1) {
                TotalNoteAdapter.this.selectedNote = new ArrayList<>();
            }

            // isChecked already holds the state after the click, so a checked box adds its
            // annotation and an unchecked one removes it; a repeated add can store duplicates.
            if (checkBox.isChecked()) {
                TotalNoteAdapter.this.selectedNote.add(annotate);
            } else {
                if (TotalNoteAdapter.this.selectedNote.contains(annotate)) {
                    TotalNoteAdapter.this.selectedNote.remove(annotate);
                }
            }
        }
    };
}
