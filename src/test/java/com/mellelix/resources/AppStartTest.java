/*
 * Checks app start and the subtitle size picker under Robolectric. Starting SplashActivity must
 * create the application singleton, store 3 under count_exit_detail, start MainActivity and
 * finish. On MainActivity, the subtitle size button opens a single-choice dialog whose checked row
 * follows the stored index. Picking a row stores it, relabels the button and closes the dialog.
 */
package com.mellelix.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.liteapks.disneyplus.R;
import com.mellelix.co.config.AppPrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpTheAppAndOpensTheHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(TerraApplication.getInstance());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("count_exit_detail", 0));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void subtitleSizeChoiceIsStoredShownAndChecked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button button = main.findViewById(R.id.btnSubtitleSize);
        button.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // With no size stored, the first row is checked.
        assertEquals(0, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(3);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(main)
                .getInt(AppPrefKeys.SUBTITLE_SIZE_INDEX, -1));
        // Index 3 maps to the label "8". Reopening the dialog must show row 3 checked, read back
        // from the stored preference.
        assertEquals("8", button.getText().toString());
        assertEquals(false, dialog.isShowing());
        button.performClick();
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
    }
}
