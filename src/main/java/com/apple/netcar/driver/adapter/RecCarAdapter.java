/*
 * Shows a list of car entries as rows with a name and a logo, and reports row taps to an optional
 * listener. setCars copies the given list into the adapter's own list and redraws.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which inflate
 * item_rec_car and fill a Holder from the entry at that position, loading the logo through Glide.
 */
package com.apple.netcar.driver.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.CarBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RecCarAdapter extends RecyclerView.Adapter<RecCarAdapter.Holder> {

    /**
     * The adapter owns this list: setCars refills it rather than keeping the caller's list, so
     * later changes to the caller's list are not seen until setCars runs again.
     */
    private List<CarBean.CarInfo> cars = new ArrayList<>();
    private Activity activity;
    private CarClickListener clickListener;

    public RecCarAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 视图持有者
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv)
        ImageView iv_logo;
        @BindView(R.id.item_tv)
        TextView tv_name;

        Holder(View itemView) {
            super(itemView);

            ButterKnife.bind(Holder.this, itemView);
        }
    }

    /**
     * 设置数据
     */
    public void setCars(List<CarBean.CarInfo> cars) {
        // The list is cleared before addAll so the new data replaces the old rows rather than
        // appending to them. A null argument fails in addAll after the old rows are already
        // cleared and before any refresh is sent.
        this.cars.clear();
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    /**
     * 创建holder
     */
    public Holder createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec_car, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        bindHolder(holder, i);
    }

    /**
     * 绑定holder
     */
    public void bindHolder(Holder holder, final int position) {
        final CarBean.CarInfo car = cars.get(position);

        // A null entry returns before any view of the holder is touched.
        if (car == null) {
            return;
        }

        holder.tv_name.setText(car.getName());
        Glide.with(activity)
                .load(car.getLogoUrl())
                .into(holder.iv_logo);

        // The handler is attached only when a listener exists at bind time. The position and name
        // are captured at that moment, so a click reports the values from the latest bind of that
        // row.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position, car.getName());
                }
            });
        }
    }

    public void setClickListener(CarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    /**
     * 车型点击事件监听
     */
    public interface CarClickListener {

        void onItemClick(int position, String carTypeStr);
    }
}
