/*
 * Renders MenuTree items as icon-and-name rows from the detail_more_item layout. The row at
 * selectPosition gets the selected icon, a purple background and white text. Other rows get the
 * normal icon on white with black text, and changeSelected moves the highlight and triggers a
 * redraw.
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

public class DetailMoreAdapter extends BaseAdapter {
    private Context context;
    private List<MenuTree> treeList;
    /**
     * Defaults to 0, so the first row appears selected before any changeSelected call.
     */
    public int selectPosition = 0;
    public DetailMoreAdapter(Context context, List<MenuTree> treeList) {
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
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //生成view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Recycled rows are reused; both branches below reset icon, background and text colour, so
        // no styling carries over from the row's previous position.
        if (Objects.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.detail_more_item, null);
        }

        ImageView iconView = convertView.findViewById(R.id.detail_more_lv_item_img);
        TextView nameView = convertView.findViewById(R.id.detail_more_tv_item_name);

        //获取当前位置的数据
        MenuTree menuTree = treeList.get(position);
        nameView.setText(menuTree.getName());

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
     * Returns early on an unchanged position, so no redraw happens.
     */
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }
}
