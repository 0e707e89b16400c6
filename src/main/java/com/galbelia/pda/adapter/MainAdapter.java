/*
 * Feeds MenuTree items into main_list_item rows made of an icon and a name. The row matching
 * selectPosition swaps to the item's selected icon, a purple background and white text; all others
 * use the plain icon, white background and black text. Selection changes go through
 * changeSelected, which calls notifyDataSetChanged so getView restyles every visible row.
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

public class MainAdapter extends BaseAdapter {
    private Context context;
    private List<MenuTree> treeList;
    public int selectPosition = 0;

    public MainAdapter(Context context, List<MenuTree> treeList) {
        this.context = context;
        this.treeList = treeList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(treeList);
    }

    @Override
    public Object getItem(int position) {
        // Positions outside treeList are not checked here.
        return treeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //生成view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation with a null parent happens only when no recycled view is handed in.
        if (Objects.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.main_list_item, null);
        }

        ImageView iconView = convertView.findViewById(R.id.main_lv_item_img);
        TextView nameView = convertView.findViewById(R.id.main_tv_item_name);

        //获取当前位置的数据
        MenuTree menuTree = treeList.get(position);
        nameView.setText(menuTree.getName());

        // Both branches set icon, background and colour, which matters because a recycled view may
        // still carry the other state.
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
     * Equal positions return early, so no redraw is triggered.
     */
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }
}
