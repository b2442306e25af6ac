/*
 * Lists notice messages in a RecyclerView, each row showing a title, a send time and content, plus
 * a delete button that reports back to a listener. The adapter keeps the list it is given: setData
 * installs it, addData appends to it, and clear and removeMessage change it in place. Each of
 * these ends with a full refresh, so every row and the position its button holds are rebound.
 * Removal is left to the listener, which can call removeMessage with the reported item.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.MessageInfo;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private List<MessageInfo.ResultBean> messages;
    private Context context;
    private OnDeleteListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageHodler) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public MessageHodler createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new MessageHodler(inflate);
    }

    public void bindHolder(MessageHodler hodler, final int position) {
        final MessageInfo.ResultBean resultBean = messages.get(position);
        if (resultBean==null) return;

        // Each field is written only when its value is non-null, so a null value leaves whatever
        // text the recycled holder already showed.
        if (resultBean.getNoticeMsgContent() != null) {
            hodler.moreNoticeItemContent.setText(resultBean.getNoticeMsgContent());
        }
        if (resultBean.getSendTime() != null) {
            // Times longer than 16 characters are cut to their first 16. A time of 16 characters
            // or fewer is written as is.
            if (resultBean.getSendTime().length() > 16) {
                hodler.moreNoticeItemDate.setText(resultBean.getSendTime().substring(0, 16));
            } else {
                hodler.moreNoticeItemDate.setText(resultBean.getSendTime());
            }
        }
        if (resultBean.getNoticeMsgTitle() != null) {
            hodler.moreNoticeItemTitle.setText(resultBean.getNoticeMsgTitle());
        }

        // Only a listener set before binding reaches the button; rows bound earlier have no
        // handler until they are bound again.
        if (deleteListener!=null){
            hodler.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position and resultBean come from this bind; after a list change, only the
                    // refresh that follows gives the row current values.
                    deleteListener.onDelete(position,resultBean);
                }
            });
        }

    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override

    public int getItemCount() {
        return messages==null ? 0 : messages.size();
    }

    class MessageHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.more_notice_item_title)
        TextView moreNoticeItemTitle;
        @BindView(R.id.more_notice_item_date)
        TextView moreNoticeItemDate;
        @BindView(R.id.more_notice_item_content)
        TextView moreNoticeItemContent;
        @BindView(R.id.re_layout)
        LinearLayout reLayout;
        @BindView(R.id.delete)
        Button delete;

        public MessageHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<MessageInfo.ResultBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * If no list exists yet, the given one becomes the backing list; later calls append to that
     * same object.
     */
    public void addData(List<MessageInfo.ResultBean> messages) {
        if (this.messages==null){
            setData(messages);
        }else {
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        if (this.messages!=null){
            this.messages.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element that equals item; if none matches, the list is unchanged but the
     * view is still refreshed.
     */
    public void removeMessage(MessageInfo.ResultBean item) {
        if (messages!=null && messages.size()>0){
            messages.remove(item);
            notifyDataSetChanged();
        }
    }

    public interface OnDeleteListener{
        void onDelete(int position, MessageInfo.ResultBean item);
    }
}
