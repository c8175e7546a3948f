package com.dorvedor.AnimalSoundsPro.animal;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvedor.AnimalSoundsPro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeGridShowsSixCategories() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.id_recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        assertEquals(6, grid.getAdapter().getItemCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.id_num);
        assertEquals("家禽家畜", first.getText().toString());
    }
}
