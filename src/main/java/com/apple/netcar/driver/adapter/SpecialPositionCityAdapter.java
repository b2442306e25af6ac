/*
 * Shows a list of cities, one name per row, and marks at most one row as selected with a highlight
 * colour and a right-side drawable. setCities supplies the list and setSelectedPosition picks the
 * highlighted row, and each refreshes all rows. A tap on a name only reports the position and city
 * to the listener, which must call setSelectedPosition itself for the highlight to move.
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
import com.apple.netcar.driver.mvp.model.CityBean;

import java.util.List;

public class SpecialPositionCityAdapter extends RecyclerView.Adapter<SpecialPositionCityAdapter.SpecialPositionCityHodler> {
    private List<CityBean> cities;
    private Context context;
    /**
     * -1 means no row is selected. Any other value is compared with each row position, so a value
     * outside the list highlights nothing.
     */
    private int selectedPosition =-1;
    private OnCityClickListener listener;

    public SpecialPositionCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SpecialPositionCityAdapter.SpecialPositionCityHodler holder, int position) {
        bindHolder(holder, position);
    }

    public SpecialPositionCityAdapter.SpecialPositionCityHodler createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.city_item, parent, false);
        return new SpecialPositionCityHodler(view);

    }

    @Override
    public SpecialPositionCityAdapter.SpecialPositionCityHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    public  void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void bindHolder(final SpecialPositionCityHodler hodler, final int position) {
         // A null city returns before any view or listener is updated.
         final CityBean cityBean = cities.get(position);
        if (cityBean==null) {//防止对象为空刷新导致崩溃的安全代码
             return;
        }
        hodler.cityName.setText(cities.get(position).getCityName());

        // Every branch sets both the colour and the drawables because rows are reused. The
        // selected row gets the right-side drawable, and all other rows clear all four drawables.
        if (selectedPosition!=-1) {
            if (selectedPosition == position) {
                hodler.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                hodler.cityName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.yonghuxieyixuanzhong),null);
            } else {
                hodler.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                hodler.cityName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            }
        }else {
            hodler.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            hodler.cityName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        // The listener captures the position and city at bind time. With no listener set, no click
        // handler is attached.
        if (listener!=null) {
            hodler.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCityClick(position, cityBean);

                }
            });
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;

    }
    public interface OnCityClickListener {
        void onCityClick(int position, CityBean cityBean);
    }
    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    /**
     * Stores the caller's list itself, not a copy; getItemCount reports 0 until this is called.
     */
    public void setCities(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();

    }

     class SpecialPositionCityHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;
        public SpecialPositionCityHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
