/*
 * Lists routes as rows showing the from city, the to city, an optional via label and a checkbox,
 * and lets the user toggle each row. Each RouteInfoBean's flag is the source of truth: binding
 * copies it into the checkbox, and a click flips both the checkbox and the flag.
 * getSelectedQuotaIds rebuilds the routeQuotaIds of routes whose flag is 1. Clicks change the
 * beans in the list passed to setRouteInfos in place.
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
import com.apple.netcar.driver.mvp.model.OrderReceiveBean.RouteInfoBean;

import java.util.ArrayList;
import java.util.List;

public class IntercityPathAdapter extends RecyclerView.Adapter {
    private List<RouteInfoBean> routeInfos;
    /**
     * A single list reused by every call to getSelectedQuotaIds. Callers get this same instance,
     * so a later call clears and refills whatever list they are holding.
     */
    private List<String> selectedQuotaIds = new ArrayList<>();

    public void setRouteInfos(List<RouteInfoBean> routeInfos) {
        this.routeInfos = routeInfos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IntercityPathHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public IntercityPathHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intercity_path_item, parent, false);
        return new IntercityPathHolder(view);
    }

    public void bindHolder(final IntercityPathHolder holder, final int position) {
        final RouteInfoBean routeInfo = routeInfos.get(position);
        if (routeInfo == null){
            return;
        }
        holder.tvFromCity.setText(routeInfo.getFromName());
        holder.tvToCity.setText(routeInfo.getToName());

        // The bean's flag decides the check mark, not the holder's previous state, so a recycled
        // row shows its own route's selection.
        if (routeInfo.getFlag()==1){
            holder.checkbox.setChecked(true);
        }else {
            holder.checkbox.setChecked(false);
        }

        // A null point name hides the via label. An empty string still shows the label with only
        // the prefix.
        if (routeInfo.getPointName()!=null){
            holder.tvTujing.setVisibility(View.VISIBLE);
            holder.tvTujing.setText("途经:"+routeInfo.getPointName());
        }else {
            holder.tvTujing.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the id list from the flags before this row changes. The add or remove
                // below then keeps the list in step with the flag just flipped, so a checked
                // route's id appears once.
                selectedQuotaIds = getSelectedQuotaIds();
                if (holder.checkbox.isChecked()) {
                    holder.checkbox.setChecked(false);
                    selectedQuotaIds.remove(routeInfo.getRouteQuotaId());
                    routeInfos.get(position).setFlag(0);
                } else {
                    holder.checkbox.setChecked(true);
                    selectedQuotaIds.add(routeInfo.getRouteQuotaId());
                    routeInfos.get(position).setFlag(1);
                }
            }
        });

    }

    /**
     * Clears and refills the shared list in list order. For example, flags [1, 0, 1] yield the
     * first and third routeQuotaIds. With null or no routes, it returns an empty list.
     */
    public List<String> getSelectedQuotaIds() {
        selectedQuotaIds.clear();
        if (routeInfos!=null&&routeInfos.size()>0){
            for (int i=0;i<routeInfos.size();i++){
                if (routeInfos.get(i).getFlag()==1){
                    selectedQuotaIds.add(routeInfos.get(i).getRouteQuotaId());
                }
            }
        }
        return selectedQuotaIds;
    }

    @Override
    public int getItemCount() {
        return routeInfos == null?0:routeInfos.size();
    }

    static class IntercityPathHolder extends RecyclerView.ViewHolder {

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
        public IntercityPathHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
