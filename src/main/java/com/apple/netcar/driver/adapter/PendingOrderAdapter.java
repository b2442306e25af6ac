/*
 * Binds pending orders from MainDataBean to route_order_item rows and reports clicks to a
 * PendingOrderListener. setOrders stores the list. bindHolder picks the row text by each order's
 * carBusn, folding the carBusn 2 orders into one row whose counts come from getCharterCount.
 * filterOrders pulls subsets out of the same list for callers. The driver type read from AppPrefs
 * in the constructor chooses the type label for carBusn 0 orders. The listener must be set before
 * binding, since click handlers are only attached while a row is bound.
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
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.CityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists pending orders. getItemCount counts one row per carBusn 0 or 1 order, plus a single summary
 * row when any carBusn 2 order exists.
 */
public class PendingOrderAdapter extends RecyclerView.Adapter {
    private List<MainDataBean.OrderListBean> orders;
    private Context context;
    private PendingOrderListener listener;
    private final AppPrefs config;

    public PendingOrderAdapter(Context context) {
        this.context = context;
        config = AppContext.getInstance().getDriverInfo();
    }

    public PendingOrderHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_order_item, parent, false);
        PendingOrderHodler hodler = new PendingOrderHodler(view);
        return hodler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(final PendingOrderHodler hodler, int position) {
        final MainDataBean.OrderListBean bean = orders.get(position);
        if (bean == null) {
            return;
        }

        // The time is cleared first because a recycled row may hold another order's time, and the
        // branches below set none when their time fields are null.
        hodler.tvOrderTime.setText("");

        if (bean.getCarBusn() == 0) {
            hodler.tvOrderStart.setText(bean.getOrderStartAddress());
            hodler.tvOrderEnd.setText(bean.getOrderEndAddress());
            hodler.tvOrderStatus.setText("待执行");
            hodler.linPay.setVisibility(View.GONE);
            hodler.personCount.setVisibility(View.GONE);
            if (bean.getOrderPrescptType() == 1) {
                // With a drvType other than "0" or "1" the type label is not set and keeps its
                // previous text.
                if (config.getDrvType().equals("0")) {
                    hodler.orderType.setText("网约快车-预约");
                } else if (config.getDrvType().equals("1")) {
                    hodler.orderType.setText("出租车-预约");
                }
            } else {
                if (config.getDrvType().equals("0")) {
                    hodler.orderType.setText("网约快车");
                } else if (config.getDrvType().equals("1")) {
                    hodler.orderType.setText("出租车");
                }
            }
            if (bean.getOrderTime() != null) {
                // Drops the last two characters of orderTime, e.g. a 19-character value shows its
                // first 17. A value shorter than two characters makes substring throw.
                hodler.tvOrderTime.setText(bean.getOrderTime().substring(0, bean.getOrderTime().length() - 2));
            }
        } else if (bean.getCarBusn() == 1) {
            hodler.tvOrderStart.setText(bean.getOrderStartAddress());
            hodler.tvOrderEnd.setText(bean.getOrderEndAddress());
            hodler.tvOrderStatus.setText("待执行");
            hodler.linPay.setVisibility(View.GONE);
            hodler.personCount.setVisibility(View.VISIBLE);
            hodler.personCount.setText(bean.getCountPass() + "人");
            if (bean.getOrderType() == 0) {
                hodler.orderType.setText("城际网约(包车)");
            } else {
                hodler.orderType.setText("城际网约（合乘）");
            }

            String earlistArriveTime = bean.getEarlistArriveTime();
            String lastArriveTime = bean.getLastArriveTime();
            // Both times need at least 16 characters. The text is the first 16 characters of the
            // earliest time, then "--", then characters 11 to 15 of the latest time.
            if (earlistArriveTime != null && lastArriveTime != null) {
                String st = earlistArriveTime.substring(0, 16);
                String et = lastArriveTime.substring(11, 16);
                hodler.tvOrderTime.setText(st + "--" + et);
            }
        } else if (bean.getCarBusn() == 2) {
            if (bean.getLineName() != null) {
                hodler.tvOrderStart.setText(bean.getLineName());
            } else {
                hodler.tvOrderStart.setText("");
            }
            // Both counts scan the whole order list on each bind, e.g. charter orders with 3 and 2
            // passengers give 2 orders and 5 people.
            hodler.tvOrderEnd.setText(getCharterCount("order_count") + "个订单");
            hodler.tvOrderStatus.setText("待执行");
            hodler.linPay.setVisibility(View.GONE);
            hodler.orderType.setText("城际网约");
            hodler.personCount.setVisibility(View.VISIBLE);
            hodler.personCount.setText(getCharterCount("person_count") + "人");
            // The time comes from this bean, the first charter order: the charter orders come
            // after all others in the list. It needs at least 16 characters.
            String time = bean.getOrderTime();
            if (time != null) {
                hodler.tvOrderTime.setText(time.substring(0, 16));
            }
        }

        // No listener at bind time means no click handler, and a later setListener only reaches
        // rows bound after it.
        if (listener != null) {
            hodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canOperate is true for every order except a carBusn 0 order with
                    // orderPrescptType 1. That order passes the result of CityUtils.checkDate on
                    // the first 10 characters of orderTime. When that time is null or at most 10
                    // characters long, no callback is made.
                    if (bean.getCarBusn() == 0) {
                        if (bean.getOrderPrescptType() == 1) {
                            String orderTime = bean.getOrderTime();
                            if (orderTime != null && orderTime.length() > 10) {
                                String ts = orderTime.substring(0, 10);
                                if (CityUtils.checkDate(ts)) {
                                    listener.onOrderClick(bean, true);
                                } else {
                                    listener.onOrderClick(bean, false);
                                }
                            }
                        } else {
                            listener.onOrderClick(bean, true);
                        }
                    } else {
                        listener.onOrderClick(bean, true);
                    }
                }
            });
        }
    }

    public void setListener(PendingOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PendingOrderHodler) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, which also keeps bindHolder and countDisplayItems
        // from touching a null list.
        if (orders == null || orders.size() == 0) {
            return 0;
        }
        return countDisplayItems();
    }

    /**
     * e.g. carBusn values 0, 1, 2, 2 give two single rows plus one charter row, 3 in all. Orders
     * with any other carBusn add nothing, and isHere only records that some carBusn 2 order was
     * seen.
     */
    public int countDisplayItems() {
        int count = 0;
        String isHere = "";
        for (MainDataBean.OrderListBean bean : orders) {
            if (bean.getCarBusn() == 0 || bean.getCarBusn() == 1) {
                count++;
            } else if (bean.getCarBusn() == 2) {
                isHere = "1";
            }
        }
        if (isHere.equals("1")) {
            count++;
        }
        return count;
    }

    public void setOrders(List<MainDataBean.OrderListBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public interface PendingOrderListener {
        void onOrderClick(MainDataBean.OrderListBean bean, boolean canOperate);
    }

    /**
     * "person_count" sums getCountPass over carBusn 2 orders. Any other type string, such as
     * "order_count", counts those orders instead.
     */
    private int getCharterCount(String type) {
        int total = 0;
        for (MainDataBean.OrderListBean bean : orders) {
            if (bean.getCarBusn() == 2) {
                if (type.equals("person_count")) {
                    total += bean.getCountPass();
                } else {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * orderCount 1 returns carBusn 1 orders with orderType 1, and orderCount 2 returns carBusn 2
     * orders. Both skip tripStatus 2, 3 and 4, and any other orderCount returns an empty list. The
     * result is a new list, so orders itself is not changed; setOrders must have been called
     * first.
     */
    public List<MainDataBean.OrderListBean> filterOrders(int orderCount) {
        List<MainDataBean.OrderListBean> listBeans = new ArrayList<>();
        if (orderCount == 1) {
            for (int i = 0; i < orders.size(); i++) {
                MainDataBean.OrderListBean bean = orders.get(i);
                if (bean.getCarBusn() == 1 && bean.getOrderType() == 1 && orders.get(i).getTripStatus() != 2 && orders.get(i).getTripStatus() != 3 && orders.get(i).getTripStatus() != 4) {
                    listBeans.add(orders.get(i));
                }
            }
        } else if (orderCount == 2) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getCarBusn() == 2 && orders.get(i).getTripStatus() != 2 && orders.get(i).getTripStatus() != 3 && orders.get(i).getTripStatus() != 4) {
                    listBeans.add(orders.get(i));
                }
            }
        }
        return listBeans;
    }

    /**
     * setOrders keeps the caller's list, so this clear empties that list as well. With no list it
     * does nothing and sends no refresh.
     */
    public void clear() {
        if (orders != null) {
            orders.clear();
            notifyDataSetChanged();
        }
    }


    class PendingOrderHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.order_type)
        TextView orderType;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.person_count)
        TextView personCount;
        @BindView(R.id.tv_order_start)
        TextView tvOrderStart;
        @BindView(R.id.tv_order_end)
        TextView tvOrderEnd;
        @BindView(R.id.order_pay_money)
        TextView orderPayMoney;
        @BindView(R.id.order_paystatusflag)
        TextView orderPaystatusflag;
        @BindView(R.id.lin_pay)
        LinearLayout linPay;

        public PendingOrderHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
