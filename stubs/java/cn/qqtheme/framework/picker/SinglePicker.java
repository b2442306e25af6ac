// Stand-in for AndroidPicker's SinglePicker: one wheel of items in a dialog; OK calls back with the one picked.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

public class SinglePicker<T> extends PickerDialog {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final T[] items;
    private int selectedIndex;
    private boolean cycleDisable;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    NumberPicker[] makeWheels() {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        wheel = wheel(labels, selectedIndex, !cycleDisable);
        return new NumberPicker[]{wheel};
    }

    @Override
    void onSubmit() {
        selectedIndex = wheel.getValue();
        if (listener != null && selectedIndex < items.length) {
            listener.onItemPicked(selectedIndex, items[selectedIndex]);
        }
    }
}
