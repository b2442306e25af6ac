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
import com.apple.netcar.driver.mvp.model.WithdrawCashDetailBean;
import com.apple.netcar.driver.utils.NumberFormatter;

import java.util.List;

/**
 * Lists withdrawal requests; each row shows the card, the amount, when it was applied for and its
 * state.
 */
public class WithdrawCashDetailAdapter extends RecyclerView.Adapter {

    private List<WithdrawCashDetailBean.ResultBean> beans;
    private Context context;

    public WithdrawCashDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class WithdrawCashDetailHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.apply_time)
        TextView applyTime;
        @BindView(R.id.tv_state)
        TextView tvState;

        public WithdrawCashDetailHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public WithdrawCashDetailHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_cash_detail_item, parent, false);
        return new WithdrawCashDetailHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WithdrawCashDetailHodler) holder, position);
    }

    public void bindHolder(WithdrawCashDetailHodler hodler, int position) {
        final WithdrawCashDetailBean.ResultBean bean = beans.get(position);
        if (bean == null) {
            return;
        }
        // Only the last four digits of the card are shown.
        String cardNum = bean.getBankCardNum();
        if (cardNum != null && cardNum.length() >= 4) {
            hodler.tvBank.setText(bean.getBankName() + " (" + cardNum.substring(cardNum.length() - 4) + ")");
        } else {
            hodler.tvBank.setText(bean.getBankName());
        }
        hodler.tvMoney.setText("¥ " + NumberFormatter.formatMoney(bean.getApplyCashAmt()));
        hodler.applyTime.setText(bean.getApplyTime());
        hodler.tvState.setText(bean.getStateName());
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setItems(List<WithdrawCashDetailBean.ResultBean> data) {
        this.beans = data;
        notifyDataSetChanged();
    }

    public void addItems(List<WithdrawCashDetailBean.ResultBean> list) {
        if (beans == null) {
            setItems(list);
        } else {
            beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (beans != null) {
            beans.clear();
            notifyDataSetChanged();
        }
    }
}
