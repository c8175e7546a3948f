/*
 * Robolectric tests that cover the bookkeeping ledger, the add-record screen and the database
 * totals behind them. save writes records straight through RelamHelper and then calls idle, so a
 * screen opened afterwards can read them back. lines flattens the ledger into text rows that are
 * either a day header or a record, so one list comparison checks grouping, order and amounts
 * together. The last test skips the screens and calls the helper's queries with ranges built by
 * Utils.getMonthSpace, which pins down where a month range starts and ends.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.Activity.addInfo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.TimeUtils;
import com.example.shaozhike.pettraining.Activity.db.BookKeeping;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Jobs 3 and 4: the ledger by month range and day, and adding a record; the totals' bounds. */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {

    /**
     * Builds a record with status 1 and passes it to operatingBookKeeping with first argument 1
     * and no existing record, the same call the tests use to add. The idle call afterwards lets
     * the write settle before any read.
     */
    private static void save(Context context, Date day, int type, float price, String note) {
        BookKeeping record = new BookKeeping();
        record.setConsumptionDate(day);
        record.setConsumptionType(type);
        record.setPrice(price);
        record.setDescription(note);
        record.setStatus(1);
        new RelamHelper(context).operatingBookKeeping(1, null, record, IGNORED);
        idle();
    }

    /**
     * Keeps the first ten characters of the formatted date, which is the date part in the format
     * these tests parse: "2024-02-29 18:30:00" becomes "2024-02-29".
     */
    private static String day(Date date) {
        return TimeUtils.date2String(date).substring(0, 10);
    }

    /** Each row of the ledger: a day header "date total", or a record "category [note] price". */
    private static List<String> lines(Activity book) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows(book, R.id.rv_fee); i++) {
            View row = row(book, R.id.rv_fee, i);
            // A row counts as a day header when it holds a tv_feetime view. A record row adds its
            // note only while tv_notice is visible, so an empty note gives "疫苗 7.5¥" with a single
            // space.
            if (row.findViewById(R.id.tv_feetime) != null) {
                lines.add(text(row, R.id.tv_feetime) + " " + text(row, R.id.tv_feeval));
            } else {
                boolean note = row.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE;
                lines.add(text(row, R.id.tv_feeonecontent) + (note ? " " + text(row, R.id.tv_notice) : "")
                        + " " + text(row, R.id.tv_feeoneval));
            }
        }
        return lines;
    }

    @Test
    public void ledgerShowsTheRangeByDayAndATapDeletes() {
        HomeActivity home = home();
        Calendar calendar = Calendar.getInstance();
        // Midnight today is built by formatting the date part and parsing it back with a zero
        // time, so both of today's records fall under one day header.
        Date today = TimeUtils.string2Date(day(calendar.getTime()) + " 00:00:00");
        // The range label without its starting year. The first check prefixes the current year and
        // the later one prefixes 2000, and both end in the current year and month.
        String range = "年1月-" + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        // A date one year back lies outside the default range, which starts in January of this
        // year, so the first total is 12.5 + 7.5 = 20.0 and leaves out the 100.
        calendar.add(Calendar.YEAR, -1);
        Date lastYear = TimeUtils.string2Date(day(calendar.getTime()) + " 00:00:00");
        save(home, today, 0, 12.5f, "猫粮");
        save(home, today, 6, 7.5f, "");
        save(home, lastYear, 2, 100f, "猫砂盆");

        tap(home, R.id.rl_bookkeeping);
        BookkeepingActivity book = opened(BookkeepingActivity.class).get();
        assertEquals(day(today).substring(0, 4) + range, text(book, R.id.tv_timeselect));
        assertEquals("20.0¥", text(book, R.id.tv_feeval));
        assertEquals(Arrays.asList(day(today) + " 20.0¥", "主粮 猫粮 12.5¥", "疫苗 7.5¥"), lines(book));

        // Moving the end year this way puts it before the start, so the dialog refuses with a
        // toast and the total stays at 20.0. Moving it back and then moving the start year gives a
        // start in 2000, and the total becomes 20 + 100 = 120.0.
        tap(book, R.id.tv_timeselect);
        spin(R.id.wv_year2, true);
        tapInDialog(R.id.tv_sure);
        assertEquals("开始时间不能晚于结束时间", toast());
        assertEquals("20.0¥", text(book, R.id.tv_feeval));
        spin(R.id.wv_year2, false);
        spin(R.id.wv_year1, true);
        tapInDialog(R.id.tv_sure);
        assertEquals("2000" + range, text(book, R.id.tv_timeselect));
        assertEquals("120.0¥", text(book, R.id.tv_feeval));
        assertEquals(Arrays.asList(day(today) + " 20.0¥", "主粮 猫粮 12.5¥", "疫苗 7.5¥",
                day(lastYear) + " 100.0¥", "用品 猫砂盆 100.0¥"), lines(book));

        // Row 0 is today's header, so row 1 is the 12.5 record. Deleting it leaves 120 − 12.5 =
        // 107.5, and today's header drops to 7.5.
        tap(row(book, R.id.rv_fee, 1).findViewById(R.id.rl_del));
        assertEquals("操作成功", toast());
        assertEquals("107.5¥", text(book, R.id.tv_feeval));
        assertEquals(Arrays.asList(day(today) + " 7.5¥", "疫苗 7.5¥",
                day(lastYear) + " 100.0¥", "用品 猫砂盆 100.0¥"), lines(book));
    }

    @Test
    public void addedRecordAppearsInTheLedger() {
        tap(home(), R.id.rl_bookkeeping);
        ActivityController<BookkeepingActivity> book = opened(BookkeepingActivity.class);
        assertEquals(View.VISIBLE, book.get().findViewById(R.id.tv_null).getVisibility());
        tap(book.get(), R.id.tv_do);
        AddBookkingActivity add = opened(AddBookkingActivity.class).get();
        // The category grid has 10 entries, and confirming before choosing one is refused.
        assertEquals(10, rows(add, R.id.rv_bookkeep));
        tap(add, R.id.tv_valsure);
        assertEquals("请选择消费类别", toast());

        // Row 4 of the grid is the one labelled "美容", and choosing it reveals the fee icon.
        tap(row(add, R.id.rv_bookkeep, 4));
        assertEquals("美容", text(add, R.id.tv_feeonecontent));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_feeicon).getVisibility());
        // Typing 1, 2, dot, 3, 4, 5 shows "12.34", so the third decimal is not taken. rl_del then
        // removes the last character.
        for (int key : new int[]{R.id.tv_val1, R.id.tv_val2, R.id.tv_valdot, R.id.tv_val3, R.id.tv_val4, R.id.tv_val5}) {
            tap(add, key);
        }
        assertEquals("12.34", text(add, R.id.tv_feeoneval));
        tap(add, R.id.rl_del);
        assertEquals("12.3", text(add, R.id.tv_feeoneval));
        // After clearing, confirming is refused for a missing amount. The next keys, 6, 0, dot, 5,
        // then build 60.5.
        tap(add, R.id.tv_valclear);
        tap(add, R.id.tv_valsure);
        assertEquals("请输入消费金额", toast());

        for (int key : new int[]{R.id.tv_val6, R.id.tv_val0, R.id.tv_valdot, R.id.tv_val5}) {
            tap(add, key);
        }
        ((EditText) add.findViewById(R.id.et_notice)).setText("洗澡露");
        String today = day(new Date());
        // The date label starts as "今天". Confirming the picker without spinning writes today's
        // date in its place.
        assertEquals("今天", text(add, R.id.tv_valtime));
        tap(add, R.id.tv_valtime);
        tapInDialog(R.id.tv_sure);
        assertEquals(today, text(add, R.id.tv_valtime));
        tap(add, R.id.tv_valsure);
        assertEquals("操作成功", toast());
        assertTrue(add.isFinishing());

        // Pausing and resuming the ledger makes it read the database again, so the record saved on
        // the other screen appears.
        book.pause().resume();
        assertEquals("60.5¥", text(book.get(), R.id.tv_feeval));
        assertEquals(Arrays.asList(today + " 60.5¥", "美容 洗澡露 60.5¥"), lines(book.get()));
    }

    @Test
    public void totalsTakeWholeDaysAndWholeMonths() {
        // Five records sit on month edges, with two of them on 29 February of a leap year. January
        // to February sums 2 + 4 + 8 = 14 and leaves out 31 December and 1 March. December to
        // January sums 1 + 2 = 3 across the year change.
        Context app = RuntimeEnvironment.getApplication();
        save(app, TimeUtils.string2Date("2023-12-31 00:00:00"), 0, 1f, null);
        save(app, TimeUtils.string2Date("2024-01-01 00:00:00"), 0, 2f, null);
        save(app, TimeUtils.string2Date("2024-02-29 00:00:00"), 0, 4f, null);
        save(app, TimeUtils.string2Date("2024-02-29 00:00:00"), 1, 8f, null);
        save(app, TimeUtils.string2Date("2024-03-01 00:00:00"), 0, 16f, null);
        RelamHelper helper = new RelamHelper(app);

        assertEquals(14f, helper.queryPrice(Utils.getMonthSpace(new int[]{2024, 1, 2024, 2})), 0f);
        assertEquals(3f, helper.queryPrice(Utils.getMonthSpace(new int[]{2023, 12, 2024, 1})), 0f);
        // The day query is given 18:30 yet still counts both records stored at midnight, 4 + 8 =
        // 12, so it covers the whole day.
        assertEquals(12f, helper.queryPrice(2, TimeUtils.string2Date("2024-02-29 18:30:00")), 0f);
        assertEquals(2, helper.queryBookKeeping(Utils.getMonthSpace(new int[]{2024, 2, 2024, 2})).size());
    }
}
