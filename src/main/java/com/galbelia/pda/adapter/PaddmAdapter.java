/*
 * Feeds order-detail rows to a list view and highlights one selected row, with no ticking. Each
 * row shows the name, the price followed by the description and cook mode, and the quantity with
 * its unit. The public selectPosition is read by getView and moved by changeSelected, which
 * redraws the list.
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
import com.galbelia.pda.model.OrderDetail;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class PaddmAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetail> dishList;
    /**
     * Index of the highlighted row, starting at the first row.
     */
    public int selectPosition = 0;

    public PaddmAdapter(final Context context, final List<OrderDetail> dishList) {
        this.context = context;
        this.dishList = dishList;
    }

    @Override
    public int getCount() {
        return AssertUtil.listSize(this.dishList);
    }

    @Override
    public Object getItem(int i) {
        // An empty or missing list yields null instead of throwing.
        if (AssertUtil.listSize(this.dishList) == 0) {
            return null;
        }
        if (i >= AssertUtil.listSize(this.dishList)) {
            // An index past the end is clamped to the last element, e.g. size 4 and i = 9 reads
            // index 3.
            i = this.dishList.size() - 1;
        }

        return this.dishList.get(i);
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
            v = inflater.inflate(R.layout.paddm_list_item, null);
        }
        TextView tvName = (TextView) v.findViewById(R.id.paddm_tv_item_name);
        TextView tvPrice = (TextView) v.findViewById(R.id.paddm_tv_item_price);
        TextView tvUnit = (TextView) v.findViewById(R.id.paddm_tv_item_unit);

        OrderDetail detail = dishList.get(position);
        // A null entry leaves the row exactly as it was inflated or recycled.
        if (Objects.nonNull(detail)) {
            tvName.setText(detail.getMenuName());

            BigDecimal price = ConvertUtil.decimalFormat(detail.getPrice(), 4);
            BigDecimal quantity = ConvertUtil.decimalFormat(detail.getQuantity(), 4);
            // Builds the price-line suffix from whichever parts are present, e.g. describe "A" and
            // cook mode "B" give "A B", cook mode alone gives " B", and neither gives an empty
            // suffix.
            StringBuffer buffer = new StringBuffer();
            if (AssertUtil.nonNull(detail.getDescribe())) {
                buffer.append(detail.getDescribe());
            }

            if (AssertUtil.nonNull(detail.getCookMode())) {
                buffer.append(" ");
                buffer.append(detail.getCookMode());
            }
            tvPrice.setText(String.format("￥:%s %s", price, buffer));
            tvUnit.setText(String.format("%s %s", quantity, detail.getUnit()));

            // Checks for null before unboxing the Boolean; served rows get the "(已上)" prefix.
            if (AssertUtil.nonNull(detail.getOutTag()) && detail.getOutTag()) {
                tvName.setText(String.format("(已上) %s", tvName.getText()));
            }

            // The selected row is drawn white on purple and all others black on white; every
            // recycled row is repainted, so no old highlight remains.
            if (selectPosition == position) {
                v.setBackgroundResource(R.color.purple_500);
                tvName.setTextColor(Color.WHITE);
                tvPrice.setTextColor(Color.WHITE);
                tvUnit.setTextColor(Color.WHITE);
            } else {
                v.setBackgroundResource(R.color.white);
                tvName.setTextColor(Color.BLACK);
                tvPrice.setTextColor(Color.BLACK);
                tvUnit.setTextColor(Color.BLACK);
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
