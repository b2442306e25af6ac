/*
 * Lists route orders as rows showing addresses, a status label, an order type, an order time and,
 * for some completed orders, the fare and payment state. setOrders, addOrders and clearOrders
 * manage the list and the useCreateTime flag, and setMode picks between two status rules.
 * bindHolder reads both of these together with the driver type held in AppPrefs. Tapping a row
 * does not call a listener; it posts the order to RxBus wrapped in a TaggedValue tagged
 * "item_click".
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.model.OrderInfoBean;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;

import java.util.List;

public class RouteOrderAdapter extends RecyclerView.Adapter<RouteOrderAdapter.RouteOrderHodler> {

    /**
     * setOrders keeps this list by reference, so clearOrders and addOrders change the caller's
     * list as well. It stays null until the first setOrders or addOrders, and while null
     * getItemCount reports zero.
     */
    private List<OrderInfoBean.ResultBean> orders;
    private Context context;
    /**
     * Must be set before any row is bound, since bindHolder calls mode.equals directly. Mode "0"
     * treats only trip statuses 3 and 4 as cancelled; any other value also treats 7 as cancelled.
     */
    private String mode;

    /**
     * 是否以创建时间显示订单时间
     */
    private boolean useCreateTime = true;

    /**
     * 司机信息
     */
    private final AppPrefs appConfig;

    public RouteOrderAdapter(final Context context) {
        this.context = context;
        this.appConfig = AppContext.getInstance().getDriverInfo();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    class RouteOrderHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_start)
        TextView tvOrderStart;
        @BindView(R.id.tv_order_end)
        TextView tvOrderEnd;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.order_pay_money)
        TextView orderPayMoney;
        @BindView(R.id.order_paystatusflag)
        TextView orderPaystatusflag;
        @BindView(R.id.lin_pay)
        LinearLayout linPay;
        @BindView(R.id.order_type)
        TextView orderType;

        public RouteOrderHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RouteOrderHodler holder, int i) {
        bindHolder(holder, i);
    }

    @Override
    public RouteOrderHodler onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    public RouteOrderHodler createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_order_item, parent, false);
        return new RouteOrderHodler(view);
    }

    public void bindHolder(RouteOrderHodler holder, final int pos) {
        final OrderInfoBean.ResultBean order = orders.get(pos);

        if (order == null) {
            return;
        }

        holder.tvOrderStart.setText(order.getOrderStartAddress());
        holder.tvOrderEnd.setText(order.getOrderEndAddress());

        // The two branches differ only in the cancelled test. Status 2 is completed; the cancelled
        // set is {3,4} for mode "0" and {3,4,7} otherwise; every other status is pending with the
        // pay row hidden. For example, trip status 7 shows pending under mode "0" and cancelled
        // under any other mode.
        if (mode.equals("0")) {
            if (order.getTripStatus() == 2) {
                holder.tvOrderStatus.setText("已完成");

                // 业务类型为0且司机类型为"1"时不显示支付金额及支付状态
                if (order.getCarBusn() == 0
                        && appConfig.getDrvType().equals("1")) {
                    holder.linPay.setVisibility(View.GONE);
                } else {
                    holder.linPay.setVisibility(View.VISIBLE);
                    // Every other completed order shows the formatted trip money with the yuan
                    // suffix. Pay status 0 counts as unpaid, and any other value counts as paid.
                    holder.orderPayMoney.setText(NumberFormatter.formatValue(order.getTripMoney()) + "元");
                    if (order.getPayStatus() == 0) {
                        holder.orderPaystatusflag.setText("未支付");
                    } else {
                        holder.orderPaystatusflag.setText("已支付");
                    }
                }
            }
            else if (order.getTripStatus() == 3 ||
                    order.getTripStatus() == 4) {
                holder.tvOrderStatus.setText("已取消");
                holder.linPay.setVisibility(View.GONE);
            }
            else {
                holder.tvOrderStatus.setText("待执行");
                holder.linPay.setVisibility(View.GONE);
            }
        } else {
            if (order.getTripStatus() == 2) {
                holder.tvOrderStatus.setText("已完成");

                // 业务类型为0且司机类型为"1"时不显示支付金额及支付状态
                if (order.getCarBusn() == 0
                        && appConfig.getDrvType().equals("1")) {
                    holder.linPay.setVisibility(View.GONE);
                } else {
                    holder.linPay.setVisibility(View.VISIBLE);
                    holder.orderPayMoney.setText(NumberFormatter.formatValue(order.getTripMoney()) + "元");
                    if (order.getPayStatus() == 0) {
                        holder.orderPaystatusflag.setText("未支付");
                    } else {
                        holder.orderPaystatusflag.setText("已支付");
                    }
                }
            }
            else if (order.getTripStatus() == 3 ||
                    order.getTripStatus() == 4 ||
                    order.getTripStatus() == 7) {
                holder.tvOrderStatus.setText("已取消");
                holder.linPay.setVisibility(View.GONE);
            }
            else {
                holder.tvOrderStatus.setText("待执行");
                holder.linPay.setVisibility(View.GONE);
            }
        }

        // Cleared first because holders are reused. When no branch below sets a time, for example
        // a null time or a business type other than 0, 1 and 2, the row would otherwise keep the
        // previous order's time.
        holder.tvOrderTime.setText("");

        if (order.getCarBusn() == 0) {
            if (appConfig.getDrvType().equals("0")) {
                holder.orderType.setText("网约快车");
            } else if (appConfig.getDrvType().equals("1")) {
                holder.orderType.setText("出租车");
            }

            if (useCreateTime) {
                if (order.getCreateTime() != null) {
                    // Drops the last two characters of the stored time, so a 21-character value
                    // shows its first 19. A value shorter than two characters throws
                    // StringIndexOutOfBoundsException.
                    holder.tvOrderTime.setText(order.getCreateTime().substring(0, order.getCreateTime().length() - 2));
                }
            }
            else {
                if (order.getOrderTime() != null) {
                    holder.tvOrderTime.setText(order.getOrderTime().substring(0, order.getOrderTime().length() - 2));
                }
            }
        } else if (order.getCarBusn() == 1) {
            holder.orderType.setText("城际网约");
            String earlistArriveTime = order.getEarlistArriveTime();
            String lastArriveTime = order.getLastArriveTime();

            if (earlistArriveTime != null && lastArriveTime != null) {
                // The range shows the earliest arrival's first 16 characters, then "--", then
                // characters 11 to 15 of the latest arrival. Both values must be at least 16
                // characters long or substring throws.
                String startTime = earlistArriveTime.substring(0, 16);
                String endTime = lastArriveTime.substring(11, 16);

                holder.tvOrderTime.setText(startTime + "--" + endTime);
            }
        } else if (order.getCarBusn() == 2) {
            holder.orderType.setText("城际网约");
            String orderTime = order.getOrderTime();
            if (orderTime != null) {
                holder.tvOrderTime.setText(orderTime.substring(0, 16));
            }
        }

        // A new listener is set on every bind, capturing this order, so a reused row posts the
        // order it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaggedValue<OrderInfoBean.ResultBean> taggedValue = new TaggedValue<OrderInfoBean.ResultBean>();
                taggedValue.tag = "item_click";
                taggedValue.value = order;
                RxBus.getInstance().post(taggedValue);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * 设置订单数据
     */
    public void setOrders(List<OrderInfoBean.ResultBean> orders, boolean useCreateTime) {
        // Replaces the list reference and the time flag together. The flag applies to every row,
        // including rows that were added earlier.
        this.useCreateTime = useCreateTime;
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void clearOrders() {
        if (orders != null) {
            this.orders.clear();
            notifyDataSetChanged();
        }
    }

    public void addOrders(List<OrderInfoBean.ResultBean> orders, boolean useCreateTime) {
        this.useCreateTime = useCreateTime;
        // With no list yet, the given list itself becomes the adapter's list; otherwise its
        // elements are appended to the current one. The flag change also applies to older rows
        // once they are redrawn.
        if(this.orders==null)  {
            setOrders(orders, useCreateTime);
        }else{
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }
}
