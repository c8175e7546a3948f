package com.example.shaozhike.pettraining.Activity.addInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests do: tap a view and let the main looper run, open the screen started last, read rows. */
final class Steps {

    /** For saves whose outcome the screens show themselves. */
    static final OperatingInterface IGNORED = new OperatingInterface() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable error) {
        }
    };

    private Steps() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and runs the looper, as ButterKnife takes no second tap before it has run. */
    static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tapInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Sets up the screen the app started last, after checking that it is of the type given. */
    static <T extends Activity> ActivityController<T> opened(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Drags a wheel of the latest dialog to its first item (down) or its last (up). */
    static void spin(int wheelId, boolean down) {
        View wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        float to = down ? 100000 : -100000;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, to, 0));
    }
}
