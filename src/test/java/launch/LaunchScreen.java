/*
 * Launches the app's entry activity under Robolectric, sizes its window and prints its visible
 * views as an indented tree. start resolves the activity class and sets the activity up, then
 * hands the decor view to print. print walks the views depth-first and calls name to turn ids into
 * resource entry names.
 */
package launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Start code for the README (not part of the test suite): starts the module's launcher activity under
 * Robolectric, the apps' host, and prints the id and text of each visible view of its first screen.
 * Run: mvn -q test -pl MODULE -Dtest=LaunchScreen -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent is null when the manifest declares no launcher activity, and this line
        // then throws NullPointerException.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs work posted to the main looper during setup, so the printed tree shows its effects.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Without an exact measure and layout pass, the views keep zero sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + type.getName());
        print(root, "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? name(view) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view with neither an id nor text is skipped and adds no indent: a FrameLayout without
        // an id around TextView "Hi" prints only TextView "Hi".
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null ? " \"" + text + "\"" : ""));
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String name(View view) {
        try {
            // Ids made at run time have no entry name and throw Resources.NotFoundException, which
            // leaves the view unnamed.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            return null;
        }
    }
}
