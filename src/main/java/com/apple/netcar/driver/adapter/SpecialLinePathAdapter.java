/*
 * Lists the lines a driver can choose. Each row shows the origin, the destination, an optional
 * line name and a checkbox, and the adapter keeps a list of the chosen line ids. The isFlag value
 * on each line object holds the selection state: bindHolder sets the checkbox from it, and a tap
 * toggles the checkbox, flips the flag between 0 and 1 and adds or removes that line's id.
 * collectSelectedLineIds rebuilds the id list from the flags.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialLinePathAdapter extends RecyclerView.Adapter<SpecialLinePathAdapter.SpecialLinePathHolder> {

    private Context context;
    /**
     * The same list given to setLineInfos, not a copy. Taps write isFlag into its elements, and
     * clear empties it in place.
     */
    private List<OrderReceiveBean.LineInfoBean> lineInfos;
    /**
     * Remains one list instance, cleared and refilled by collectSelectedLineIds, so a reference
     * obtained from getSelectedLineIds sees later changes.
     */
    private List<String> selectedLineIds = new ArrayList<>();

    public SpecialLinePathAdapter(Context context) {
        this.context  = context;
    }

    public void setLineInfos(List<OrderReceiveBean.LineInfoBean> lineInfos) {
        this.lineInfos = lineInfos;
        notifyDataSetChanged();
    }

    /**
     * Returns the list as last built. Before any tap or collectSelectedLineIds call it is empty,
     * even if some flags are 1.
     */
    public List<String> getSelectedLineIds() {
        return selectedLineIds;
    }

    public void clear() {
        if (lineInfos != null) {
            lineInfos.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public SpecialLinePathAdapter.SpecialLinePathHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SpecialLinePathHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.intercity_path_item, parent, false);
        return new SpecialLinePathHolder(view);
    }

    public void bindHolder(final SpecialLinePathHolder holder, final int position) {
        final OrderReceiveBean.LineInfoBean lineInfo = lineInfos.get(position);
        if (lineInfo == null) {
            return;
        }

        // Area names take priority; the city name is used only when the area name is null.
        if (lineInfo.getFromAreaName() != null) {
            holder.tvFromCity.setText(lineInfo.getFromAreaName());
        } else holder.tvFromCity.setText(lineInfo.getFromCityName());

        if (lineInfo.getToAreaName() != null) {
            holder.tvToCity.setText(lineInfo.getToAreaName());
        } else holder.tvToCity.setText(lineInfo.getToCityName());
        // Any isFlag value other than 1 counts as unchecked.
        if (lineInfo.getIsFlag() == 1) {
            holder.checkbox.setChecked(true);
        } else  holder.checkbox.setChecked(false);

        if (lineInfo.getLineName() != null) {
            holder.tvTujing.setText(lineInfo.getLineName());
            holder.tvTujing.setVisibility(View.VISIBLE);
        }  else holder.tvTujing.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id list is rebuilt from the flags before the toggle, so it matches the
                // current data even after setLineInfos replaced it. For example, with flags 1, 0,
                // 1 for ids a, b, c, tapping row b rebuilds [a, c], finds b unchecked, checks it,
                // adds b and sets its flag to 1, giving [a, c, b].
                selectedLineIds = collectSelectedLineIds();
                if (holder.checkbox.isChecked()){
                    holder.checkbox.setChecked(false);
                    // Removes the first entry equal to this id.
                    selectedLineIds.remove(lineInfo.getLineId());
                    lineInfos.get(position).setIsFlag(0);
                }else {
                    holder.checkbox.setChecked(true);
                    selectedLineIds.add(lineInfo.getLineId());
                    lineInfos.get(position).setIsFlag(1);
                }
            }
        });
    }

    public List<String> collectSelectedLineIds() {
        // Starts from empty so that ids of lines unflagged since the last call do not remain. A
        // null or empty line list yields an empty result.
        selectedLineIds.clear();
        if (lineInfos != null && lineInfos.size() > 0) {
            for (int i = 0; i < lineInfos.size(); i++) {
                if (lineInfos.get(i).getIsFlag() == 1) {
                    selectedLineIds.add(lineInfos.get(i).getLineId());
                }
            }
        }
        return selectedLineIds;
    }

    @Override
    public int getItemCount() {
        return lineInfos == null ? 0 : lineInfos.size();
    }

    @Override
    public void onBindViewHolder(SpecialLinePathHolder holder, int position) {
        bindHolder(holder, position);
    }

     static class SpecialLinePathHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_from_city)
        TextView tvFromCity;
        @BindView(R.id.tv_to_city)
        TextView tvToCity;
        @BindView(R.id.tv_tujing)
        TextView tvTujing;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.rl_cj_city)
        RelativeLayout rlCjCity;
        public SpecialLinePathHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
