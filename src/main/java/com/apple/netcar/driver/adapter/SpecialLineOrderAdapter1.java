/*
 * Shows line orders in a RecyclerView, one row per order. Each row holds the passenger avatar, a
 * name with the last four phone digits, the time, a seat count or charter text, the start and end
 * addresses, the fare and the passenger's note. Depending on the mode, it also shows either a more
 * icon or the distance to the passenger. setOrders supplies the list and picks the mode. Each bind
 * reads the order at its position and, when a listener is set, wires the action button and the
 * more icon to callbacks that receive that position and order. removeItem and clear change the
 * stored list and refresh every row.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean1;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SpecialLineOrderAdapter1 extends RecyclerView.Adapter<SpecialLineOrderAdapter1.SpecialLineOrderHodler> {
    /**
     * The same list object the caller passed to setOrders, not a copy, so removeItem and clear
     * also change the caller's list. It stays null until setOrders, which makes getItemCount
     * return 0.
     */
    private List<SpecialLineOrderBean1> orders;
    private OnOrderClickListener listener;
    private Context context;
    /**
     * The driver's stored position. It is read as latitude and longitude strings only in the
     * distance mode.
     */
    private final DriverPrefs location;
    /**
     * true shows the more icon and the 加入行程 (add to trip) text, false shows the 抢单 (grab order)
     * text and the distance. It is set together with the list in setOrders and starts as true.
     */
    private boolean moreEnabled = true;

    public SpecialLineOrderAdapter1(Context context) {
        this.context = context;
        location = AppContext.getInstance().getTripStats();
    }

    @Override
    public SpecialLineOrderHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    public SpecialLineOrderHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.special_line_order_item1, parent, false);
        return new SpecialLineOrderHodler(view);
    }

    @Override
    public void onBindViewHolder(SpecialLineOrderHodler holder, final int position) {

        bindOrder(holder, position);


    }

    public void bindOrder(final SpecialLineOrderHodler holder, final int position) {
        final SpecialLineOrderBean1 order = orders.get(position);
        if (order == null) {//防止对象为空刷新导致崩溃的安全代码
            return;
        }
        String headImgUrl = order.getImgAvator();//头像
        // With no avatar URL, any Glide request still attached to this reused view is cleared
        // first, so an older load cannot finish later and replace the default head image.
        if (headImgUrl == null) {
           Glide.with(context).clear(holder.passengerImage);
           holder.passengerImage.setImageResource(R.drawable.default_head);
           holder.passengerImage.setBackgroundResource(R.drawable.default_head);
        } else {
            // centerCrop fills the view, and the default head shows while loading and on error.
            // thumbnail(0.1f) first shows a copy loaded at a tenth of the size.
            Glide.with(context).load(headImgUrl).apply(//图片资源
                    new RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head)
            ).thumbnail(0.1f).into(holder.passengerImage);//占位图片和缩放比
        }
        // In every branch below the phone number must be non-null and at least four characters
        // long, because each branch appends its last four. For an 11-character number,
        // substring(7, 11) keeps characters 7 to 10. The shown name falls back from nickname to
        // name to the fixed word 乘客 (passenger).
        String phoneNum = order.getLoginMobile();//电话
        if (order.getNickName() != null) {//姓名
            holder.passengerName.setText(order.getNickName() + phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
        } else {
            if (order.getName() != null) {
                holder.passengerName.setText(order.getName() + phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
            } else {
                holder.passengerName.setText("乘客"+phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));

            }
        }

        if (order.getOrderTime() != null) {//日期
            // Keeps the first 16 characters of the order time, which must be at least that long.
            holder.time.setText((order.getOrderTime()).substring(0, 16));
        } else {
            holder.time.setText("");
        }
        // Order type 0 shows the fixed text 包车 (charter) instead of a count such as 3人.
        if (order.getOrderType()==0){
            holder.howManyPeople.setText(  "包车");//出发人数
        }else {
            holder.howManyPeople.setText(order.getCountPass() + "人");//出发人数
        }

        if (order.getOrderStartAddress() != null) {//订单开始位置
            holder.tvOrderStart.setText("" + order.getOrderStartAddress());
        } else {
            holder.tvOrderStart.setText("");
        }
        if (order.getOrderEndAddress() != null) {//订单结束位置
            holder.tvOrderEnd.setText("" + order.getOrderEndAddress());
        } else {
            holder.tvOrderEnd.setText("");
        }
        holder.money.setText(order.getPreMoney() + "元");


        // The note is hidden for both a null and an empty comment. It is set either way so that a
        // reused row does not keep an earlier row's visibility.
        if (order.getComment() != null&&!order.getComment().equals("")) {//乘客对司机的说的话
            holder.msgTv.setVisibility(View.VISIBLE);
            holder.msgTv.setText(order.getComment());
        }else {
            holder.msgTv.setVisibility(View.GONE);

        }

        // Like the note, this icon's visibility is set in both branches because rows are reused.
        if (order.getOrderBusnType()==1){
            holder.image.setVisibility(View.VISIBLE);
        }else {
            holder.image.setVisibility(View.GONE);

        }

        // The two modes swap which of moreImage and cancleBtn is visible. In grab mode cancleBtn
        // carries the distance text.
        if (moreEnabled) {
            holder.moreImage.setVisibility(View.VISIBLE);
            holder.cancleBtn.setVisibility(View.GONE);
            holder.addFlowBtn.setText("加入行程");
        } else {
            holder.moreImage.setVisibility(View.GONE);
            holder.cancleBtn.setVisibility(View.VISIBLE);
            holder.addFlowBtn.setText("抢单");//抢单及距离
            // Straight-line distance in meters from the order's start point to the driver's stored
            // position. Both stored strings must parse as doubles, or parseDouble throws.
            double distance = AMapUtils.calculateLineDistance(new LatLng(order.getOrderStartLat(), order.getOrderStartLng()),
                    new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude())));
            // Values under 1000 are shown in meters. Otherwise the value is divided by 1000 and
            // shown in kilometers, so 2500 becomes 2.5 before NumberFormatter formats it.
            if (distance < 1000) {
                holder.cancleBtn.setText("距离乘客" + NumberFormatter.formatMoney(distance) + "米");
            } else {
                holder.cancleBtn.setText("距离乘客" + NumberFormatter.formatMoney(distance / 1000) + "公里");
            }

        }

        // The listeners capture position and order at bind time. With no listener set nothing is
        // attached, and the more icon gets a listener only in more mode, the only mode in which it
        // is visible.
        if (listener != null) {
            holder.addFlowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddFlowClick(position, order);
                }
            });

            if (moreEnabled) {

                holder.moreImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMoreClick(position, order, holder.moreImage);

                    }
                });
            }


        }
    }

    public void removeItem(int position) {
         // notifyDataSetChanged rebinds every row, which also refreshes the positions captured by
         // each row's click listeners after the shift. An out-of-range position throws.
         orders.remove(position);
        notifyDataSetChanged();

    }


    public  void setOrderClickListener(OnOrderClickListener listener) {
         this.listener = listener;
    }

    /**
     * Callbacks for the two row actions. onMoreClick also passes the tapped icon view.
     */
    public interface OnOrderClickListener {
        void onAddFlowClick(int position, SpecialLineOrderBean1 order);

        void onMoreClick(int position, SpecialLineOrderBean1 order, ImageView moreImage);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    //true 显示更多按钮（加入行程），false 显示与乘客的距离（抢单）
    public void setOrders(List<SpecialLineOrderBean1> orders, boolean moreButtonEnabled) {
        // The mode is stored before the refresh, so every rebound row uses the new mode together
        // with the new list.
        this.moreEnabled = moreButtonEnabled;
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place, which is the list passed to setOrders. Does nothing before
     * any list has been set.
     */
    public void clear() {
        if (orders != null) {
            orders.clear();
            notifyDataSetChanged();
        }
    }

     /**
      * Row view holder. Its annotated fields are filled from the item layout by ButterKnife.bind
      * in the constructor.
      */
     class SpecialLineOrderHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.passenger_image)
        CircleImageView passengerImage;
        @BindView(R.id.passenger_name)
        TextView passengerName;
        @BindView(R.id.how_many_people)
        TextView howManyPeople;
        @BindView(R.id.lin)
        LinearLayout lin;
        @BindView(R.id.cancle_btn)
        TextView cancleBtn;
        @BindView(R.id.r1)
        RelativeLayout r1;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_order_start)
        TextView tvOrderStart;
        @BindView(R.id.tv_order_end)
        TextView tvOrderEnd;
        @BindView(R.id.msg_tv)
        TextView msgTv;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.add_flow_btn)
        TextView addFlowBtn;
        @BindView(R.id.more_image)
        ImageView moreImage;
        @BindView(R.id.image)
        ImageView image;

        public SpecialLineOrderHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
