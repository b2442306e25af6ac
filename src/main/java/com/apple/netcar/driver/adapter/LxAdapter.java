/*
 * Shows an array of strings as a list of selectable rows in a RecyclerView. setData supplies the
 * strings and setSelectedIndex marks one position. Each bind colours its row as selected or
 * unselected and, when a listener is set, reports clicks with the row's position and text.
 * getSelectedValue turns the current selection into a string code, and clearSelection resets it.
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

public class LxAdapter extends RecyclerView.Adapter {

    private String[] cities;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected.
     */
    private int selectedIndex=-1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LxHodler) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public LxAdapter(Context context) {
        this.context = context;
    }

    public LxHodler createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sx_item, parent, false);
        return new LxHodler(inflate);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void bindHolder(LxHodler hodler, final int position) {
        // A null entry is skipped and the holder is left as it is.
        final String city = cities[position];
        if (city==null)return;
        hodler.cityName.setText(cities[position]);

        // Every path sets both text colour and background, so a recycled row never keeps the look
        // of the row it showed before.
        if (selectedIndex!=-1){
            if (selectedIndex==position){
                hodler.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                hodler.cityName.setBackgroundResource(R.drawable.check_bg);
            }else {
                hodler.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                hodler.cityName.setBackgroundResource(R.drawable.uncheck_bg);
            }
        }else {
            hodler.cityName.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            hodler.cityName.setBackgroundResource(R.drawable.uncheck_bg);
        }
        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again. The handler keeps the position and text from
        // this bind.
        if (itemClickListener!=null){
            hodler.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position,city);
                }
            });
        }


    }

    public String getSelectedValue() {
        // Index 0 gives "1", any other selected index gives "0", and no selection (-1) gives the
        // empty string; for example, after setSelectedIndex(2) this returns "0".
        return selectedIndex != -1 ? (selectedIndex==0 ? "1" : "0"):"";
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return cities==null ? 0: cities.length;
    }

    public void setData(String[] cities){
        this.cities = cities;
        notifyDataSetChanged();
    }

    class LxHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;
        public LxHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * With no data set, the call does nothing and the selected index is kept.
     */
    public void clearSelection(){
        if (cities!=null){
            selectedIndex=-1;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position ,String data);
    }
}
