package com.mellelix.resources;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.liteapks.disneyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrailerActivityTest {

    private FrameLayout start(Intent i) {
        return Robolectric.buildActivity(TrailerActivity.class, i).setup().get().findViewById(R.id.youtube_view);
    }

    /**
     * Child 0 is the TextView that the stub view adds in its constructor.
     */
    private String shown(FrameLayout v) {
        return ((TextView) v.getChildAt(0)).getText().toString();
    }

    @Test
    public void loadsTheGivenVideoInTheDefaultStyle() {
        FrameLayout v = start(new Intent().putExtra(TrailerActivity.EXTRA_YOUTUBE_ID, "abc123"));
        assertEquals("abc123 DEFAULT", shown(v));
        assertEquals(0x806, v.getSystemUiVisibility());
    }

    @Test
    public void loadsNothingWithoutAnId() {
        // Empty text means no style was ever set, since any setPlayerStyle call would have written
        // "<id> DEFAULT" or "null DEFAULT".
        assertEquals("", shown(start(new Intent())));
    }
}
