// Stand-in for AndroidPicker's DatePicker (year-month-day): three wheels in a dialog within the set range; each turn
// is reported to the wheel listener, OK calls back with the date picked (month and day as two digits).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends PickerDialog {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return two(month);
    }

    public String getSelectedDay() {
        return two(day);
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(last, endDay) : last;
    }

    /** Keeps the selection inside the range and refills the month and day wheels. */
    private void clampAndFill(boolean reset) {
        year = Math.max(startYear, Math.min(endYear, year));
        month = reset ? firstMonth() : Math.max(firstMonth(), Math.min(lastMonth(), month));
        day = reset ? firstDay() : Math.max(firstDay(), Math.min(lastDay(), day));
        if (monthWheel != null) {
            setValues(monthWheel, range(firstMonth(), lastMonth(), true), month - firstMonth());
            setValues(dayWheel, range(firstDay(), lastDay(), true), day - firstDay());
        }
    }

    private static String[] range(int from, int to, boolean pad) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = pad ? two(from + i) : String.valueOf(from + i);
        }
        return values;
    }

    @Override
    NumberPicker[] makeWheels() {
        clampAndFill(false);
        yearWheel = wheel(range(startYear, endYear, false), year - startYear, false);
        monthWheel = wheel(range(firstMonth(), lastMonth(), true), month - firstMonth(), false);
        dayWheel = wheel(range(firstDay(), lastDay(), true), day - firstDay(), false);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                year = startYear + newValue;
                clampAndFill(resetWhileWheel);
                if (wheelListener != null) {
                    wheelListener.onYearWheeled(newValue, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                month = firstMonth() + newValue;
                if (resetWhileWheel) {
                    day = firstDay();
                }
                clampAndFill(false);
                if (wheelListener != null) {
                    wheelListener.onMonthWheeled(newValue, getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                day = firstDay() + newValue;
                if (wheelListener != null) {
                    wheelListener.onDayWheeled(newValue, getSelectedDay());
                }
            }
        });
        return new NumberPicker[]{yearWheel, monthWheel, dayWheel};
    }

    @Override
    void onSubmit() {
        if (pickListener != null) {
            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
