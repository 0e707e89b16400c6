/*
 * Turns MenuTree items into option_more_item rows with an icon and a name. selectPosition picks
 * the one highlighted row, which gets the selected icon, a purple background and a white name; the
 * rest get the normal icon, a white background and a black name. A caller changes the highlight
 * through changeSelected, which redraws the list.
 */
package com.galbelia.pda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.pda.R;
import com.galbelia.pda.model.MenuTree;
import com.galbelia.pda.utils.AssertUtil;

import java.util.List;
import java.util.Objects;

public class OptionMoreAdapter extends BaseAdapter {
    private Context context;
    private List<MenuTree> treeList;
    /**
     * 0 by default, so the first item starts highlighted.
     */
    public int selectPosition = 0;
    public OptionMoreAdapter(Context context, List<MenuTree> treeList) {
        this.context = context;
        this.treeList = treeList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(treeList);
    }

    @Override
    public Object getItem(int position) {
        return treeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //生成view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses a recycled view when one is given and inflates without a parent only otherwise.
        if (Objects.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.option_more_item, null);
        }

        ImageView iconView = convertView.findViewById(R.id.option_more_lv_item_img);
        TextView nameView = convertView.findViewById(R.id.option_more_tv_item_name);

        //获取当前位置的数据
        MenuTree menuTree = treeList.get(position);
        nameView.setText(menuTree.getName());

        // Icon and colours are set in both branches because recycled views keep their last
        // styling.
        if (selectPosition == position){
            iconView.setImageResource(menuTree.getSelectedSource());
            convertView.setBackgroundResource(R.color.purple_500);
            nameView.setTextColor(Color.WHITE);
        }else{
            iconView.setImageResource(menuTree.getSource());
            convertView.setBackgroundResource(R.color.white);
            nameView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Redraws only when the position differs from the current one.
     */
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }
}
