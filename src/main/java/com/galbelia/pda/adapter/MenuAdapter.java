/*
 * Lists ordered dishes with name, price, quantity and unit, plus any surcharge from attached
 * notes. For each row getView calls buildNote, which joins the names of category notes, menu notes
 * and the free-text custom note and sums each note's charge through calcNoteAm. The summed charge
 * appears on a separate line only when it is positive, and the joined names follow the price. The
 * row at selectPosition is highlighted, and changeSelected moves it.
 */
package com.galbelia.pda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbelia.pda.R;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.MoreTuple;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<DishMenu> dishList;
    public int selectPosition = 0;

    public MenuAdapter(Context context, List<DishMenu> dishList) {
        this.context = context;
        this.dishList = dishList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(dishList);
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; a position past the end falls back to the last dish, for
        // example position 9 with 3 dishes returns index 2.
        if (AssertUtil.listSize(dishList) == 0) {
            return null;
        }

        if (position >= AssertUtil.listSize(dishList)) {
            position = dishList.size() - 1;
        }

        return dishList.get(position);
    }

    @Override
    public long getItemId(int position) {
       return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //生成view
        LayoutInflater inflater = LayoutInflater.from(context);
        if (Objects.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.menu_list_item, null);
        }

        TextView nameView = convertView.findViewById(R.id.menu_tv_item_name);
        TextView otherView = convertView.findViewById(R.id.menu_tv_item_other);
        TextView priceView = convertView.findViewById(R.id.menu_tv_item_price);
        TextView unitView = convertView.findViewById(R.id.menu_tv_item_unit);

        // Price text is capped at 8 ems on one line, wider than the 6 used by CustomMenuAdapter,
        // to leave room for the note text appended after the price.
        priceView.setMaxEms(8);
        priceView.setMaxLines(1);

        //获取当前位置的数据
        DishMenu dishMenu = dishList.get(position);
        if (dishMenu != null) {
            nameView.setText(dishMenu.getMenuName());
            BigDecimal price = ConvertUtil.decimalFormat(dishMenu.getPrice(), 4);
            BigDecimal quantity =  ConvertUtil.decimalFormat(dishMenu.getQuantity(), 4);
            MoreTuple.TwoTuple<String, BigDecimal> tuple = buildNote(dishMenu);
            // These defaults hold if buildNote returns null: no note text and zero surcharge.
            String note = "";
            BigDecimal noteAmount = BigDecimal.ZERO;
            if (AssertUtil.nonNull(tuple)) {
                note = tuple.first;
                noteAmount = tuple.second;
            }

            // A non-positive total sets empty text, because a recycled row may still show an
            // earlier dish's surcharge.
            if (valid(noteAmount)) {
                otherView.setText(String.format("加收：%s", ConvertUtil.decimalFormat(noteAmount, 4)));
            } else {
                otherView.setText("");
            }
            // The note text keeps a trailing comma, for example notes "A" and "B" give "A,B,".
            priceView.setText(String.format("￥:%s %s", price, note));
            unitView.setText(String.format("%s %s", quantity, dishMenu.getUnit()));
            if (selectPosition == position) {
                convertView.setBackgroundResource(R.color.purple_500);
                nameView.setTextColor(Color.WHITE);
                priceView.setTextColor(Color.WHITE);
                unitView.setTextColor(Color.WHITE);
            }else{
                convertView.setBackgroundResource(R.color.white);
                nameView.setTextColor(Color.BLACK);
                priceView.setTextColor(Color.BLACK);
                unitView.setTextColor(Color.BLACK);
            }
        }
        return convertView;
    }

    /**
     * Both note lists are charged against the same dish quantity; the custom note adds text only,
     * never an amount. Example: quantity 2, a type "1" note worth 3 and a type "0" note worth 5
     * give 2×3 + 5 = 11.
     */
    private MoreTuple.TwoTuple<String, BigDecimal> buildNote(DishMenu dishMenu) {

        StringBuffer noteView = new StringBuffer();
        BigDecimal totalNote = BigDecimal.ZERO;
        List<Annotate> cateNotes = dishMenu.getCateNotes();
        // A null list is skipped, so a dish without notes contributes an empty string and a zero
        // amount.
        if (AssertUtil.nonNull(cateNotes)) {
            for (Annotate note : cateNotes) {
                noteView.append(note.getName());
                noteView.append(",");

                totalNote = totalNote.add(calcNoteAm(dishMenu.getQuantity(), note));
            }
        }

        List<Annotate> menuNotes = dishMenu.getMenuNotes();
        if (AssertUtil.nonNull(menuNotes)) {
            for (Annotate note : menuNotes) {
                noteView.append(note.getName());
                noteView.append(",");

                totalNote = totalNote.add(calcNoteAm(dishMenu.getQuantity(), note));
            }
        }

        if (AssertUtil.nonNull(dishMenu.getCustomNote())) {
            noteView.append(dishMenu.getCustomNote());
            noteView.append(",");
        }

        return new MoreTuple.TwoTuple<String, BigDecimal>(noteView.toString(), totalNote);
    }

    // type "1" charges the note value per unit of quantity; any other type charges it once
    private BigDecimal calcNoteAm(BigDecimal qty, Annotate note) {
        String type = note.getType();
        BigDecimal result = BigDecimal.ZERO;
        BigDecimal value = note.getValue();
        // The result stays zero when type is null or value is null, zero or negative.
        if ((AssertUtil.nonNull(type)) && valid(value)) {
            if (type.equals("0") || !type.equals("1")) {
                result = value;
            } else {
                result = qty.multiply(value);
            }
        }

        return result;
    }

    /**
     * Redraws only when the position differs from the current highlight.
     */
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * BigDecimal.compareTo returns 1 only when num is greater than zero, so this accepts strictly
     * positive values and rejects null.
     */
    private static boolean valid(BigDecimal num) {
        return AssertUtil.nonNull(num) && num.compareTo(BigDecimal.ZERO) == 1;
    }
}
