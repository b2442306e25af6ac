/*
 * Lists reasons as numbered rows, each with a checkbox, and lets the user pick one. Tapping a row
 * stores its position and refreshes every row, so the check follows the tapped row. getSelected
 * then returns the text at that position.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;

import java.util.List;

public class CancleOrderDialogAdapter extends RecyclerView.Adapter{

    private List<String> items;
    private Context context;
    /**
     * -1 means no row has been tapped; any other value is an index into items.
     */
    private int selectedPosition = -1;

    public CancleOrderDialogAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data){
        items = data;
        notifyDataSetChanged();
    }

    static class CancleOrderDialogHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public CancleOrderDialogHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public CancleOrderDialogHolder createHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cancle_order_iten, parent, false);
        CancleOrderDialogHolder hodler = new CancleOrderDialogHolder(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CancleOrderDialogHolder) holder,position);
    }

    public void bindHolder(CancleOrderDialogHolder hodler, final int position){
        // items must be set before rows are bound. While it is null, getItemCount reports 0, so no
        // bind happens.
        String s = items.get(position);
        if (s == null){
            return;
        }
        // Numbering starts at 1: position 2 with text "X" reads "3.X".
        hodler.title.setText((position + 1)+"."+s);
        // Both branches set the box because holders are reused; otherwise a recycled checkbox
        // would keep its old state.
        if (selectedPosition == position){
            hodler.checkbox.setChecked(true);
        }else {
            hodler.checkbox.setChecked(false);
        }
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Rebinding every row unchecks the previous choice and gives each click listener
                // its current position.
                notifyDataSetChanged();
            }
        });
    }

    public String getSelected(){
        if (selectedPosition == -1){
            return null;
        }else {
            return items.get(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
