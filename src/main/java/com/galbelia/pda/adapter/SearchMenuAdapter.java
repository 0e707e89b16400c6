/*
 * Shows menu names in a list view with one highlighted row. getView paints the row at
 * selectPosition white on purple, and changeSelected moves that index and redraws the list.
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
import com.galbelia.pda.utils.AssertUtil;

import java.util.List;
import java.util.Objects;

public class SearchMenuAdapter extends BaseAdapter {
    private Context context;
    private List<Menu> menuList;
    public int selectPosition = 0;

    public SearchMenuAdapter(Context context, List<Menu> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(this.menuList);
    }

    @Override
    public Object getItem(int i) {
        // An empty or absent list yields null instead of an element.
        if (AssertUtil.listSize(this.menuList) == 0) {
            return null;
        }

        // Otherwise an index past the end is clamped to the last menu, e.g. size 2 and i = 7 reads
        // index 1.
        if (i >= AssertUtil.listSize(this.menuList)) {
            i = this.menuList.size() - 1;
        }

        return this.menuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, final View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View v = view;
        // Reuses the recycled row when one is given and only inflates a new one otherwise.
        if (Objects.isNull(v)) {
            v = inflater.inflate(R.layout.search_list_item, null);
        }
        TextView tvName = (TextView) v.findViewById(R.id.search_tv_item_name);

        Menu menu = menuList.get(position);
        // A null menu leaves the row exactly as it was inflated or recycled.
        if (Objects.nonNull(menu)) {
            tvName.setText(menu.getName());

            if (selectPosition == position) {
                v.setBackgroundResource(R.color.purple_500);
                tvName.setTextColor(Color.WHITE);
            } else {
                v.setBackgroundResource(R.color.white);
                tvName.setTextColor(Color.BLACK);
            }
        }

        return v;
    }

    //改变选中状态
    public void changeSelected(int position) {
        // Redraws only when the selection actually moves.
        if (position != selectPosition) {
            selectPosition = position;
            this.notifyDataSetChanged();
        }
    }
}
