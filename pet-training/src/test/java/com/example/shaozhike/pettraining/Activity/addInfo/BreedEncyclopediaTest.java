/*
 * Robolectric tests for the breed encyclopedia lists, the breed detail, the side letter bar,
 * search and the dog picker. Unlike the other tests it drives the activities with local helpers.
 * click performs a click and drains the main looper. open takes the next started intent, checks
 * its target class and "sign" extra, and builds that activity from the same intent. The tests show
 * sign 1 opening the dog list, sign 2 the cat list and sign 3 a dog picker that returns a result.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 5 and 6: the breed encyclopedia (browse and picker), its side bar, the breed detail and search. */
@RunWith(RobolectricTestRunner.class)
public class BreedEncyclopediaTest {

    /**
     * Rebuilt before each test, with setup taking the activity through resume.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(); // the breed dictionary is seeded into the database asynchronously
    }

    /**
     * Runs the queued main-thread tasks, because clicks and text changes post work such as list
     * updates that would not be visible otherwise.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserting the return value of performClick makes a view without a click handler fail at
     * once, rather than at a later intent lookup.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Takes and removes the next intent from the application's started-activity queue, so each
     * call must follow the click that started that screen. A sign extra is read with default −1,
     * so a missing one fails the check.
     */
    private static <T extends Activity> T open(Class<T> screen, int sign) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(sign, next.getIntExtra("sign", -1));
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Letter headers are bare TextViews and breed rows hold tv_petname. Only laid-out children are
     * read, so the result covers the rows on screen and not the whole adapter, which is why other
     * checks use subList or getItemCount.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.tv_petname);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Finds the row by its text among the laid-out rows, so the name must be on screen.
     */
    private static void tapRow(RecyclerView list, String name) {
        click(list.getChildAt(rows(list).indexOf(name)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the search text directly and then idles, so the results triggered by the change are
     * bound before the list is read.
     */
    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.tv_search)).setText(text);
        idle();
    }

    @Test
    public void breedsUnderTheirLettersOpenTheirFacts() {
        click(home.findViewById(R.id.rl_doginfo));
        // Each letter header is followed by the breeds under that letter, for example A at 0, its
        // one breed at 1 and B at 2.
        AnimalEncyclopediaActivity dogs = open(AnimalEncyclopediaActivity.class, 1);
        assertEquals("狗狗百科", text(dogs, R.id.tv_title));
        RecyclerView list = dogs.findViewById(R.id.rv_varietypet);
        assertEquals(Arrays.asList("A", "阿拉斯加雪橇犬", "B", "比格犬", "边境牧羊犬", "J", "金毛寻回犬"),
                rows(list).subList(0, 7));

        tapRow(list, "比格犬");
        AnimalsInfoActivity beagle = open(AnimalsInfoActivity.class, 1);
        assertEquals("比格犬", text(beagle, R.id.tv_title));
        // The beagle's picture must be entry 1 of Constants.dogLImages.
        assertEquals(Constants.dogLImages[1],
                shadowOf(((android.widget.ImageView) beagle.findViewById(R.id.iv_pet)).getDrawable()).getCreatedFromResId());
        assertEquals("英文名：Beagle", text(beagle, R.id.tv_basicinfo3));
        assertEquals("用途：嗅觉猎犬、检疫犬、伴侣犬", text(beagle, R.id.tv_basicinfo8));
        assertTrue(text(beagle, R.id.tv_basicinfo9).startsWith("\t\t\t\t比格犬原是英国"));
        click(beagle.findViewById(R.id.tv_moredata));
        // The web view intent is read from the detail activity's own started queue, and it carries
        // both the page address and the title.
        Intent web = shadowOf(beagle).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://zh.wikipedia.org/wiki/比格犬", web.getStringExtra("webUrl"));
        assertEquals("比格犬", web.getStringExtra("title"));

        click(home.findViewById(R.id.rl_catinfo));
        AnimalEncyclopediaActivity cats = open(AnimalEncyclopediaActivity.class, 2);
        assertEquals("猫咪百科", text(cats, R.id.tv_title));
        list = cats.findViewById(R.id.rv_varietypet);
        assertEquals(Arrays.asList("B", "布偶猫", "波斯猫", "M", "缅因猫", "X", "暹罗猫"), rows(list).subList(0, 7));
        tapRow(list, "暹罗猫");
        AnimalsInfoActivity siamese = open(AnimalsInfoActivity.class, 2);
        assertEquals("暹罗猫", text(siamese, R.id.tv_title));
        assertEquals("爱好：与人互动、“说话”、攀爬跳跃", text(siamese, R.id.tv_basicinfo7));
        assertEquals("性格：活泼、黏人、好奇", text(siamese, R.id.tv_basicinfo8));
    }

    @Test
    public void sideBarScrollsToTheTouchedLettersHeaderAndIgnoresLettersWithoutBreeds() {
        click(home.findViewById(R.id.rl_doginfo));
        AnimalEncyclopediaActivity dogs = open(AnimalEncyclopediaActivity.class, 1);
        RecyclerView list = dogs.findViewById(R.id.rv_varietypet);
        View bar = dogs.findViewById(R.id.side_view);
        // Treats the bar as 26 equal letter bands and touches the middle of a band, so B lies at
        // (1 + 0.5) × letterHeight. Position 2 is the B header in the dog list.
        float letterHeight = bar.getHeight() / 26f;
        // Each letter gets its own down and up pair. After C, which has no breeds, the list must
        // still show B at the top, which is why both passes make the same assertions.
        String[] letters = {"B", "C"}; // C has no breeds: the list stays at B
        for (String letter : letters) {
            float y = (letter.charAt(0) - 'A' + 0.5f) * letterHeight;
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
            idle();
            assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
            assertEquals("B", rows(list).get(0));
        }
    }

    @Test
    public void searchListsTheBreedsContainingEachKeystrokesTextAndOpensOne() {
        click(home.findViewById(R.id.rl_catinfo));
        AnimalEncyclopediaActivity cats = open(AnimalEncyclopediaActivity.class, 2);
        click(cats.findViewById(R.id.tv_search));
        SearchActivity search = open(SearchActivity.class, 2);
        RecyclerView list = search.findViewById(R.id.rv_searchvarietypet);
        // A search opened from the cat list carries sign 2 and lists nothing until something is
        // typed.
        assertEquals(0, list.getAdapter().getItemCount());

        // Results are names that contain the typed text: "猫" gives six hits, of which the first
        // five are checked. A dog's name finds nothing because the search only covers cats.
        type(search, "猫");
        assertEquals(Arrays.asList("布偶猫", "波斯猫", "缅因猫", "暹罗猫", "英国短毛猫"), rows(list).subList(0, 5));
        assertEquals(6, list.getAdapter().getItemCount());
        type(search, "短毛");
        assertEquals(Arrays.asList("英国短毛猫"), rows(list));
        type(search, "比格犬"); // a dog's name finds no cat
        assertEquals(0, list.getAdapter().getItemCount());

        type(search, "波斯");
        // The detail intent carries "pos" 2, which equals the row index of 波斯猫 in the cat list
        // above, counting the B header. Reading that intent here removes it from the queue.
        tapRow(list, "波斯猫");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnimalsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("pos", -1));
        click(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void dogPickerReturnsTheTappedBreedsNameAndSearchesDogs() {
        // Built directly with sign 3, the picker shows the dog title, and a search from it keeps
        // sign 3 and looks only at dogs.
        Intent pick = new Intent(home, AnimalEncyclopediaActivity.class).putExtra("sign", 3);
        AnimalEncyclopediaActivity picker = Robolectric.buildActivity(AnimalEncyclopediaActivity.class, pick).setup().get();
        idle();
        assertEquals("狗狗百科", text(picker, R.id.tv_title));

        click(picker.findViewById(R.id.tv_search));
        SearchActivity search = open(SearchActivity.class, 3);
        type(search, "牧羊");
        RecyclerView hits = search.findViewById(R.id.rv_searchvarietypet);
        assertEquals(Arrays.asList("边境牧羊犬"), rows(hits));
        tapRow(hits, "边境牧羊犬");
        assertEquals("边境牧羊犬", text(open(AnimalsInfoActivity.class, 3), R.id.tv_title));

        // Tapping a breed in the picker sets result code 2 with the breed's name in "name" and
        // finishes the picker.
        tapRow((RecyclerView) picker.findViewById(R.id.rv_varietypet), "金毛寻回犬");
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("金毛寻回犬", shadowOf(picker).getResultIntent().getStringExtra("name"));
        assertTrue(picker.isFinishing());
    }
}
