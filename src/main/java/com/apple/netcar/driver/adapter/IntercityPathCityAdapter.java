/*
 * Shows a list of intercity path entries in a RecyclerView, one row per IntercityPathBean.
 * setBeans replaces the list and refreshes all rows. RecyclerView then calls onCreateViewHolder,
 * which inflates a row and binds its views through the holder, and onBindViewHolder, which fills
 * the row from the bean at that position. Each row shows the from and to names and an optional
 * through-point line, and its checkbox is always hidden.
 */
package com.apple.netcar.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.IntercityPathBean;

import java.util.List;

/**
 * 城际专线路径
 */

public class IntercityPathCityAdapter extends RecyclerView.Adapter {
    private List<IntercityPathBean> beans;

    /**
     * Keeps the given list itself, not a copy; null gives an empty view because getItemCount then
     * reports 0.
     */
    public void setBeans(List<IntercityPathBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IntercityPathCityHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IntercityPathCityHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.intercity_path_item, parent, false);
        return new IntercityPathCityHolder(inflate);
    }

    public void bindHolder(IntercityPathCityHolder holder, int position) {
        final IntercityPathBean pathBean = beans.get(position);
        // A null entry is skipped and the holder's views are not touched.
        if (pathBean == null) return;
        holder.tvFromCity.setText(pathBean.getFromName());
        holder.tvToCity.setText(pathBean.getToName());

        // Both branches set visibility because holders are recycled: a row that once showed a
        // through-point line must hide it again when the next bean has none.
        if (pathBean.getPointName() != null) {
            holder.tvTujing.setText("途经:" + pathBean.getPointName());
            holder.tvTujing.setVisibility(View.VISIBLE);
        }else {
            holder.tvTujing.setVisibility(View.GONE);
        }

        // The checkbox is hidden for every row this adapter binds.
        holder.checkbox.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills the five annotated
     * fields, which are package-private so the binder in this package can assign them.
     */
    static class IntercityPathCityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_from_city)
        TextView tvFromCity;
        @BindView(R.id.tv_to_city)
        TextView tvToCity;
        @BindView(R.id.tv_tujing)
        TextView tvTujing;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.rl_cj_city)
        RelativeLayout rlCjCity;


        public IntercityPathCityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
