/*
 * Feeds a list of strings into an AdapterView, one text row per item, with one position drawn as
 * selected. getView reuses the passed-in view when there is one and reads its holder from the tag.
 * Otherwise it inflates a new row and tags it with a fresh holder. bindView then sets the row's
 * text and colours.
 */
package com.apple.netcar.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.R;

import java.util.List;

public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private int selectedPosition;// 选中的位置

    public ListDropDownAdapter() {
    }

    /**
     * The no-argument constructor leaves context and items null, and getCount and getView need
     * both to be set.
     */
    public ListDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A recycled row already carries its holder in the tag, so the id lookup runs only once
        // per inflated row.
        if (view != null) {
            vh = (ViewHolder) view.getTag();
        } else {
            view =  LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }
        bindView(position, vh);
        return view;
    }

    private void bindView(int position, ViewHolder vh) {
        vh.name.setText(items.get(position));
        // selectedPosition starts at 0, so row 0 gets the selected text colour and background and
        // all other rows the unselected ones; at -1, no colours are set here.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                vh.name.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                vh.name.setBackgroundResource(R.color.check_bg);
            } else {
                vh.name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                vh.name.setBackgroundResource(R.color.white);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
