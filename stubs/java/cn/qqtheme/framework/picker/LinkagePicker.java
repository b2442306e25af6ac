// Stand-in for AndroidPicker's LinkagePicker: two linked wheels (the second lists the children of the first's
// choice) in a dialog; OK calls back with the pair picked.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.List;

public abstract class LinkagePicker<Fst, Snd, Trd> extends PickerDialog {

    public interface OnPickListener<Fst, Snd, Trd> {
        void onPicked(Fst first, Snd second, Trd third);
    }

    private int firstIndex, secondIndex;
    private int offset;
    private OnPickListener<Fst, Snd, Trd> listener;

    LinkagePicker(Activity activity) {
        super(activity);
    }

    abstract List<Fst> firstItems();

    abstract List<Snd> secondItems(Fst first);

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener<Fst, Snd, Trd> listener) {
        this.listener = listener;
    }

    public Fst getSelectedFirstItem() {
        return firstItems().get(firstIndex);
    }

    public Snd getSelectedSecondItem() {
        List<Snd> seconds = secondItems(getSelectedFirstItem());
        return seconds.isEmpty() ? null : seconds.get(Math.min(secondIndex, seconds.size() - 1));
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    NumberPicker[] makeWheels() {
        final NumberPicker first = wheel(labels(firstItems()), firstIndex, false);
        final NumberPicker second = wheel(labels(secondItems(getSelectedFirstItem())), secondIndex, false);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                firstIndex = newValue;
                secondIndex = 0;
                setValues(second, labels(secondItems(getSelectedFirstItem())), 0);
            }
        });
        second.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                secondIndex = newValue;
            }
        });
        return new NumberPicker[]{first, second};
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            listener.onPicked(getSelectedFirstItem(), getSelectedSecondItem(), null);
        }
    }
}
