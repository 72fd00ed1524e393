/*
 * Checks the settings screen for console text size and grid column size: its defaults, stepping
 * within bounds, storing on the positive button but not on cancel, and the main screen applying
 * stored values once the settings activity returns RESULT_OK. The main screen is prepared by
 * reflection as in the main-screen tests, and the intent it starts is reused to launch the
 * settings activity.
 */
package dev.sysadex.ss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import dev.sysadex.ss.info.SettingsInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsAreStoredAndAppliedOnMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ReflectionHelpers.callInstanceMethod(main, "initUi");
        ReflectionHelpers.callInstanceMethod(main, "setData");
        main.findViewById(R.id.main_button_settings).performClick();
        // The settings button starts the settings screen for a result, and that same intent
        // launches it below.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("8", text(settings, R.id.settings_text_size));
        assertEquals("10", text(settings, R.id.settings_col_size));
        // One step up takes the text size from 8 to 12 and the column size from 10 to 12, so the
        // steps are 4 and 2.
        click(settings, R.id.settings_button_text_size_up, 1);
        click(settings, R.id.settings_button_col_size_up, 1);
        click(settings, R.id.settings_button_positive, 1);
        assertTrue(settings.isFinishing());

        // Returning RESULT_OK makes the main screen read the stored settings again and apply 12 to
        // the console text and the grid columns.
        main.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(12f, ((TextView) main.findViewById(R.id.main_console_in)).getTextSize(), 0);
        assertEquals(12, (int) ReflectionHelpers.getField(main, "mColumnSize"));
    }

    @Test
    public void sizesStayWithinBounds() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The text size cannot go below 8.
        click(settings, R.id.settings_button_text_size_down, 1);
        assertEquals("8", text(settings, R.id.settings_text_size));
        // Steps of 4 reach 32 after six clicks, 8 + 6 × 4; the seventh click is held at 32.
        click(settings, R.id.settings_button_text_size_up, 7);
        assertEquals("32", text(settings, R.id.settings_text_size));
        // The column size steps by 2: ten clicks take 10 to 30, and the eleventh is held there.
        click(settings, R.id.settings_button_col_size_up, 11);
        assertEquals("30", text(settings, R.id.settings_col_size));
        // Thirteen clicks take 30 down to 4, 30 − 13 × 2; the fourteenth is held at 4.
        click(settings, R.id.settings_button_col_size_down, 14);
        assertEquals("4", text(settings, R.id.settings_col_size));
    }

    @Test
    public void cancelClosesWithoutStoring() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.settings_button_text_size_up, 1);
        // Cancel finishes without storing, so the stored text size stays 8.
        click(settings, R.id.settings_button_negative, 1);
        assertTrue(settings.isFinishing());
        assertEquals("8", InfoUtil.getSettings(settings).getTextSize());
    }

    @Test
    public void updateSettingsStoresKnownKeysOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SettingsInfo info = new SettingsInfo();
        // Only the column size is changed and an unknown key is added; storing keeps the text size
        // at its default 8 and drops the unknown key.
        info.setData(new HashMap<String, String>());
        info.setColumnSize("20");
        info.getData().put("unknown", "1");
        assertTrue(InfoUtil.updateSettings(activity, info));
        SettingsInfo stored = InfoUtil.getSettings(activity);
        assertEquals("20", stored.getColumnSize());
        assertEquals("8", stored.getTextSize());
        assertFalse(stored.getData().containsKey("unknown"));
    }
}
