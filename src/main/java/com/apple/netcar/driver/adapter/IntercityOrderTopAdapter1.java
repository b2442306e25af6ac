/*
 * Shows one cell per ResponseBean with an avatar and the last four phone digits, or a plus icon
 * and fixed label for placeholder entries, and tracks one highlighted cell. setOrderList stores
 * the list exactly as given and does not refresh, while addOrder keeps a plus placeholder at the
 * end. bindHolder marks the chosen cell with setSelected, a 1.3x image and a horizontally
 * stretched name. Every click reports its position and bean through OnResponseSelectListener and
 * moves the highlight there. getStartPoints and getTotalPassengerCount skip placeholder entries.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

//顶部乘客头像布局
public class IntercityOrderTopAdapter1 extends RecyclerView.Adapter {
    private OnResponseSelectListener listener;

    /**
     * Neither adds a placeholder nor calls notifyDataSetChanged, so the caller has to refresh the
     * view afterwards.
     */
    public void setOrderList(List<OrderListsBean.ResponseBean> orderList) {
        this.orderList = orderList;

    }

    private List<OrderListsBean.ResponseBean> orderList;


    /**
     * -5 means nothing has been clicked yet; in that case position 0 is shown as selected.
     */
    private int selectedPosition = -5;
    private Context context;


    public IntercityOrderTopAdapter1(Context context) {
        this.context = context;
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
     * Every visual property is set on each bind because holders are recycled.
     */
    public void bindHolder(IntercityOrderTopHolder holder, final int position) {

        final OrderListsBean.ResponseBean bean = orderList.get(position);
        if (bean == null) {
            return;
        }

        holder.passengerImage.setScaleType(ImageView.ScaleType.FIT_XY);

        if (orderList.get(position).isAddImage()) {
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.add_icon)
                    .into(holder.passengerImage);
            holder.passengerName.setText("合乘");
        } else {

            Glide.with(context)
                    .load(bean.getImgAvator())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                    .thumbnail(0.1f)
                    .into(holder.passengerImage);

            // For isOther 1, an 11-character otherPhone such as 13812345678 shows as 5678, and any
            // other value shows blank. loginMobile must have at least four characters, or
            // substring throws.
            if (bean.getIsOther() == 1) {
                String otherPhone = bean.getOtherPhone();
                if (otherPhone != null && otherPhone.length() == 11) {
                    holder.passengerName.setText(bean.getOtherPhone().substring(bean.getOtherPhone().length() - 4, bean.getOtherPhone().length()));
                } else {
                    holder.passengerName.setText("");
                }
            } else {
                holder.passengerName.setText(bean.getLoginMobile().substring(bean.getLoginMobile().length() - 4, bean.getLoginMobile().length()));
            }
        }

        // The branches below set the selected flag again, and their value is the one that stays;
        // for example, a selected plus cell ends up not selected.
        holder.itemView.setSelected(selectedPosition == position);

        // A selected plus cell stays at normal size. setTextScaleX stretches the name
        // horizontally, 2 when highlighted and 1 otherwise, instead of changing the font size.
        if (selectedPosition == position) {
            if (bean.isAddImage()) {
                holder.itemView.setSelected(false);
                holder.passengerImage.setScaleX(1.0f);
                holder.passengerImage.setScaleY(1.0f);
                holder.passengerName.setTextScaleX(1);
            } else {
                holder.itemView.setSelected(true);
                holder.passengerImage.setScaleX(1.3f);
                holder.passengerImage.setScaleY(1.3f);
                holder.passengerName.setTextScaleX(2);
            }
        } else {
            // When nothing has been clicked, position 0 is highlighted; this branch does not check
            // isAddImage.
            if (position == 0 && selectedPosition == -5) {
                holder.itemView.setSelected(true);
                holder.passengerImage.setScaleX(1.3f);
                holder.passengerImage.setScaleY(1.3f);
                holder.passengerName.setTextScaleX(2);
            } else {
                holder.itemView.setSelected(false);
                holder.passengerImage.setScaleX(1.0f);
                holder.passengerImage.setScaleY(1.0f);
                holder.passengerName.setTextScaleX(1);
            }
        }

        // Visibility is reset because a recycled holder may have been hidden on an earlier bind.
        holder.itemView.setVisibility(View.VISIBLE);
        //最后一项显示加号图标，满6项时隐藏
        if (position == orderList.size() - 1 && bean.getOrderType() == 1) {
            holder.passengerImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.add_icon));
            if (position == 5 && orderList.size() == 6) {
                holder.itemView.setVisibility(View.GONE);
            }
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike IntercityOrderTopAdapter, a placeholder click also passes its real
                    // position and becomes the selection.
                    listener.onResponseSelected(position, bean);

                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * No refresh happens here; the change takes effect on the next bind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    public void setOnResponseSelectListener(OnResponseSelectListener listener) {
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

    public interface OnResponseSelectListener {
        void onResponseSelected(int position, OrderListsBean.ResponseBean bean);
    }

    /**
     * Expects a trailing placeholder, so [A, +] becomes [A, B, +]. On an empty list, remove(-1)
     * throws.
     */
    public void addOrder(OrderListsBean.ResponseBean orderListBean) {
        orderList.remove(orderList.size() - 1);
        orderList.add(orderListBean);
        OrderListsBean.ResponseBean bean = new OrderListsBean.ResponseBean();
        bean.setAddImage(true);
        orderList.add(bean);
        notifyDataSetChanged();

    }

    /**
     * Placeholder entries are included in this count.
     */
    public int getOrderCount() {
        return orderList.size();
    }

    /**
     * Only the first entry with an equal id is removed, and entries with a null id are skipped.
     */
    public void removeOrderById(String orderId) {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrderId() != null && orderList.get(i).getOrderId().equals(orderId)) {
                orderList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    public OrderListsBean.ResponseBean getFirstOrder() {
        return orderList.get(0);
    }

    //获取订单的起始位置list
    public List<LatLng> getStartPoints() {
        // Points follow list order, and placeholder entries are skipped.
        List<LatLng> latLngs = new ArrayList<>();
        for (OrderListsBean.ResponseBean bean : orderList) {
            if (!bean.isAddImage()) {
                LatLng latLng = new LatLng(bean.getOrderStartLat(), bean.getOrderStartLng());
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }

    /**
     * For example, real orders with countPass 3 and 1 plus a placeholder give 4.
     */
    public int getTotalPassengerCount() {
        int count = 0;
        for (OrderListsBean.ResponseBean bean : orderList) {
            if (!bean.isAddImage()) {
                count += bean.getCountPass();
            }
        }
        return count;
    }
}
