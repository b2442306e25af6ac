/*
 * Shows an array of city names as selectable chips: the selected one gets the selected color and
 * check background, and all others are drawn unselected. selectedPosition starts at -1, meaning
 * none, and setSelectedPosition and clearSelection change it and redraw every row. Taps on a name
 * go, with its position, to an optional listener. getSelectedCity maps the selected position
 * through CityUtils rather than reading the shown array.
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
import com.apple.netcar.driver.utils.CityUtils;

public class RqAdapter extends RecyclerView.Adapter<RqAdapter.RqHodler> {

    private Context context;
    private CityClickListener clickListener;

    private String[] cities;
    /**
     * -1 means nothing is selected; any other value is a row index compared directly against the
     * bound position.
     */
    private int selectedPosition = -1;

    class RqHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;

        public RqHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RqHodler holder, int i) {
        bindHolder(holder, i);
    }

    @Override
    public RqHodler onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    public RqAdapter(Context context) {
        this.context = context;
    }

    public RqHodler createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sx_item, parent, false);
        return new RqHodler(view);
    }

    /**
     * No range check is made: a position outside the array leaves every row drawn unselected,
     * while getSelectedCity still passes it to CityUtils.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void bindHolder(RqHodler holder, final int position) {
        final String city = cities[position];

        if (city == null) {
            return;
        }
        holder.cityName.setText(cities[position]);
        // With selection 2, row 2 gets drop_down_selected and check_bg, while rows 0, 1 and 3 get
        // drop_down_unselected and uncheck_bg. With -1, every row takes the unselected style.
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

        // The handler only reports the tap. Selection changes only through setSelectedPosition, so
        // the caller must call it to move the highlight.
        if (clickListener != null) {
            holder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position, city);
                }
            });
        }

    }

    public void setClickListener(CityClickListener cityClickListener) {
        this.clickListener = cityClickListener;
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.length;
    }

    /**
     * 设置选项
     */
    public void setCities(String[] cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * 清空选中项
     */
    public void clearSelection() {
        // Resets only when cities have been set; with no array the selection stays as it was.
        if (cities != null) {
            this.selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * 返回选中项对应的值，未选中时返回空字符串
     */
    public String getSelectedCity() {
        if (selectedPosition != -1) {
            // Returns the value CityUtils holds at the same index. The result matches the
            // highlighted name only if CityUtils lists its values in the same order as the array
            // given to setCities.
            return CityUtils.valueAt(selectedPosition);
        }
        return "";
    }

    public interface CityClickListener {

        void onItemClick(int position, String cityAlias);
    }
}
