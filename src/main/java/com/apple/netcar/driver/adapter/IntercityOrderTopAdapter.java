/*
 * Shows one cell per passenger order with an avatar and the last four phone digits, and tracks
 * which cell is highlighted. When the first order's type is 1, a trailing plus cell is added.
 * setOrderList adds that placeholder and refreshes. bindHolder loads the avatar through Glide,
 * scales up the highlighted cell, and hides the plus cell once the first order's trip status is 1.
 * Clicks are reported through OnOrderSelectListener, with -5 as the position for the plus cell.
 * Queries such as getOrders, getStartPoints and getTotalPassengerCount skip the placeholder, so
 * callers see only real orders.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.mvp.model.MainDataBean.OrderListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

//顶部乘客头像布局
public class IntercityOrderTopAdapter extends RecyclerView.Adapter {

    private OnOrderSelectListener listener;
    private List<OrderListBean> orderList;
    /**
     * -5 means no cell has been clicked yet; while it holds that value, bindHolder highlights
     * position 0 instead.
     */
    private int selectedPosition = -5;
    private Context context;


    public IntercityOrderTopAdapter(Context context) {
        this.context = context;
    }

    /**
     * The placeholder is appended to the list that was passed in, so the caller's own list grows
     * by one entry.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
        if (orderList!=null&&orderList.size()>0){
            // Here, a trailing plus cell is added only when the first order's type is 1.
            if (orderList.get(0).getOrderType()==1){
                OrderListBean bean = new OrderListBean();
                bean.setAddImage(true);
                orderList.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IntercityOrderTopHolder) holder, position);
    }

    public IntercityOrderTopHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.intercity_order_top_item, parent, false);
        IntercityOrderTopHolder holder = new IntercityOrderTopHolder(itemView);
        return holder;
    }

    /**
     * Holders are recycled, so each path below sets scale, text size, typeface and visibility
     * explicitly. If one of them were left out, a previous item's highlight or hidden state would
     * carry over into this cell.
     */
    public void bindHolder(IntercityOrderTopHolder holder, final int position) {
        final OrderListBean bean = orderList.get(position);
        if (bean==null){
            return;
        }

        holder.passengerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder cell shows the plus icon and a fixed label instead of passenger data.
        if (orderList.get(position).isAddImage()){
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.add_icon)
                    .into(holder.passengerImage);
            holder.passengerName.setText("合乘");
        }else {
            Glide.with(context)
                    .load(bean.getImgAvator())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                    .thumbnail(0.1f)
                    .into(holder.passengerImage);

            // For an order with isOther 1, the label is the last four characters of otherPhone,
            // but only when it is exactly 11 characters long. For example, 13812345678 gives 5678;
            // any other length gives a blank label.
            if (bean.getIsOther()==1){
                String otherPhone = bean.getOtherPhone();
                if (otherPhone!=null&&otherPhone.length()==11){
                    holder.passengerName.setText(bean.getOtherPhone().substring(bean.getOtherPhone().length() - 4, bean.getOtherPhone().length()));
                } else {
                    holder.passengerName.setText("");
                }
            }else {
                // loginMobile must be non-null and at least four characters long, or substring
                // throws.
                holder.passengerName.setText(bean.getLoginMobile().substring(bean.getLoginMobile().length() - 4, bean.getLoginMobile().length()));
            }

        }
        // The highlighted cell is the clicked position if one was set, otherwise position 0. The
        // plus cell is never enlarged. Highlighted cells get a 1.3x image and 14sp bold text; all
        // others get 1.0x and 12sp normal text.
        if (selectedPosition != -5) {
            if (selectedPosition == position && !bean.isAddImage()) {
                holder.passengerImage.setScaleX(1.3f);
                holder.passengerImage.setScaleY(1.3f);
                holder.passengerName.setTextSize(14);
                holder.passengerName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.passengerImage.setScaleX(1.0f);
                holder.passengerImage.setScaleY(1.0f);
                holder.passengerName.setTextSize(12);
                holder.passengerName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            if (position == 0 && !bean.isAddImage()) {
                holder.passengerImage.setScaleX(1.3f);
                holder.passengerImage.setScaleY(1.3f);
                holder.passengerName.setTextSize(14);
                holder.passengerName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.passengerImage.setScaleX(1.0f);
                holder.passengerImage.setScaleY(1.0f);
                holder.passengerName.setTextSize(12);
                holder.passengerName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        // Visibility is reset first because a recycled holder may have been hidden while it showed
        // a plus cell.
        holder.itemView.setVisibility(View.VISIBLE);
        //第一个订单已开启行程时，隐藏加号按钮
        if (orderList!=null&&orderList.size()>0){
            OrderListBean firstOrderBean = orderList.get(0);
            // startTrip sets this flag on the first order, after which the plus cell is collapsed
            // with GONE.
            if (firstOrderBean.getTripStatus()==1){
                if (bean.isAddImage()){
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }

        if (listener != null) {
            // The handler captures this bind's position and bean. The full notifyDataSetChanged
            // afterwards rebinds every cell, which clears the old highlight.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isAddImage()){//点击了加号按钮
                        // A plus-cell click reports -5 and leaves selectedPosition unchanged, so
                        // the highlight stays where it was.
                        listener.onOrderSelected(-5,bean);
                    }else {
                        listener.onOrderSelected(position,bean);
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Marks only the first order as started and redraws, which hides the plus cell. A non-null but
     * empty list makes get(0) throw.
     */
    public void startTrip() {
        if(orderList!=null) {
            OrderListBean orderListBean = orderList.get(0);
            orderListBean.setTripStatus(1);
            notifyDataSetChanged();
        }
    }

    /**
     * This does not refresh the view; the new highlight appears on the next bind.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }


    @Override
    public int getItemCount() {
        return orderList == null?0:orderList.size();
    }

    public void setOnOrderSelectListener(OnOrderSelectListener listener){
        this.listener = listener;
    }

    static class IntercityOrderTopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.passenger_image)
        CircleImageView passengerImage;
        @BindView(R.id.passenger_name)
        TextView passengerName;

        IntercityOrderTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnOrderSelectListener {
         void onOrderSelected(int position,OrderListBean bean);
    }

    /**
     * Assumes the last entry is the plus placeholder. It is removed, the new order is appended,
     * and a fresh placeholder is put back at the end, so [A, +] becomes [A, B, +]. On an empty
     * list, remove(-1) throws.
     */
    public void addOrder(OrderListBean orderListBean) {
        orderList.remove(orderList.size()-1);
        orderList.add(orderListBean);
        OrderListBean bean = new OrderListBean();
        bean.setAddImage(true);
        orderList.add(bean);
        notifyDataSetChanged();

    }

    /**
     * This count includes the placeholder entry, unlike getOrders().size().
     */
    public int getOrderCount(){
        return orderList.size();
    }

    /**
     * Only the first entry with an equal id is removed, and entries with a null id are skipped.
     * selectedPosition is left as it was.
     */
    public void removeOrderById(String orderId) {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrderId()!=null&&orderList.get(i).getOrderId().equals(orderId)){
                orderList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public OrderListBean getFirstOrder() {
        return orderList.get(0);
    }

    //获取订单的起始位置list
    public List<LatLng> getStartPoints(){
        // Points follow list order, and the placeholder is skipped.
        List<LatLng> latLngs = new ArrayList<>();
        for (OrderListBean bean : orderList) {
            if (!bean.isAddImage()){
                LatLng latLng = new LatLng(bean.getOrderStartLat(), bean.getOrderStartLng());
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }

    /**
     * Sets payStatus to 1 without redrawing. position indexes the full list, placeholder included.
     */
    public void markPaid(int position) {
        if (orderList!=null){
            OrderListBean bean = orderList.get(position);
            bean.setPayStatus(1);
        }
    }

    public List<OrderListBean> getOrders() {//获取乘客订单
        List<OrderListBean> list = new ArrayList<>();
        for (OrderListBean bean : orderList) {
            if (!bean.isAddImage()){
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Sums countPass over real orders only. For example, orders with 2 and 1 passengers plus the
     * placeholder give 3.
     */
    public int getTotalPassengerCount() {
        int count = 0;
        for (OrderListBean bean : orderList) {
            if (!bean.isAddImage()){
                count += bean.getCountPass();
            }
        }
        return count;
    }
}
