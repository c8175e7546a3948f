package com.dorvedor.ringshow.animalvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvedor.ringshow.animalvoice.fragment.EachCatFragment;
import com.dorvedor.ringshow.animalvoice.fragment.EachDogFragment;
import com.dorvedor.ringshow.animalvoice.fragment.FeedBackFragment;
import com.dorvedor.ringshow.animalvoice.fragment.SettingFragment;
import com.dorvedor.ringshow.animalvoice.fragment.ShoppingFragment;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.MainShopping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start screen: five tabs over five pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabSwitchesToItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        int[] tabs = {R.id.home_tab1, R.id.home_tab2, R.id.home_tab3, R.id.home_tab5, R.id.home_tab6};
        Class<?>[] pages = {EachDogFragment.class, ShoppingFragment.class, EachCatFragment.class,
                SettingFragment.class, FeedBackFragment.class};

        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getItem(i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getUserVisibleHint());
            for (int j = 0; j < tabs.length; j++) {
                int colour = ((ColorDrawable) activity.findViewById(tabs[j]).getBackground()).getColor();
                assertEquals(j == i ? Color.parseColor("#90cd33") : Color.BLACK, colour);
            }
            if (i == 1) {
                // The shop tab opens the JD shop.
                assertEquals(MainShopping.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
        // The settings tab slides its feedback banner in.
        assertEquals(View.VISIBLE, ((SettingFragment) adapter.getItem(3)).feedback_view.getVisibility());
    }
}
