/*
 * Shows a RecyclerView list of balance entries, one balance_obvious_item row per ResultBean, each
 * with the entry time, the amount and a source line. setData or appendData supplies the list and
 * triggers a full refresh. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindHolder, which work on the inner holder type.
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
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class BalanceObviousAdapter extends RecyclerView.Adapter{

    /**
     * Stays null until setData or appendData is called. The caller's list is kept as is, so
     * appendData and clear change that same list object.
     */
    private List<BalanceObviousBean.ResultBean> beans;
    private Context context;

    public BalanceObviousAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    class BalanceObviousHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public BalanceObviousHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public BalanceObviousHodler createHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.balance_obvious_item, parent, false);
        BalanceObviousHodler hodler = new BalanceObviousHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BalanceObviousHodler) holder,position);
    }

    public void bindHolder(BalanceObviousHodler hodler,int position){
        final BalanceObviousBean.ResultBean bean = beans.get(position);
        if (bean == null){
            return;
        }
        // format receives the long boxed as a Long and reads it as milliseconds since the epoch,
        // printed in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long cashTime = bean.getCashTime();
        String date = sdf.format(cashTime);
        hodler.createTime.setText(date);

        double incomeNum = bean.getIncomeNum();
        // The double prints in Java's default form, so 12.5 becomes "+ 12.5".
        hodler.tvMoney.setText("+ "+incomeNum);

        String loginMobile = bean.getLoginMobile();
        // Only an 11-character number is masked, e.g. "12345678901" becomes "123****8901". A null
        // or other-length value gets the driver-paid label instead.
        if (loginMobile != null && loginMobile.length() == 11){
            // mask the middle four digits of the passenger's number
            String replace = loginMobile.substring(0, 3) + "****" + loginMobile.substring(7);
            hodler.tvDetail.setText("来自"+replace+"的乘客");
        }else {
            hodler.tvDetail.setText("来自司机代支付");
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setData(List<BalanceObviousBean.ResultBean> data) {
        this.beans = data;
        notifyDataSetChanged();
    }

    /**
     * With no list held yet, this adopts the given list; otherwise it appends the new entries to
     * the held one. Once data exists, list must not be null, because addAll throws on null.
     */
    public void appendData(List<BalanceObviousBean.ResultBean> list){
        if (beans == null){
            setData(list);
        }else {
            beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        if (beans != null){
            beans.clear();
            notifyDataSetChanged();
        }
    }
}
