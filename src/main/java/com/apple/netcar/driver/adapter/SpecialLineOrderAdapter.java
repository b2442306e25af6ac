/*
 * Shows special-line orders as rows with passenger avatar and name, line name, start and end
 * places, time window, seat count, fare, countdown, an optional request note, and accept and
 * reject buttons. The order list is held by reference, and setOrders, addOrders, removeOrder and
 * clearOrders change it and redraw every row. bindOrderItem fills each field, using empty text for
 * missing values so recycled rows show nothing stale. It forwards button clicks to the
 * SpecialLineOrderClickListener with the row index and order.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SpecialLineOrderAdapter extends RecyclerView.Adapter{
    private List<SpecialLineOrderBean.ResultBean> orders;
    private Context context;

    /**
     * Read at bind time only: rows bound before setClickListener is called get no button handlers
     * until they are rebound.
     */
    private SpecialLineOrderClickListener clickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderItem((SpecialLineOrderHodler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }


    public SpecialLineOrderAdapter(Context context) {
        this.context = context;
    }

    public SpecialLineOrderHodler createOrderHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_line_order_item, parent, false);
        return new com.apple.netcar.driver.adapter.SpecialLineOrderAdapter.SpecialLineOrderHodler(itemView);
    }

    public void bindOrderItem(final SpecialLineOrderHodler holder, final int position) {
        // orders is non-null whenever a row is bound, since getItemCount reports 0 until setOrders
        // or addOrders supplies a list. A null entry returns early and leaves the recycled row's
        // old content in place.
        final SpecialLineOrderBean.ResultBean order = orders.get(position);
        if (order == null) {
            return;
        }
        if (order.getLineName() != null) {
            holder.lineName.setText(order.getLineName());//专线名称
        } else {
            holder.lineName.setText("");
        }

        // With no avatar URL, any pending load is cleared and default_head is set as the background
        // and the image. Otherwise Glide loads the URL into the same view.
        String imgAvator = order.getImgAvator();
        if (imgAvator == null) {
            Glide.with(context).clear(holder.passengerImage);
            holder.passengerImage.setImageResource(R.drawable.default_head);
            holder.passengerImage.setBackgroundResource(R.drawable.default_head);
        } else {
            Glide.with(context)
                    .load(imgAvator)
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                    .thumbnail(0.1f)
                    .into(holder.passengerImage);

        }
        if (order.getName() != null) {
            holder.passengerName.setText(order.getName());
        } else {
            holder.passengerName.setText("");
        }

        // The start text falls back from district name to city name. If both are null, the text is
        // cleared.
        if (order.getDistrictName() != null) {
            holder.fromAddress.setText(order.getDistrictName());//起点
        }else if(order.getCityName() != null){
            holder.fromAddress.setText(order.getCityName());//起点
        } else {
            holder.fromAddress.setText("");
        }
        // The end text falls back from area name to order end city name. If both are null, the
        // text is cleared.
        if(order.getToAreaName() != null){
            holder.toAddress .setText(order.getToAreaName());//终点
        }else if(order.getOrderEndCityName() != null){
            holder.toAddress .setText(order.getOrderEndCityName());//终点
        } else {
            holder.toAddress .setText("");
        }

        // Both times must be present. The start keeps its first 14 characters and the end keeps
        // characters 9 through 13, joined by two dashes, so each string needs at least 14
        // characters or substring throws.
        if (order.getEarlistArriveTime() != null && order.getLastArriveTime() != null) {
            String substringStart = order.getEarlistArriveTime().substring(0, 14);
            String substringEnd = order.getLastArriveTime().substring(9, 14);
            holder.time.setText(substringStart + "--" + substringEnd);
        } else {
            holder.time.setText("");
        }

        // Count, countdown and fare are concatenated with their unit suffix as they come from the
        // order, with no formatting.
        holder.howManyPeople.setText(order.getCountPass() + "人");
        //详细地址
        if (order.getOrderStartAddress() != null){
            holder.tvOrderStart.setText("" + order.getOrderStartAddress());
        } else {
            holder.tvOrderStart.setText("");
        }

        if (order.getOrderEndAddress() != null){
            holder.tvOrderEnd.setText("" + order.getOrderEndAddress());
        } else {
            holder.tvOrderEnd.setText("");
        }

        //time
        holder.timerTv.setText(order.getCountdown() + "s");
        //金额
        holder.money.setText(order.getPreMoney() + "元");
        // A null or empty comment hides the note view entirely instead of leaving an empty line; a
        // present one is shown with its prefix.
        if (order.getComment() != null && !order.getComment().equals("")) {
            holder.shaohua.setVisibility(View.VISIBLE);
            holder.shaohua.setText("出行要求：" + order.getComment());
        } else {
            holder.shaohua.setVisibility(View.GONE);
        }

        // position and order are captured at bind time. After removeOrder, notifyDataSetChanged
        // rebinds the visible rows, so later clicks report the shifted indexes; for example,
        // removing index 1 of three rows makes the former index 2 rebind as 1.
        if (clickListener != null) {
            //将事件转发出去
            holder.affirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAffirm(position, order);
                }
            });
            holder.rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onReject(position, order);
                }
            });
        }
    }

    /**
     * position must be a valid index of a list that is already set; List.remove shifts later
     * entries down by one, and the whole list is redrawn.
     */
    public void removeOrder(int position) {
        orders.remove(position);
        notifyDataSetChanged();
    }

    public void setClickListener(SpecialLineOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Keeps the caller's list itself, so later calls to clearOrders and addOrders modify that same
     * list object.
     */
    public void setOrders(List<SpecialLineOrderBean.ResultBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * 清空订单
     */
    public void clearOrders() {
        // With no list set, nothing happens and no redraw is requested; otherwise the held list is
        // emptied in place.
        if (orders != null) {
            orders.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 添加订单
     */
    public void addOrders(List<SpecialLineOrderBean.ResultBean> nextPageOrders) {
        // The first page becomes the held list itself, and later pages are appended to it, so the
        // list passed first grows as more pages arrive.
        if (orders == null) {
            setOrders(nextPageOrders);
        } else {
            orders.addAll(nextPageOrders);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取Orders
     */
    public List<SpecialLineOrderBean.ResultBean> getOrders() {
        // When no list is set, a new empty list is returned and not kept, so adding to it does not
        // reach the adapter. Otherwise the live list is returned, and changes to it show only
        // after a notify call.
        return orders == null ? new ArrayList<>() : orders;
    }



    class SpecialLineOrderHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.passenger_image)
        CircleImageView passengerImage;
        @BindView(R.id.passenger_name)
        TextView passengerName;
        @BindView(R.id.line_name)
        TextView lineName;
        @BindView(R.id.how_many_people)
        TextView howManyPeople;
        @BindView(R.id.from_address)
        TextView fromAddress;
        @BindView(R.id.to_address)
        TextView toAddress;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.lin)
        LinearLayout lin;
        @BindView(R.id.r1)
        RelativeLayout r1;
        @BindView(R.id.tv_order_start)
        TextView tvOrderStart;
        @BindView(R.id.tv_order_end)
        TextView tvOrderEnd;
        @BindView(R.id.shaohua)
        TextView shaohua;
        @BindView(R.id.timer_tv)
        TextView timerTv;
        @BindView(R.id.reject_btn)
        TextView rejectBtn;
        @BindView(R.id.affirm_btn)
        TextView affirmBtn;
        @BindView(R.id.money)
        TextView money;
        public SpecialLineOrderHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击回调接口
     */
    public interface SpecialLineOrderClickListener {
        /**
         * 确定订单
         */
        void onAffirm(int position, SpecialLineOrderBean.ResultBean item);

        /**
         * 驳回订单
         */
        void onReject(int position, SpecialLineOrderBean.ResultBean item);
    }
}
