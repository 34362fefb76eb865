/*
 * Drives CompanionConfigActivity through CompanionStart.launch and tap, then checks three places.
 * These are the "wearable_config" preferences holding what the watch reported, the
 * "companion_config" preferences the settings fragment writes, and the items collected in
 * w.a.items. The helpers count the marked grid face and return the prefs map of the only item put.
 */
package com.sollelin.digilogmix_watch;

import static com.sollelin.digilogmix_watch.CompanionStart.launch;
import static com.sollelin.digilogmix_watch.CompanionStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.n;
import com.google.android.gms.wearable.w;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CompanionConfigActivityTest {
    /**
     * JUnit creates a new instance for each test method, so these fields are looked up again for
     * every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Launch copies values from here into companion_config, and changes in companion_config are
     * copied back here.
     */
    private final SharedPreferences wearable = context.getSharedPreferences("wearable_config", Context.MODE_PRIVATE);
    private final SharedPreferences companion = context.getSharedPreferences("companion_config", Context.MODE_PRIVATE);

    /**
     * w.a is reached through the class, so its item list is static and would otherwise carry items
     * from earlier tests into the size checks.
     */
    @Before
    public void emptyDataLayer() {
        w.a.items.clear();
    }

    /**
     * Returns the last position whose selection mark is visible, or -1 when none is. It also
     * requires exactly two children, one per registered design.
     */
    static int marked(GridView grid) {
        int count = 0, marked = -1;
        // count advances together with position, so it ends equal to getChildCount().
        for (int position = 0; position < grid.getChildCount(); position++, count++) {
            if (grid.getChildAt(position).findViewById(R.id.img_selected).getVisibility() == View.VISIBLE) {
                marked = position;
            }
        }
        assertEquals(2, count);
        return marked;
    }

    /** The prefs map of the one item that the app put on the data layer, checked for its path and timestamp. */
    static m sentPrefs() {
        // Demands exactly one item, so an extra send makes the check fail rather than being
        // ignored.
        assertEquals(1, w.a.items.size());
        PutDataRequest item = w.a.items.get(0);
        assertEquals("/config_update/companion", item.b().getPath());
        assertTrue(n.a(item).a().a("timestamp") instanceof Long);
        return n.a(item).a().b("prefs");
    }

    @Test
    public void launchShowsOneFacePerDesignWithTheWatchsDesignMarked() {
        // commit() writes synchronously, so the value is stored before the activity reads it at
        // launch.
        wearable.edit().putInt("KEY_SETTINGS_WATCHFACE", 101).commit();

        GridView grid = launch().findViewById(R.id.grid_default);

        // Position 1 holds 101 because the grid follows the order of
        // R.array.watch_face_default_values.
        assertEquals(1, marked(grid));
        assertEquals(101, companion.getInt("KEY_SETTINGS_WATCHFACE", 0));
        // Copying the watch's design into companion_config at launch must not put anything in
        // w.a.items.
        assertTrue(w.a.items.isEmpty());
    }

    @Test
    public void tapOnAFaceMarksItStoresItAndSendsItToTheWatch() {
        CompanionConfigActivity activity = launch();
        // Launch may add items, so they are cleared here and only the tap's item is counted.
        w.a.items.clear();

        tap(activity, 1);

        assertEquals(1, marked(activity.findViewById(R.id.grid_default)));
        assertEquals(101, companion.getInt("KEY_SETTINGS_WATCHFACE", 0));
        assertEquals(101, wearable.getInt("KEY_SETTINGS_WATCHFACE", 0));
        // The map's string shows only the design key, so no other setting was sent with it.
        assertEquals("{KEY_SETTINGS_WATCHFACE=101}", sentPrefs().toString());
    }

    @Test
    public void menuItemsOpenTheDeveloperPageAFeedbackMailAndTheAppPage() {
        ShadowActivity activity = shadowOf(launch());

        // Each getNextStartedActivity call is made right after its click, which pairs every intent
        // with its menu item.
        activity.clickMenuItem(R.id.menu_item_more);
        Intent more = activity.getNextStartedActivity();
        activity.clickMenuItem(R.id.menu_item_email);
        Intent chooser = activity.getNextStartedActivity();
        activity.clickMenuItem(R.id.menu_item_rate);
        Intent rate = activity.getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Sollelin", more.getDataString());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send e-mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("DigilogMix Watch", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.sollelin.digilogmix_watch", rate.getDataString());
    }

    @Test
    public void changesAreMirroredAndSentButRemovalsAreNot() {
        launch();
        w.a.items.clear();

        // The put is mirrored and sent. The remove that follows leaves the mirrored value in place
        // and adds no second item, which sentPrefs' single-item check confirms.
        companion.edit().putString("KEY_NAME", "night").commit();
        companion.edit().remove("KEY_NAME").commit();

        assertEquals("night", wearable.getString("KEY_NAME", null));
        assertEquals("{KEY_NAME=night}", sentPrefs().toString());
    }

    @Test
    public void unsupportedValueTypesAreRefused() {
        // A float stored in wearable_config makes launch throw IllegalArgumentException.
        wearable.edit().putFloat("KEY_SCALE", 1.5f).commit();
        assertThrows(IllegalArgumentException.class, CompanionStart::launch);

        // The float is cleared first, otherwise this second launch would throw again.
        wearable.edit().clear().commit();
        launch();
        w.a.items.clear();
        // The exception escapes the commit call. The long is not mirrored into wearable_config,
        // and nothing is added to w.a.items.
        assertThrows(IllegalArgumentException.class, () -> companion.edit().putLong("KEY_STAMP", 1L).commit());
        assertFalse(wearable.contains("KEY_STAMP"));
        assertTrue(w.a.items.isEmpty());
    }
}
