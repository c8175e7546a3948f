/*
 * Shows a year-month-day picker dialog and writes the chosen date into a given TextView. The range
 * depends on flag: 1 allows now through the end of 2099, and any other value allows the start of
 * 2000 through now. Either way the current moment is selected first. A custom layout supplies
 * confirm and cancel views that act on the picker kept in pvCustomTime.
 */
package com.example.shaozhike.pettraining.View;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.example.shaozhike.pettraining.R;

import java.util.Calendar;
import java.util.Date;

public class TimeView  {

    /**
     * Reassigned on each call; the click handlers read it when tapped, which is after build has
     * set it.
     */
    private TimePickerView pvCustomTime;

    public void toChoiceTimeDialog(Context context, final TextView tvValtime, int flag) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based
        if (flag == 1) {
            // Flag 1: the start stays at the current moment and the end moves to the last day of
            // 2099.
            endDate.set(2099, Calendar.DECEMBER, 31);
        }else {
            // Any other flag: the end stays at the current moment and the start moves to the first
            // day of 2000.
            startDate.set(2000, Calendar.JANUARY, 1);
        }

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = TimeUtils.date2String(date);
                // Keeps only the first ten characters of the formatted date, dropping the time
                // part.
                tvValtime.setText(time.substring(0, 10));
            }
        });
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cencel);
                TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the current wheel position before the
                        // dialog closes; cancel closes without calling it.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
            }
        });
        timePickerBuilder.setContentTextSize(18);
        //年月日时分秒 的显示与否，不设置则默认全部显示
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});

        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.setLineSpacingMultiplier(1.6f);
        // Horizontal offsets per column, in order from year to second; setType shows only the
        // first three columns.
        timePickerBuilder.setTextXOffset(40, 0, -40, 40, 0, -40);
        timePickerBuilder.isCenterLabel(true);
        timePickerBuilder.setDividerColor(0xFF24AD9D);
        // Shows the picker in dialog mode.
        timePickerBuilder.isDialog(true);
        pvCustomTime = timePickerBuilder.build();
        pvCustomTime.show();

    }
}
