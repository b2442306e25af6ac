// Part of the AndroidPicker stand-in: the dialog shared by the pickers (columns of NumberPickers, built in code,
// with OK and cancel buttons).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

abstract class PickerDialog {

    protected final Activity activity;
    protected AlertDialog dialog;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    private boolean useWeight;
    private CharSequence title;

    PickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    /** The wheels, built when the dialog is shown. */
    abstract NumberPicker[] makeWheels();

    /** Called when OK is pressed. */
    abstract void onSubmit();

    protected NumberPicker wheel(String[] values, int selected, boolean wrap) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setValues(wheel, values, selected);
        wheel.setWrapSelectorWheel(wrap);
        return wheel;
    }

    protected static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, topPadding, 0, 0);
        for (NumberPicker wheel : makeWheels()) {
            row.addView(wheel, new LinearLayout.LayoutParams(useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, useWeight ? 1 : 0));
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
