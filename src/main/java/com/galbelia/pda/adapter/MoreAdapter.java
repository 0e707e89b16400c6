/*
 * Binds MenuTree entries to more_list_item rows showing an icon and a name. Whichever row equals
 * selectPosition shows the selected icon on purple with white text; every other row shows the
 * normal icon on white with black text. changeSelected updates the position and refreshes the
 * list.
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

public class MoreAdapter extends BaseAdapter {
    private Context context;
    private List<MenuTree> treeList;
    /**
     * The initial value 0 highlights the first entry.
     */
    public int selectPosition = 0;

    public MoreAdapter(Context context, List<MenuTree> treeList) {
        this.context = context;
        this.treeList = treeList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(treeList);
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; position must be a valid index.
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
        // A new row is inflated only when convertView is null.
        if (Objects.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.more_list_item, null);
        }

        ImageView iconView = convertView.findViewById(R.id.more_lv_item_img);
        TextView nameView = convertView.findViewById(R.id.more_tv_item_name);

        //获取当前位置的数据
        MenuTree menuTree = treeList.get(position);
        nameView.setText(menuTree.getName());

        // Every field is restyled in both branches, so recycled rows drop their old highlight.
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
     * A repeat of the current position is ignored, so no refresh happens.
     */
    public void changeSelected(int position) {
        if (position != selectPosition) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }
}
