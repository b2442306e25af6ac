/*
 * Fills one intercity_order_item row per IntercityBean in a RecyclerView: trip type icon,
 * passenger avatar and name, cities, time window, seat count, addresses, fare and an optional
 * remark. setData, appendData, removeOrder and clear change the list and refresh every row.
 * bindHolder sets or clears most views on each bind, so reused rows show the current order. A
 * registered AffirmListener receives the position and bean when a row's affirm button is pressed.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.mvp.model.IntercityBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class IntercityOrderAdapter extends RecyclerView.Adapter {

    /**
     * Used as the Glide request context for avatars.
     */
    private Context context;
    /**
     * The list given to setData is kept as is, so appendData, removeOrder and clear modify the
     * caller's list.
     */
    private List<IntercityBean> orders;
    private AffirmListener affirmListener;

    public IntercityOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    class IntercityOrderHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.lin)
        LinearLayout lin;
        @BindView(R.id.from_address)
        TextView fromAddress;
        @BindView(R.id.to_address)
        TextView toAddress;
        @BindView(R.id.passenger_image)
        CircleImageView passengerImage;
        @BindView(R.id.passenger_name)
        TextView passengerName;
        @BindView(R.id.how_many_people)
        TextView howManyPeople;
        @BindView(R.id.order_type)
        ImageView orderType;
        @BindView(R.id.r1)
        RelativeLayout r1;
        @BindView(R.id.tv_order_start)
        TextView tvOrderStart;
        @BindView(R.id.tv_order_end)
        TextView tvOrderEnd;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.affirm_btn)
        Button affirmBtn;
        @BindView(R.id.shaohua)
        TextView shaohua;

        public IntercityOrderHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public IntercityOrderHodler createHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intercity_order_item, parent, false);
        IntercityOrderHodler hodler = new IntercityOrderHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IntercityOrderHodler) holder,position);
    }

    public void bindHolder(IntercityOrderHodler hodler, final int position){
        final IntercityBean bean = orders.get(position);
        if (bean == null){
            return;
        }

        // Type 0 gets the baoche icon; any other value gets hecheng.
        if (bean.getOrderType() == 0){
            hodler.orderType.setImageResource(R.mipmap.baoche);
        }else {
            hodler.orderType.setImageResource(R.mipmap.hecheng);
        }

        String imgAvator = bean.getImgAvator();
        // clear cancels any Glide load still pending for this reused view, so an earlier order's
        // avatar cannot arrive later and replace the default head.
        if (imgAvator == null){
            Glide.with(context).clear(hodler.passengerImage);
            hodler.passengerImage.setImageDrawable(null);
            hodler.passengerImage.setBackgroundResource(R.drawable.default_head);
        }else {
            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image
            // loads. default_head covers both loading and failure.
            Glide.with(context).load(imgAvator)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head))
                    .thumbnail(0.1f)
                    .into(hodler.passengerImage);
        }

        // Null fields here and below clear the view, so no text from a previously bound order
        // remains.
        if (bean.getNickName() != null){
            hodler.passengerName.setText(bean.getNickName());
        }else {
            hodler.passengerName.setText("");
        }

        // Both cities must be present; if either is null, both views are cleared.
        if (bean.getCityName() != null && bean.getOrderEndCityName() != null){
            hodler.fromAddress.setText(bean.getCityName());
            hodler.toAddress.setText(bean.getOrderEndCityName());
        }else {
            hodler.fromAddress.setText("");
            hodler.toAddress.setText("");
        }

        // Shows the first 14 characters of the earliest time and characters 9 to 13 of the latest,
        // joined by "--". Each string needs at least 14 characters, or substring throws.
        if (bean.getEarlistArriveTime() != null && bean.getLastArriveTime() != null){
            String time1 = bean.getEarlistArriveTime().substring(0, 14);
            String time2 = bean.getLastArriveTime().substring(9, 14);
            hodler.time.setText(time1+"--"+time2);
        }else {
            hodler.time.setText("");
        }

        // The count is appended as is, e.g. 3 reads "3人".
        hodler.howManyPeople.setText(bean.getCountPass()+"人");

        if (bean.getOrderStartAddress() != null){
            hodler.tvOrderStart.setText(""+bean.getOrderStartAddress());
        }else {
            hodler.tvOrderStart.setText("");
        }

        if (bean.getOrderEndAddress() != null){
            hodler.tvOrderEnd.setText(""+bean.getOrderEndAddress());
        }else {
            hodler.tvOrderEnd.setText("");
        }

        hodler.money.setText(bean.getPreMoney()+"元");

        // The remark row is hidden for a null or empty comment and otherwise shown after the 出行要求：
        // label.
        if (bean.getComment() != null && !bean.getComment().equals("")){
            hodler.shaohua.setVisibility(View.VISIBLE);
            hodler.shaohua.setText("出行要求："+bean.getComment());
        }else {
            hodler.shaohua.setVisibility(View.GONE);
        }

        // The listener is attached only if one is registered at bind time. A listener set later
        // reaches rows only after they are bound again.
        if (affirmListener != null){
            hodler.affirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind. It stays current because each list
                    // change calls notifyDataSetChanged and rebinds the rows.
                    affirmListener.onAffirm(position,bean);
                }
            });
        }
    }

    /**
     * Shifts later orders down by one, and the full refresh rebinds them so their click listeners
     * get the new positions. An index outside the list throws.
     */
    public void removeOrder(int position){
        orders.remove(position);
        notifyDataSetChanged();
    }

    public void setAffirmListener(AffirmListener listener){
        this.affirmListener = listener;
    }

    public interface AffirmListener{
        void onAffirm(int position,IntercityBean bean);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void setData(List<IntercityBean> data){
        orders = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list instead of dropping it, so later appendData calls add to that same
     * list.
     */
    public void clear(){
        if (orders != null){
            orders.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adopts the list when none is held and otherwise appends to the held list. Once data exists,
     * a null list makes addAll throw.
     */
    public void appendData(List<IntercityBean> list){
        if (orders == null){
            setData(list);
        }else {
            orders.addAll(list);
            notifyDataSetChanged();
        }
    }
}
