/*
 * Shows a list of line entries as selectable rows, each text view showing one line name. setLines
 * supplies the list and setSelectedPosition marks one index, and both redraw every row.
 * bindCityItem colors the marked row and adds a check drawable, and it resets every other row,
 * since recycled views would otherwise keep old styling. Clicks on a row's text go to the
 * CityClickListener with the row index and entry, but only if a listener was set before that row
 * was bound.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter{
    private List<OrderReceiveBean.LineInfoBean> lines;
    private Context context;

    private CityClickListener clickListener;
    /**
     * 当前被选择的选项位置
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindCityItem((SelectCityHodler) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCityHolder(viewGroup, i);
    }

    public SelectCityAdapter(Context context) {
        this.context = context;
    }

    public SelectCityHodler createCityHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item, parent, false);

        return new SelectCityHodler(itemView);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void bindCityItem(SelectCityHodler holder, int position) {
        // lines must already be set: getItemCount reports 0 while it is null, so the adapter never
        // asks for a row before setLines. A null entry returns early and leaves the recycled view
        // untouched.
        final OrderReceiveBean.LineInfoBean item = lines.get(position);
        if (item == null) {
            return;
        }
        // Copied into a final local so the click handler below reports the index the row had when
        // it was bound.
        final int position2 = position;
        holder.cityName.setText(item.getLineName());
        // The unselected branch and the no-selection branch both reset color and drawable
        // explicitly. For example, after selecting index 2 and then 4, the view for row 2 is
        // rebound and loses its check mark here.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.cityName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.yonghuxieyixuanzhong), null);
            } else {
                holder.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.cityName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            holder.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.cityName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (clickListener != null) {
            //将事件转发出去
            holder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onCityClick(position2, item);
                }
            });
        }
    }
    public void setClickListener(CityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row; the selected index is
     * kept as is.
     */
    public void setLines(List<OrderReceiveBean.LineInfoBean> orders) {
        this.lines = orders;
        notifyDataSetChanged();
    }

    class SelectCityHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.city_name)
        TextView cityName;

        public SelectCityHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 点击回调接口
     */
    public interface CityClickListener {
        void onCityClick(int position, OrderReceiveBean.LineInfoBean item);
    }
}
