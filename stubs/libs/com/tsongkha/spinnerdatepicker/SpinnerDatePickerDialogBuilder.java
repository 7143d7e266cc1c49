// Stands in for SpinnerDatePicker's dialog builder (com.tsongkha.spinnerdatepicker), which no registry serves; only what connect's birthday field calls (connect/ui/deliveryaddress/BringConnectDeliveryAddressHelper.kt).
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Builds a dialog with day, month and year spinners (NumberPickers). Months are 0-based as in
 * {@link Calendar}. The chosen date is handed to the callback when the user confirms.
 */
public class SpinnerDatePickerDialogBuilder {

    /** Receives the confirmed date; monthOfYear is 0-based. */
    public interface OnDateSetListener {
        void onDateSet(View view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * The earliest year is fixed here, whereas the library's builder takes a minDate instead.
     */
    private static final int MIN_YEAR = 1900;

    private Context context;
    private OnDateSetListener callback;
    private boolean showTitle = true;
    private boolean showDaySpinner = true;
    private int spinnerTheme = 0;
    private Calendar defaultDate = new GregorianCalendar(1980, Calendar.JANUARY, 1);
    private Calendar maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.showDaySpinner = showDaySpinner;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        this.defaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        this.maxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    /**
     * Returns a plain AlertDialog holding three NumberPickers, where the library's build() returns
     * its own DatePickerDialog.
     */
    public AlertDialog build() {
        if (context == null) {
            throw new IllegalArgumentException("context must be set before build()");
        }
        Context themed = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;

        final NumberPicker dayPicker = new NumberPicker(themed);
        final NumberPicker monthPicker = new NumberPicker(themed);
        final NumberPicker yearPicker = new NumberPicker(themed);

        LinearLayout spinners = new LinearLayout(themed);
        spinners.setOrientation(LinearLayout.HORIZONTAL);
        spinners.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        spinners.addView(dayPicker, params);
        spinners.addView(monthPicker, params);
        spinners.addView(yearPicker, params);
        dayPicker.setVisibility(showDaySpinner ? View.VISIBLE : View.GONE);

        // The default date never lies after the max date.
        Calendar start = defaultDate.after(maxDate) ? (Calendar) maxDate.clone() : (Calendar) defaultDate.clone();

        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(Math.max(MIN_YEAR, maxDate.get(Calendar.YEAR)));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(start.get(Calendar.YEAR));

        final String[] monthNames = new DateFormatSymbols().getShortMonths();
        monthPicker.setMinValue(0);
        monthPicker.setWrapSelectorWheel(false);
        dayPicker.setMinValue(1);
        dayPicker.setWrapSelectorWheel(false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(themed).setView(spinners);
        final AlertDialog[] dialog = new AlertDialog[1];

        final Runnable updateRanges = new Runnable() {
            @Override
            public void run() {
                int year = yearPicker.getValue();
                boolean inMaxYear = year == maxDate.get(Calendar.YEAR);
                int lastMonth = inMaxYear ? maxDate.get(Calendar.MONTH) : Calendar.DECEMBER;
                int month = Math.min(monthPicker.getValue(), lastMonth);
                // setDisplayedValues needs the shorter array before the max value shrinks and the
                // longer one after it grows, so clear them while the range changes.
                monthPicker.setDisplayedValues(null);
                monthPicker.setMaxValue(lastMonth);
                String[] shown = new String[lastMonth + 1];
                System.arraycopy(monthNames, 0, shown, 0, lastMonth + 1);
                monthPicker.setDisplayedValues(shown);
                monthPicker.setValue(month);

                int daysInMonth = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                int lastDay = inMaxYear && month == maxDate.get(Calendar.MONTH)
                        ? Math.min(daysInMonth, maxDate.get(Calendar.DAY_OF_MONTH)) : daysInMonth;
                int day = Math.min(dayPicker.getValue(), lastDay);
                dayPicker.setMaxValue(lastDay);
                dayPicker.setValue(day);

                if (showTitle && dialog[0] != null) {
                    dialog[0].setTitle(formatTitle(year, month, day));
                }
            }
        };

        monthPicker.setMaxValue(Calendar.DECEMBER);
        monthPicker.setDisplayedValues(monthNames.length > 12 ? java.util.Arrays.copyOf(monthNames, 12) : monthNames);
        monthPicker.setValue(start.get(Calendar.MONTH));
        dayPicker.setMaxValue(start.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(start.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges.run();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);

        builder.setPositiveButton(android.R.string.ok, (d, which) -> {
            if (callback != null) {
                // The view passed back is the row of pickers, not a date picker widget as in the
                // library's listener.
                callback.onDateSet(spinners, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel());
        if (showTitle) {
            builder.setTitle(formatTitle(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)));
        }
        dialog[0] = builder.create();
        updateRanges.run();
        return dialog[0];
    }

    private String formatTitle(int year, int month, int day) {
        Calendar date = new GregorianCalendar(year, month, day);
        DateFormat format = showDaySpinner
                ? DateFormat.getDateInstance(DateFormat.LONG)
                : new SimpleDateFormat("MMMM yyyy");
        return format.format(date.getTime());
    }
}
