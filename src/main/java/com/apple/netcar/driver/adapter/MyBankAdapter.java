/*
 * Shows bank cards in a RecyclerView, one my_bank_item row per MyBankBean. setBeans stores the
 * list and refreshes. onCreateViewHolder and onBindViewHolder forward to createHolder and
 * bindHolder, which fill the row and wire its delete button and row layout to a
 * MyBankActionListener. The listener must be set before rows are bound, since clicks are only
 * attached while binding.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.MyBankBean;

import java.util.List;

public class MyBankAdapter extends RecyclerView.Adapter {
    private List<MyBankBean> beans;
    private MyBankActionListener listener;
    private Context context;

    public MyBankAdapter(Context context) {
        this.context = context;
    }

    public MyBankHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_bank_item, parent, false);
        MyBankHodler hodler = new MyBankHodler(view);
        return hodler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(MyBankHodler hodler, final int position) {
        // A null entry is skipped without touching the row's views.
        final MyBankBean bean = beans.get(position);
        if (bean == null) {
            return;
        }
        hodler.bankName.setText(bean.getCardBank() + "储蓄卡");
        String cardNum = bean.getCardNum();
        // Only the last four characters of the card number are shown, e.g. 1234567890 gives 7890.
        // A number shorter than four characters makes substring throw.
        hodler.bandCode.setText(cardNum.substring(cardNum.length() - 4, cardNum.length()));

        // With no listener at bind time no click handlers are set, so a later setListener takes
        // effect only when rows are bound again.
        if (listener != null) {
            hodler.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and bean are captured when the row is bound, so the callback
                    // reports the values from that binding.
                    listener.onDelete(position, bean);
                }
            });
            hodler.reLaout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReLayout(position, bean);
                }
            });
        }
    }

    public void setListener(MyBankActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyBankHodler) holder, position);
    }

    @Override
    public int getItemCount() {
        // Before setBeans the list is null and the adapter reports zero rows, so bindHolder is
        // never asked for an item.
        return beans == null ? 0 : beans.size();
    }

    public void setBeans(List<MyBankBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * setBeans keeps the caller's list rather than a copy, so clear empties that same list. With
     * no list set it does nothing and sends no refresh.
     */
    public void clear() {
        if (beans != null) {
            beans.clear();
            notifyDataSetChanged();
        }
    }

    public interface MyBankActionListener {
        void onDelete(int position, MyBankBean bean);
        void onReLayout(int position, MyBankBean bean);
    }

    class MyBankHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.band_code)
        TextView bandCode;
        @BindView(R.id.delete)
        Button delete;
        @BindView(R.id.re_laout)
        RelativeLayout reLaout;
        public MyBankHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
