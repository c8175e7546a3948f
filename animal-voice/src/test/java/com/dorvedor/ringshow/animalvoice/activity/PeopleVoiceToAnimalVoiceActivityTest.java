/*
 * A single Robolectric test binds both sound services, builds PeopleVoiceToAnimalVoiceActivity and
 * drives the record label on the adapter's left view, then on its right view after tab2. Each page
 * must reach the converting label and add exactly one clip to its own service's pool.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import static com.dorvedor.ringshow.animalvoice.activity.CommunicateWithDogActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.Host;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.AnimalVoiceTranslateAdapter;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Human voice to cat (page 1) and to dog (page 2) sounds. */
@RunWith(RobolectricTestRunner.class)
public class PeopleVoiceToAnimalVoiceActivityTest {

    @Test
    public void catAndDogPagesTurnARecordingIntoTheirAnimalsClips() throws Exception {
        // Both services are bound and their pools awaited before the screen is built.
        SoundsResourceLoadService cats = Host.bindable(SoundsResourceLoadService.class);
        SoundsResourceLoadService2 dogs = Host.bindable(SoundsResourceLoadService2.class);
        Host.awaitLoaded(cats.soundPool, 45);
        Host.awaitLoaded(dogs.soundPool, 12);
        PeopleVoiceToAnimalVoiceActivity screen = Robolectric.buildActivity(PeopleVoiceToAnimalVoiceActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        AnimalVoiceTranslateAdapter pages = (AnimalVoiceTranslateAdapter) pager.getAdapter();

        TextView cat = pages.getViewLeft().findViewById(R.id.tv_record);
        cat.performClick();
        idle(4000);
        cat.performClick();
        // The cat page needs a third tap after real wall-clock time has passed; idle(0) then runs
        // only the tasks already due.
        Thread.sleep(1100);
        cat.performClick();
        idle(0);
        assertEquals("正在转化...", cat.getText().toString());
        Host.await(() -> Host.played(cats.soundPool).size() == 1);
        // Played entries are clip names, and the cat clip's name must start with "cat_voice_".
        assertTrue(Host.played(cats.soundPool).get(0).startsWith("cat_voice_"));

        // tab2 moves the pager to index 1, and the dog page follows the two-tap, four-second
        // pattern of the other test class.
        screen.findViewById(R.id.tab2).performClick();
        assertEquals(1, pager.getCurrentItem());
        TextView dog = pages.getViewRight().findViewById(R.id.tv_record);
        dog.performClick();
        idle(4000);
        dog.performClick();
        idle(4000);
        assertEquals("正在转化...", dog.getText().toString());
        Host.await(() -> Host.played(dogs.soundPool).size() == 1);
    }
}
