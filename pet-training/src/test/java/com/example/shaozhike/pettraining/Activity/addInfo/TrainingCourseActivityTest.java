/*
 * Opens the course list from the home hub and checks that the dog list has one row per entry in
 * MyApplication.dogTrainsBean. Tapping a row starts PetCourseActivity, which shows the dog or cat
 * title and that course's method text. The cat button swaps the list to
 * MyApplication.catTrainsBean, and a tap there opens the cat course the same way.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.PetHost.idle;
import static com.example.shaozhike.pettraining.PetHost.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.PetHost;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The training courses, opened from the home hub. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCourseActivityTest {

    /**
     * Reads a TextView's text from a course screen by id.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void courseTapOpensItsTitleAndText() {
        PetHost.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No sound loading is waited on here, since only text screens are checked.
        home.findViewById(R.id.rl_traintutorial).performClick();
        idle();
        TrainingCourseActivity courses = Robolectric.buildActivity(TrainingCourseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = laidOut(courses.findViewById(R.id.rv_train));
        // Each row is the TextView itself, and laidOut gives enough height for the list to show
        // every dog course.
        assertEquals(MyApplication.dogTrainsBean.getDogtrain().size(), list.getChildCount());
        assertEquals("坐下", ((TextView) list.getChildAt(0)).getText().toString());

        // Row 1 must open the course at index 1, so its method text is read from entry 1 of the
        // dog list.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        PetCourseActivity dog = Robolectric.buildActivity(PetCourseActivity.class, next).setup().get();
        assertEquals(dog.getString(R.string.dogtrain), text(dog, R.id.tv_title));
        // The screen puts four tab characters before the method text.
        assertEquals("\t\t\t\t" + MyApplication.dogTrainsBean.getDogtrain().get(1).getWays(), text(dog, R.id.tv_trainways));

        // After the cat button, the list is laid out again so row 0 shows the first cat course.
        courses.findViewById(R.id.bt_cat).performClick();
        laidOut(list);
        assertEquals("使用猫砂盆", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // Each course screen is built from the intent the list started last, so the cat screen
        // gets the cat row's extras.
        PetCourseActivity cat = Robolectric.buildActivity(PetCourseActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().get();
        // The title switches to the cat resource string, and the text comes from entry 0 of the
        // cat list.
        assertEquals(cat.getString(R.string.cattrain), text(cat, R.id.tv_title));
        assertEquals("\t\t\t\t" + MyApplication.catTrainsBean.getCattrain().get(0).getWays(), text(cat, R.id.tv_trainways));
    }
}
