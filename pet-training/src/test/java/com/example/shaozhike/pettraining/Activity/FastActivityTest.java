/*
 * Checks the three ways the splash screen hands off to the home hub: the skip button, the
 * countdown ending, and a tap on the picture. The tap first opens a web page and reaches home only
 * once that page returns a result. After each hand-off the splash is finishing. The skip test also
 * builds home from the started intent and checks its title and nine labelled tiles.
 */
package com.example.shaozhike.pettraining.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.addInfo.BaseWebViewActivity;
import com.example.shaozhike.pettraining.Activity.addInfo.HomeActivity;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start: the splash screen opens the home hub by its skip, its countdown or its ad page. */
@RunWith(RobolectricTestRunner.class)
public class FastActivityTest {

    /**
     * Returns the text of the first TextView directly inside a tile, or null when it has none. The
     * cast is unchecked, so each tile id must name a ViewGroup.
     */
    private static String label(View tile) {
        ViewGroup group = (ViewGroup) tile;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                return ((TextView) group.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void skipOpensHomeWithItsTiles() {
        FastActivity splash = Robolectric.buildActivity(FastActivity.class).setup().get();
        splash.findViewById(R.id.ll_tiaoguo).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("宠物训练", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        // The tile ids and labels are parallel arrays, so index i of one must match index i of the
        // other.
        int[] tiles = {R.id.rl_train, R.id.rl_sound, R.id.rl_game, R.id.rl_pet, R.id.rl_bookkeeping,
                R.id.rl_petplan, R.id.rl_doginfo, R.id.rl_catinfo, R.id.rl_traintutorial};
        String[] labels = {"口令训练", "宠物情绪", "猫咪玩具", "我的宠物", "宠物记账", "宠物计划", "狗狗百科", "猫咪百科", "训练教程"};
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            assertTrue(tile.isShown());
            assertEquals(labels[i], label(tile));
        }
    }

    @Test
    public void pictureShowsSkipAndTheCountdownEndOpensHome() throws InterruptedException {
        FastActivity splash = Robolectric.buildActivity(FastActivity.class).setup().get();
        View skip = splash.findViewById(R.id.ll_tiaoguo);
        // Skip starts hidden. The loop sleeps 10 ms and then drains the main looper, for at most
        // 500 rounds (about 5 s of real time), and stops as soon as skip is visible.
        assertEquals(View.GONE, skip.getVisibility());
        for (int i = 0; i < 500 && skip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable() != null);

        // After 5.5 s of looper time the count reads 0 but home has not started. Another 0.6 s
        // (6.1 s in all) starts it, so the hand-off follows the count reaching zero rather than
        // happening with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("0", ((TextView) splash.findViewById(R.id.count)).getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pictureTapOpensTheAdPageThenHome() {
        FastActivity splash = Robolectric.buildActivity(FastActivity.class).setup().get();
        splash.findViewById(R.id.iv_splash).performClick();
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=255598", ad.getStringExtra("webUrl"));
        assertEquals(splash.getString(R.string.benefitsTitle), ad.getStringExtra("title"));

        // Ten seconds of looper time pass with no start, so the countdown does not open home while
        // the ad page is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, ad).setup().get();
        assertEquals(ad.getStringExtra("webUrl"), shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        // Home opens only when the splash receives the ad page's result. RESULT_CANCELED with no
        // data is enough, as after the back icon.
        shadowOf(splash).receiveResult(ad, Activity.RESULT_CANCELED, null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
