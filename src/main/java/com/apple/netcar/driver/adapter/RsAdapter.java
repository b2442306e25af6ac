/*
 * Shows an array of city names as chips: the item at selectedPosition gets the selected color and
 * check background, and the rest are drawn unselected. Taps are reported with position and name to
 * an optional listener. setCities replaces the array and redraws. createHolder captures the
 * parent's context, which bindHolder then uses to resolve colors.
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

public class RsAdapter extends RecyclerView.Adapter<RsAdapter.RsHodler> {

    private Context context;
    private CityItemClickListener clickListener;

    private String[] cities;
    /**
     * Defaults to 0, and no method in this class changes it, so row 0 is the one drawn selected.
     */
    private int selectedPosition;

    class RsHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;

        public RsHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RsHodler holder, int i) {
        bindHolder(holder, i);
    }

    @Override
    public RsHodler onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    public RsHodler createHolder(ViewGroup parent, int i) {
        // The context comes from the parent here rather than from a constructor. bindHolder
        // therefore depends on a createHolder call having run first, which holds because a holder
        // is created before it is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sx_item, parent, false);
        return new RsHodler(view);
    }

    public void bindHolder(RsHodler holder, final int position) {
        final String city = cities[position];

        if (city == null) {
            return;
        }

        holder.cityName.setText(cities[position]);
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.cityName.setBackgroundResource(R.drawable.check_bg);
            } else {
                holder.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.cityName.setBackgroundResource(R.drawable.uncheck_bg);
            }
        } else {
            holder.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.cityName.setBackgroundResource(R.drawable.uncheck_bg);
        }

        // Attached only when a listener is set at bind time. The listener receives the position
        // and name captured at that bind, and the tap does not change the selection.
        if (clickListener != null) {
            holder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position, city);
                }
            });
        }

    }

    public void setClickListener(CityItemClickListener cityItemClickListener) {
        this.clickListener = cityItemClickListener;
    }

    public void setCities(String[] cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.length;
    }

    public interface CityItemClickListener {

        void onItemClick(int position, String cityAlias);
    }
}
