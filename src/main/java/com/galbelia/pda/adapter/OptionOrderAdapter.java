/*
 * Feeds order-detail rows to a list view, highlighting one selected row and letting rows be ticked
 * into a map keyed by detail id. Ticking a row stores that detail in cancelMap and sets its option
 * quantity to its full quantity when no positive one is set. getView then shows a check mark, the
 * mapped quantity and a "改" or "退" line, chosen by the flag given at construction. Callers read
 * cancelMap and selectPosition directly, and both change methods redraw the list after every
 * change.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OptionOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetail> dishList;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * selection, and an index outside the list highlights nothing.
     */
    public int selectPosition = 0;
    /**
     * Chooses the "改" prefix when true and "退" when false for the option line of ticked rows.
     */
    private boolean modifyFlag = false;
    /**
     * Keyed by getDetailId; changeChecked stores the list's own OrderDetail objects here, so the
     * optionNum it sets is the one getView later reads back.
     */
    public Map<String, OrderDetail> cancelMap = new HashMap<>();

    public OptionOrderAdapter(final Context context, final List<OrderDetail> dishList, boolean modifyFlag) {
        this.context = context;
        this.dishList = dishList;
        this.modifyFlag = modifyFlag;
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
        // An index past the end is clamped to the last element, e.g. size 3 and i = 5 reads index
        // 2.
        if (i >= AssertUtil.listSize(this.dishList)) {
            i = this.dishList.size() - 1;
        }

        return this.dishList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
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
        TextView tvOther = (TextView) v.findViewById(R.id.paddm_tv_item_other);
        TextView tvPrice = (TextView) v.findViewById(R.id.paddm_tv_item_price);
        TextView tvUnit = (TextView) v.findViewById(R.id.paddm_tv_item_unit);

        // A null entry leaves the row exactly as it was inflated or recycled.
        OrderDetail detail = dishList.get(position);
        if (Objects.nonNull(detail)) {
            tvName.setText(detail.getMenuName());

            BigDecimal price = ConvertUtil.decimalFormat(detail.getPrice(), 4);
            BigDecimal quantity = ConvertUtil.decimalFormat(detail.getQuantity(), 4);
            tvPrice.setText(String.format("￥:%s %s", price, detail.getDescribe()));
            tvUnit.setText(String.format("%s %s", quantity, detail.getUnit()));
            // Cleared here, so an unticked or recycled row shows no option line left from before.
            tvOther.setText("");

            // Ticked rows replace the plain quantity with the quantity of the mapped detail and
            // gain a check-mark prefix.
            if (this.cancelMap.containsKey(detail.getDetailId())) {
                tvName.setText(String.format("☑ %s", detail.getMenuName()));
                OrderDetail detail1 = cancelMap.get(detail.getDetailId());
                tvUnit.setText(String.format("%s %s",
                        ConvertUtil.decimalFormat(detail1.getQuantity(), 4), detail.getUnit()));

                // The option line is written only for a strictly positive optionNum.
                if (OptionOrderAdapter.valid(detail1.getOptionNum())) {
                    BigDecimal optionNum = ConvertUtil.decimalFormat(detail1.getOptionNum(), 4);
                    if (this.modifyFlag) {
                        tvOther.setText(String.format("改：%s/%s", optionNum, detail.getUnit()));
                    } else {
                        tvOther.setText(String.format("退：%s/%s", optionNum, detail.getUnit()));
                    }
                }
            }

            // getOutTag is checked for null first so the Boolean is never unboxed from null; the
            // prefix wraps the current text, giving "(已上) ☑ name" for a ticked row.
            if (AssertUtil.nonNull(detail.getOutTag()) && detail.getOutTag()) {
                tvName.setText(String.format("(已上) %s", tvName.getText()));
            }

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

    //改变勾选状态
    public void changeChecked(int position) {
        // cancelMap is public and may have been set to null by a caller, so it is recreated before
        // use.
        if (AssertUtil.isNull(this.cancelMap)) {
            this.cancelMap = new HashMap<>();
        }

        OrderDetail detail = this.dishList.get(position);
        // Toggles the tick: a second call for the same detail id removes it.
        if (this.cancelMap.containsKey(detail.getDetailId())) {
            this.cancelMap.remove(detail.getDetailId());
        } else {
            BigDecimal quantity = detail.getQuantity();
            // Keeps a positive optionNum and otherwise defaults it to the full quantity, e.g.
            // quantity 3 with optionNum null or 0 becomes 3, while optionNum 1 stays 1; this
            // changes the detail inside dishList.
            detail.setOptionNum(OptionOrderAdapter.valid(detail.getOptionNum()) ? detail.getOptionNum() : quantity);
            this.cancelMap.put(detail.getDetailId(), detail);
        }

        this.notifyDataSetChanged();
    }

    private static boolean valid(final BigDecimal decimal) {
        // BigDecimal.compareTo returns -1, 0 or 1, so this is true only for values above zero and
        // false for null, zero and negatives.
        return AssertUtil.nonNull(decimal) && decimal.compareTo(BigDecimal.ZERO) == 1;
    }
}
