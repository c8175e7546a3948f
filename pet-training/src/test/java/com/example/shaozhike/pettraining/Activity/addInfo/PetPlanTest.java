/*
 * Tests for the pet plan screen, built on the shared Steps helpers: the ongoing and completed
 * tabs, the add and edit dialog, choosing a pet from My pets, and deleting. plans turns each row
 * into "head title pet" so a tab can be compared as text, with sets used wherever the test does
 * not fix the order. The last test stores plans directly through RelamHelper and checks that one
 * already past its end is shown as completed.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.Activity.addInfo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.example.shaozhike.pettraining.Activity.db.Matter;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The plan tabs, the add and edit dialog with a pet from My pets, deleting; plans past their end. */
@RunWith(RobolectricTestRunner.class)
public class PetPlanTest {

    /** Each row: its head (days left, or a tick when done), title and pet. */
    private static List<String> plans(Activity plans) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows(plans, R.id.rv_plan); i++) {
            View row = row(plans, R.id.rv_plan, i);
            // The head is a tick while iv_headok is visible, or the day text otherwise. trim drops
            // the trailing space when a plan has no pet, as in "1天 明天到期".
            String head = row.findViewById(R.id.iv_headok).getVisibility() == View.VISIBLE ? "✓" : text(row, R.id.tv_headday);
            lines.add((head + " " + text(row, R.id.tv_plancontent) + " " + text(row, R.id.tv_planpet)).trim());
        }
        return lines;
    }

    private static Set<String> set(String... lines) {
        return new HashSet<>(Arrays.asList(lines));
    }

    @Test
    public void plansAreAddedWithAPetEditedInPlaceAndDeleted() {
        tap(home(), R.id.rl_petplan);
        PetPlanActivity plans = opened(PetPlanActivity.class).get();
        assertEquals("宠物计划", text(plans, R.id.tv_title));
        // The seeded plans are two ongoing plans for 小白 with two days left, and two completed
        // plans for 小黑.
        Set<String> open = set("2天 打预防针 小白", "2天 去做美容 小白");
        assertEquals(open, new HashSet<>(plans(plans)));
        tap(plans, R.id.bt_completed);
        assertEquals(set("✓ 买狗粮 小黑", "✓ 去训练 小黑"), new HashSet<>(plans(plans)));
        tap(plans, R.id.bt_geton);

        tap(plans, R.id.tv_do);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("添加计划", text(dialog.getWindow().getDecorView(), R.id.tv_logtitle));
        // Confirming with empty content is refused.
        tap(dialog.findViewById(R.id.tv_sure));
        assertEquals("请输入计划内容", toast());
        ((EditText) dialog.findViewById(R.id.et_plancontent)).setText("洗澡");
        // The pet picker is My pets opened with choicePet 1. Tapping a pet finishes it, and its
        // result is handed back with code 2.
        tap(dialog.findViewById(R.id.tv_choicepet));
        ActivityController<MyPetActivity> picker = opened(MyPetActivity.class);
        assertEquals(1, picker.getIntent().getIntExtra("choicePet", 0));
        String pet = text(row(picker.get(), R.id.rv_mypet, 0), R.id.tv_name);
        tap(row(picker.get(), R.id.rv_mypet, 0).findViewById(R.id.ll_content));
        assertTrue(picker.get().isFinishing());
        shadowOf(plans).receiveResult(picker.getIntent(), 2, shadowOf(picker.get()).getResultIntent());
        tap(dialog.findViewById(R.id.tv_sure));
        assertEquals("操作成功", toast());
        // A new plan has no end time chosen, so it heads the list with "今天".
        assertEquals("今天 洗澡 " + pet, plans(plans).get(0));
        assertEquals(3, rows(plans, R.id.rv_plan));

        // Tapping a row opens the same dialog in edit mode, prefilled with the plan's text.
        tap(row(plans, R.id.rv_plan, 0).findViewById(R.id.ll_content));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改计划", text(dialog.getWindow().getDecorView(), R.id.tv_logtitle));
        assertEquals("洗澡", text(dialog.getWindow().getDecorView(), R.id.et_plancontent));
        ((EditText) dialog.findViewById(R.id.et_plancontent)).setText("剪指甲");
        tap(dialog.findViewById(R.id.tv_plantime));
        // Spinning the year the other way sets 2099, so the days left are many, while the count
        // stays 3 and the plan stays at row 0.
        spin(R.id.year, false);
        tapInDialog(R.id.tv_sure);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_plantime).startsWith("2099-"));
        tap(dialog.findViewById(R.id.tv_sure));
        List<String> edited = plans(plans);
        assertEquals(3, edited.size());
        assertTrue(edited.toString(), edited.get(0).matches("\\d+天 剪指甲 " + pet));

        tap(row(plans, R.id.rv_plan, 0).findViewById(R.id.rl_del));
        assertEquals("操作成功", toast());
        // Deleting the edited plan restores the original ongoing set.
        assertEquals(open, new HashSet<>(plans(plans)));
    }

    @Test
    public void aPlanPastItsEndMovesToCompleted() {
        RelamHelper helper = new RelamHelper(RuntimeEnvironment.getApplication());
        String[] titles = {"昨天到期", "明天到期"};
        for (int i = 0; i < 2; i++) {
            Matter matter = new Matter();
            matter.setMatterTitle(titles[i]);
            // One plan ends a day before now and the other a day after, and both are stored as not
            // complete with isComplete 2.
            matter.setEndTime(new Date(System.currentTimeMillis() + (i == 0 ? -1 : 1) * 86400000L));
            matter.setIsComplete(2);
            matter.setStatus(1);
            matter.setCreatTime(new Date());
            helper.operatingMatter(1, null, matter, IGNORED);
        }
        idle();

        PetPlanActivity plans = Robolectric.buildActivity(PetPlanActivity.class).setup().get();
        idle();
        // The screen moves the past plan to the completed tab, and the other plan shows 1 day
        // left.
        assertEquals(Arrays.asList("1天 明天到期"), plans(plans));
        tap(plans, R.id.bt_completed);
        assertEquals(Arrays.asList("✓ 昨天到期"), plans(plans));
    }
}
