/*
 * Shows a read-only list of text labels, one order_evaluation_item row each. setItems stores the
 * list and refreshes. onCreateViewHolder and onBindViewHolder forward to createHolder and
 * bindHolder, which put the label in the name view.
 */
package com.apple.netcar.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;

import java.util.List;

public class OrderDetailEvaluateAdapter extends RecyclerView.Adapter {

    public OrderDetailEvaluateHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_evaluation_item, parent, false);
        OrderDetailEvaluateHodler hodler = new OrderDetailEvaluateHodler(view);
        return hodler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(OrderDetailEvaluateHodler hodler, final int position) {
        // getItemCount returns 0 while items is null, so this get only runs after setItems.
        final String item = items.get(position);
        if (item == null) {
            return;
        }
        hodler.name.setText(item);
        // Every row is forced unselected, so a recycled row never keeps a selected state. There is
        // no click handling here to change it.
        hodler.itemView.setSelected(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrderDetailEvaluateHodler) holder, position);
    }

    private List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class OrderDetailEvaluateHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        public OrderDetailEvaluateHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
