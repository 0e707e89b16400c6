/*
 * Shows Menu entries as rows of name, price and unit, highlighting the row at selectPosition.
 * Price and unit always come from the first UnitData of each Menu. Callers move the highlight with
 * changeSelected, which redraws only when the position actually changes.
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
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.entity.UnitData;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;

import java.util.List;
import java.util.Objects;

public class CustomMenuAdapter extends BaseAdapter {
    private Context context;
    private List<Menu> menuList;

    public int selectPosition = 0;

    public CustomMenuAdapter(Context context, List<Menu> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(menuList);
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null instead of throwing.
        if (AssertUtil.listSize(menuList) == 0) {
            return null;
        }

        // A position past the end is clamped to the last entry, for example position 7 on a 5-item
        // list returns index 4.
        if (position >= AssertUtil.listSize(menuList)) {
            position = menuList.size() - 1;
        }

        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //生成view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates only when no recycled row is passed in; otherwise the existing row's children
        // are rewritten below.
        if (Objects.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.menu_list_item, null);
        }

        TextView nameView = convertView.findViewById(R.id.menu_tv_item_name);
        TextView priceView = convertView.findViewById(R.id.menu_tv_item_price);
        TextView unitView = convertView.findViewById(R.id.menu_tv_item_unit);

        // Keeps the price text to at most 6 ems on a single line.
        priceView.setMaxEms(6);
        priceView.setMaxLines(1);

        //获取当前位置的数据
        Menu menu = menuList.get(position);
        if (menu != null) {
            nameView.setText(menu.getName());
            // The unit list must hold at least one entry, because index 0 is read unconditionally
            // for both price and unit.
            List<UnitData> unitDataList = menu.getUnitData();
            priceView.setText(String.format("￥:%s ", ConvertUtil.decimalFormat(unitDataList.get(0).getPrice(), 4)));
            unitView.setText(String.format("%s", unitDataList.get(0).getUnit()));

            if (selectPosition == position){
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
     * Skipping an unchanged position avoids a needless redraw of every visible row.
     */
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }
}
