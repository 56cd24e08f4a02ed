/*
 * Fills history through the database helper, then opens HistoryActivity and checks its two tabs.
 * Films go to the first fragment's list and episodes to the second. An empty history shows the
 * empty label and hides the list. A last test checks that the home screen's history button starts
 * this activity.
 */
package com.mellelix.resources;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.liteapks.disneyplus.R;
import com.mellelix.co.database.TerraDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Fragments are taken in the order the manager lists them: index 0 is the Movie tab and 1 is
     * the TVShow tab.
     */
    static View page(HistoryActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    static ListView list(HistoryActivity a, int i) {
        return page(a, i).findViewById(R.id.listHistory);
    }

    @Test
    public void showsFilmsAndEpisodesInTabsAndBackCloses() {
        TerraDatabaseHelper h = new TerraDatabaseHelper(RuntimeEnvironment.getApplication());
        h.addHistory(1, "Film");
        h.addHistoryEpisode(2, "Show", "1", 3, 4);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("Movie", tabs.getTabAt(0).getText());
        assertEquals("TVShow", tabs.getTabAt(1).getText());
        assertEquals(1, list(a, 0).getCount());
        assertEquals("Film", list(a, 0).getItemAtPosition(0));
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(1, list(a, 1).getCount());
        // An episode row reads title, then S and the season, then E and the episode: season 3
        // episode 4 gives "Show - S3 E4".
        assertEquals("Show - S3 E4", list(a, 1).getItemAtPosition(0));
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyHistorySaysSo() {
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // With no rows, the empty label shows and the list is gone.
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, list(a, 0).getVisibility());
    }

    @Test
    public void homeHistoryButtonOpensHistory() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.btnHistory).performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
