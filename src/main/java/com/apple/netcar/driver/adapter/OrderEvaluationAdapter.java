/*
 * Shows text labels as rows the user can toggle on and off, keeping the chosen labels in a list
 * shared with the caller. setItems supplies both the labels and that selection list. bindHolder
 * fills each row, sets its selected state from the list, and attaches a click handler that flips
 * the state and adds or removes the label.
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

public class OrderEvaluationAdapter extends RecyclerView.Adapter {

    public OrderEvaluationHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_evaluation_item, parent, false);
        OrderEvaluationHodler hodler = new OrderEvaluationHodler(view);
        return hodler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(final OrderEvaluationHodler hodler, final int position) {
        // Labels come from items, so setItems must run before rows are bound. A null label returns
        // before any click handler is attached by this binding.
        final String item = items.get(position);
        if (item == null) {
            return;
        }
        hodler.name.setText(item);
        // Every bind shows the row as selected when selectedItems holds its label. selectedItems
        // is not touched here, so rebinding a row keeps the display and the list aligned.
        hodler.itemView.setSelected(selectedItems != null && selectedItems.contains(item));
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected flag is the toggle state. A click on a selected row
                // unselects it and removes the label; otherwise it selects the row and adds the
                // label.
                if (hodler.itemView.isSelected()) {
                    hodler.itemView.setSelected(false);
                    // List.remove(Object) drops only the first equal entry. If items repeats a
                    // label, both rows show as selected while it is in the list, since contains
                    // matches either.
                    selectedItems.remove(item);
                } else {
                    hodler.itemView.setSelected(true);
                    selectedItems.add(item);
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrderEvaluationHodler) holder, position);
    }

    private List<String> items;
    private List<String> selectedItems;

    /**
     * selectedItems is the caller's list: clicks add and remove labels in it, so the caller reads
     * the selection from it.
     */
    public void setItems(List<String> items, List<String> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class OrderEvaluationHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        public OrderEvaluationHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
