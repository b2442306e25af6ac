/*
 * Lists invitation records in a RecyclerView, each row showing a date, a masked phone number and a
 * two-state status. The inviteType given at construction decides which bean fields feed every row.
 * "0" uses the invite time, the invitee phone and the completed flag; any other value uses the
 * create time, the mobile number and the invite status. setData, addData and clear change the
 * backing list, and each ends with a full refresh.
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
import com.apple.netcar.driver.mvp.model.InviteRecordBean;

import java.util.List;

public class InviteRecordAdapter extends RecyclerView.Adapter {

    private List<InviteRecordBean.ResultBean> results;
    private Context context;
    private String inviteType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InviteRecordHodler) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * inviteType must be non-null, since bindHolder calls equals on it for every row.
     */
    public InviteRecordAdapter(Context context, String inviteType) {
        this.context = context;
        this.inviteType = inviteType;
    }

    public InviteRecordHodler createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_record_item, parent, false);
        return new InviteRecordHodler(inflate);
    }

    public void bindHolder(InviteRecordHodler hodler, int position) {
        InviteRecordBean.ResultBean resultBean = results.get(position);
        if (resultBean==null)return;
        if (inviteType.equals("0")){
            hodler.dataTv.setText(resultBean.getInviteTime());
            String inviteePhone = resultBean.getInviteePhone();
            // Keeps the first three characters and those at index 7 to 10, with four asterisks in
            // between, so "13812345678" becomes "138****5678". The phone must have at least 11
            // characters or substring throws, and any characters after index 10 are dropped.
            hodler.phoneTv.setText(inviteePhone.substring(0,3)+"****"+inviteePhone.substring(7,11));
            // 0 shows "已邀请"; any other value shows "成功邀请". The else branch below applies the same
            // rule to the invite status.
            if (resultBean.getCompleted()==0){
                hodler.statusTv.setText("已邀请");
            }else {
                hodler.statusTv.setText("成功邀请");
            }
        }else {
            hodler.dataTv.setText(resultBean.getCreateTime());
            String mobile = resultBean.getMobile();
            hodler.phoneTv.setText(mobile.substring(0,3)+"****"+mobile.substring(7,11));
            if (resultBean.getInviteStatus()==0){
                hodler.statusTv.setText("已邀请");
            }else {
                hodler.statusTv.setText("成功邀请");
            }
        }

    }

    @Override
    public int getItemCount() {
        return results==null ? 0:results.size();
    }

    class InviteRecordHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.data_tv)
        TextView dataTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        public InviteRecordHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<InviteRecordBean.ResultBean> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given list becomes the backing list. Otherwise its items are appended
     * to the current list, which is the same object the caller passed to setData.
     */
    public void addData(List<InviteRecordBean.ResultBean> results) {
        if (this.results==null){
            setData(results);
        }else {
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the stored list in place, so the caller's list is emptied too; with no list set,
     * nothing happens.
     */
    public void clear(){
        if (results!=null){
            this.results.clear();
            notifyDataSetChanged();
        }
    }
}
