/*
 * Robolectric tests for the start screen and the screens it opens. Helpers write the
 * SharedPreferences that VipUtils and the install-date check read ("vip" and "config") before
 * starting the activity. Other helpers read started intents and popups back from Robolectric
 * shadows. Delayed work, such as the offer popup, runs only when a test idles the main looper,
 * while the back-press test depends on real elapsed time.
 */
package com.dorvedor.ringshow.animalvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.fragment.EachCatFragment;
import com.dorvedor.ringshow.animalvoice.fragment.EachDogFragment;
import com.dorvedor.ringshow.animalvoice.fragment.FeedBackFragment;
import com.dorvedor.ringshow.animalvoice.fragment.SettingFragment;
import com.dorvedor.ringshow.animalvoice.fragment.ShoppingFragment;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.MainShopping;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.huawei.android.hms.agent.pay.vip.VipUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The start screen: its five tabs, the new-user offer, leaving, the VIP entrances and the JD shop. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() drives the activity through create, start, resume and visible, so its views and
     * fragments exist on return.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of page i: 0 dog, 1 shop, 2 cat, 3 settings, 4 feedback. */
    static View page(MainActivity activity, int i) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // getView is non-null only if getItem hands back the fragment the pager already attached.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The state VipUtils reads: a VIP whose plan (2 month, 3 season, 4 year) runs until 2999. */
    static void becomeVip(int plan) {
        // commit writes synchronously, so the values are in place before the next start reads
        // them; the expiry uses the same hour format as installDate.
        RuntimeEnvironment.getApplication().getSharedPreferences("vip", 0).edit()
                .putString("expiryDate", "2999-01-01 00").putInt("vipDuration", plan).commit();
    }

    static void installedHoursAgo(int hours) {
        // The L suffix keeps the product in long. Twenty-five hours puts the install a day and an
        // hour back, which compare_date rates 1; 0 gives the current hour, rated -1.
        String date = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(System.currentTimeMillis() - hours * 3600000L));
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("installDate", date).commit();
    }

    /** The started screen's class, or the address an ACTION_VIEW opens; null when nothing started. */
    static String next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // An explicit intent gives a class name; an implicit one, such as a product link, gives
        // its data string.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    static PopupWindow popup() {
        // Reads the most recent popup window shown in the application, or null if none was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper until done holds (answers from other threads arrive there), at most 10 s. */
    static void await(BooleanSupplier done) {
        // 1000 rounds of idling, each with a 10 ms park, give about 10 s before the final assert
        // fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eachTabSwitchesToItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        int[] tabs = {R.id.home_tab1, R.id.home_tab2, R.id.home_tab3, R.id.home_tab5, R.id.home_tab6};
        Class<?>[] pages = {EachDogFragment.class, ShoppingFragment.class, EachCatFragment.class,
                SettingFragment.class, FeedBackFragment.class};

        // Clicking from the last tab back to the first makes every click a page change, since the
        // pager starts on page 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            // The 150 ms idle lets posted page-switch work run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getItem(i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getUserVisibleHint());
            for (int j = 0; j < tabs.length; j++) {
                int colour = ((ColorDrawable) activity.findViewById(tabs[j]).getBackground()).getColor();
                // Only the selected tab is green (#90cd33); the other four must be black.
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

    @Test
    public void newUserOfferPopsUpAfterASecondAndItsBuyControlsOpenVip() {
        MainActivity activity = start();
        // There is no popup right after start; it appears once a second of looper time has passed.
        assertNull(popup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        PopupWindow offer = popup();
        assertTrue(offer.isShowing());
        for (int control : new int[]{R.id.btn_buy, R.id.iv_bg, R.id.pop_tv_bug}) {
            // The test keeps using offer, so showChargePop must reshow that same window after a
            // control has dismissed it.
            if (!offer.isShowing()) {
                activity.showChargePop();
            }
            offer.getContentView().findViewById(control).performClick();
            assertFalse(offer.isShowing());
            assertEquals(VipActivity.class.getName(), next(activity));
        }
        activity.showChargePop();
        // Closing dismisses the offer without starting anything.
        offer.getContentView().findViewById(R.id.pop_iv_close).performClick();
        assertFalse(offer.isShowing());
        assertNull(next(activity));
    }

    @Test
    public void newUserOfferOnlyWithin24HoursOfInstallAndNotForVip() {
        // Exactly 24 hours gives -1, 25 hours gives 1, and an empty install date gives 0; only -1
        // lets VipActivity show its offer.
        assertEquals(-1, VipUtils.compare_date("2024-01-02 10", "2024-01-01 10"));
        assertEquals(1, VipUtils.compare_date("2024-01-02 11", "2024-01-01 10"));
        assertEquals(0, VipUtils.compare_date("2024-01-02 11", ""));

        installedHoursAgo(25);
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // An install 25 hours old gets no offer, even after 1.5 s.
        assertNull(popup());

        installedHoursAgo(0);
        // A fresh install that already holds a plan gets no offer either.
        becomeVip(2);
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(popup());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("再按一次返回退出程序", ShadowToast.getTextOfLatestToast());
        // The app reads the wall clock: a second press after more than 2 s only warns again.
        LockSupport.parkNanos(2_100_000_000L);
        activity.onBackPressed();
        // Two toasts mean the late press warned again instead of leaving.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press comes within 2 s of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipEntranceIconsOfDogCatAndFeedbackTabsOpenVip() {
        MainActivity activity = start();
        // Pages 0, 2 and 4 carry the VIP icon; each click must start VipActivity.
        for (int i : new int[]{0, 2, 4}) {
            page(activity, i).findViewById(R.id.iv_vipEntrance).performClick();
            assertEquals(VipActivity.class.getName(), next(activity));
        }
    }

    @Test
    public void shopListsTheAssetProductsUnderTheirTitlesAndOpensAProduct() {
        MainActivity activity = start();
        activity.findViewById(R.id.home_tab2).performClick();
        // The shop is built from the intent the tab click started, as the system would launch it.
        MainShopping shop = Robolectric.buildActivity(MainShopping.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.recycleview);
        list.measure(0, 0);
        // A layout 20000 px tall lets the list bind and lay out every row at once, not just the
        // rows that fit a screen.
        list.layout(0, 0, 1080, 20000);

        assertTrue(list.getChildAt(0) instanceof Banner);
        StringBuilder rows = new StringBuilder();
        View first = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Title rows are bare ImageViews named by their drawable's resource entry; product
            // rows carry tv_name and tv_price; other rows are skipped.
            if (row.getId() == R.id.image) {
                int title = shadowOf(((ImageView) row).getDrawable()).getCreatedFromResId();
                rows.append('|').append(shop.getResources().getResourceEntryName(title));
            } else if (row.findViewById(R.id.tv_name) != null) {
                first = first == null ? row : first;
                rows.append('|').append(((TextView) row.findViewById(R.id.tv_name)).getText())
                        .append(' ').append(((TextView) row.findViewById(R.id.tv_price)).getText());
            }
        }
        // Each title is followed by its own two products, since the asset JSON keeps same-title
        // items adjacent.
        assertEquals("|biaoti2|全犬种全期犬粮 领券立减 ¥ 99.00|品质主粮特惠 成犬粮 ¥ 79.90"
                + "|biaoti3|猫咪玩乐 专区每满99减50 ¥ 39.90|宠物毛绒公仔 耐咬发声 ¥ 25.80"
                + "|biaoti4|狗狗衣服 秋冬保暖款 ¥ 49.00|狗狗雨衣 四脚防水 ¥ 35.00"
                + "|biaoti5|宠物奶瓶三件套 ¥ 19.90|宠物用品 买3免1 满199减40 ¥ 59.00", rows.toString());
        // The first product row opens its link with an implicit intent, so next returns the
        // address rather than a class name.
        first.performClick();
        assertEquals("https://union-click.jd.com/jdc?d=O8bFeP", next(shop));
    }
}
