/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView, which no registry
 * serves. Shows the builder's custom layout; its WheelViews, in layout order, take the year, month
 * and day (the parts switched on by setType). returnData hands the picked date, kept within the
 * range, to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {

    private final TimePickerBuilder builder;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[3];
    private final Calendar picked = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        start = builder.startDate != null ? builder.startDate : year(1900);
        end = builder.endDate != null ? builder.endDate : year(2100);
        if (builder.date != null) {
            picked.setTimeInMillis(builder.date.getTimeInMillis());
        }
        FrameLayout root = new FrameLayout(builder.context);
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
        root.addView(contentView);
        List<WheelView> found = new ArrayList<>();
        // Wheels are taken by their order in the layout here, whereas the library's picker looks
        // up its wheels by fixed view ids inside the custom layout.
        findWheels(contentView, found);
        for (int part = 0, next = 0; part < 3; part++) {
            if (builder.type[part] && next < found.size()) {
                wheels[part] = found.get(next++);
                wheels[part].setCyclic(false);
                wheels[part].setTextSize(builder.textSize);
                wheels[part].setDividerColor(builder.dividerColor);
                wheels[part].setLabel(builder.labels[part]);
            }
        }
        fill();
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
    }

    private static Calendar year(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private static void findWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Puts the picked date on the wheels, the day wheel holding the days of the picked month. */
    private void fill() {
        int firstYear = start.get(Calendar.YEAR);
        int[] firsts = {firstYear, 1, 1};
        // Every month, and every day of the picked month, is listed even at the range's first or
        // last year, and only returnData clamps to the range; the library trims the month and day
        // wheels at those ends.
        int[] lasts = {end.get(Calendar.YEAR), 12, picked.getActualMaximum(Calendar.DAY_OF_MONTH)};
        int[] values = {picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH)};
        for (int part = 0; part < 3; part++) {
            if (wheels[part] == null) {
                continue;
            }
            List<Integer> items = new ArrayList<>();
            for (int v = firsts[part]; v <= lasts[part]; v++) {
                items.add(v);
            }
            wheels[part].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[part].setCurrentItem(Math.max(0, Math.min(items.size() - 1, values[part] - firsts[part])));
            final int field = part;
            wheels[part].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    pick(field, index);
                }
            });
        }
    }

    private void pick(int part, int index) {
        int value = (Integer) wheels[part].getAdapter().getItem(index);
        int day = picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        if (part == 0) {
            picked.set(Calendar.YEAR, value);
        } else if (part == 1) {
            picked.set(Calendar.MONTH, value - 1);
        } else {
            day = value;
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        fill();
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(builder.context);
            dialog.setContentView((View) contentView.getParent());
        }
        dialog.show();
    }

    public void returnData() {
        Calendar result = (Calendar) picked.clone();
        if (result.before(start)) {
            result = (Calendar) start.clone();
        } else if (result.after(end)) {
            result = (Calendar) end.clone();
        }
        builder.timeSelectListener.onTimeSelect(result.getTime(), contentView);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
