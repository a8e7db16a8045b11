// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry:
// year/month/day/hour/minute/second wheels (as setType chooses) within the range date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final int[][] values = new int[6][];
    private final Calendar start;
    private final Calendar end;
    private final Calendar initial;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        initial = clamp(date);
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            boolean shown = options.type == null || i >= options.type.length || options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // No lunar-calendar mode exists here, unlike the library's TimePickerView. Every column is
        // a plain Gregorian value.
        fill(0, range(start.get(Calendar.YEAR), end.get(Calendar.YEAR)), initial.get(Calendar.YEAR));
        fillMonths(initial.get(Calendar.MONTH) + 1);
        fillDays(initial.get(Calendar.DAY_OF_MONTH));
        fill(3, range(0, 23), initial.get(Calendar.HOUR_OF_DAY));
        fill(4, range(0, 59), initial.get(Calendar.MINUTE));
        fill(5, range(0, 59), initial.get(Calendar.SECOND));
        wheels[0].setOnItemSelectedListener(index -> {
            fillMonths(selected(1));
            fillDays(selected(2));
        });
        wheels[1].setOnItemSelectedListener(index -> fillDays(selected(2)));
    }

    private static Calendar calendar(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    private static int[] range(int from, int to) {
        int[] r = new int[Math.max(0, to - from + 1)];
        for (int i = 0; i < r.length; i++) r[i] = from + i;
        return r;
    }

    private int selected(int column) {
        int[] v = values[column];
        if (v == null || v.length == 0) return 0;
        return v[Math.max(0, Math.min(wheels[column].getCurrentItem(), v.length - 1))];
    }

    private void fillMonths(int keep) {
        int year = selected(0);
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        fill(1, range(from, to), keep);
    }

    private void fillDays(int keep) {
        int year = selected(0);
        int month = selected(1);
        Calendar c = calendar(year, month - 1, 1, 0, 0, 0);
        int from = 1;
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) from = start.get(Calendar.DAY_OF_MONTH);
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) to = end.get(Calendar.DAY_OF_MONTH);
        fill(2, range(from, to), keep);
    }

    private void fill(int column, int[] columnValues, int keep) {
        values[column] = columnValues;
        String label = mPickerOptions.labels != null && column < mPickerOptions.labels.length
                && mPickerOptions.labels[column] != null ? mPickerOptions.labels[column] : "";
        List<String> items = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < columnValues.length; i++) {
            // Every entry carries its label, for example 12 plus 月, whatever isCenterLabel says.
            // The library appends the label to each item only when isCenterLabel is false, and
            // otherwise draws it once beside the centre item.
            items.add(columnValues[i] + label);
            if (columnValues[i] <= keep) index = i;
        }
        wheels[column].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[column].setCurrentItem(index);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener == null) return;
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            if (wheels[i].getVisibility() == View.VISIBLE) v[i] = selected(i);
            else v[i] = i == 1 ? initial.get(FIELDS[i]) + 1 : initial.get(FIELDS[i]);
        }
        int maxDay = calendar(v[0], v[1] - 1, 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar c = calendar(v[0], v[1] - 1, Math.min(v[2], maxDay), v[3], v[4], v[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(clamp(c).getTime(), clickView);
    }
}
