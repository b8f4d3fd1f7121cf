/*
 * Checks two screens reached from the main screen under Robolectric: the store list that a drawer
 * item opens, and the biography that the floating button opens. Each test starts the main screen
 * in a reset state through AppTestSupport, takes the intent the main activity fired, and builds
 * the next activity from that very intent, so the extras it carries are tested too. Rows of the
 * store list are read only after a forced layout, since a ListView has no child views before it is
 * laid out.
 */
package org.prinevik.project.android.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.drawer;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.app.AppTestSupport;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreAndBiographyTest {

    /**
     * Lays the list out on a 1080 by 5000 screen first; getChildAt counts from the first visible
     * row, so the index equals the adapter position here only because the list has not been
     * scrolled.
     */
    private static View row(ListView list, int position) {
        AppTestSupport.laidOut(list);
        return list.getChildAt(position);
    }

    @Test
    public void storeListsTheProjectsAppsAndOpensTheirStorePage() throws Exception {
        PrinevikMainActivity main = startMainScreen();
        drawer(main, R.id.item_drawer_store);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PrinevikStoreActivity store = Robolectric.buildActivity(PrinevikStoreActivity.class, intent).setup().get();
        ListView apps = store.findViewById(R.id.list_app);
        // Seven apps are expected; row 1 is then checked field by field against the Durus entry.
        assertEquals(7, apps.getAdapter().getCount());
        View durus = row(apps, 1);
        assertEquals("Durus", ((TextView) durus.findViewById(R.id.app_title)).getText().toString());
        assertEquals("The durus pages to read", ((TextView) durus.findViewById(R.id.app_desc)).getText().toString());
        assertEquals("Prinevik Project", ((TextView) durus.findViewById(R.id.app_author)).getText().toString());
        assertEquals(R.drawable.ic_durus_app,
                shadowOf(((ImageView) durus.findViewById(R.id.app_icon)).getDrawable()).getCreatedFromResId());

        // Calls the list's item click listener as a tap would, with position 1 and row id 1; the
        // resulting intent is read back from the store activity, not the main one.
        apps.performItemClick(durus, 1, 1);
        Intent page = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=org.prinevik.project.android.durus", page.getDataString());

        // without a store app the tap is only logged
        shadowOf(store.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no registered activity handles, so this tap on row 0 goes down that path, and the
        // store still not finishing shows it came through.
        apps.performItemClick(row(apps, 0), 0, 0);
        assertFalse(store.isFinishing());
    }

    @Test
    public void theFabOpensTheBiographyInTheLanguageOfTheAppOrInEnglish() throws Exception {
        PrinevikMainActivity main = startMainScreen();
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("en", intent.getStringExtra("lang"));
        PrinevikBioKhadimActivity bio = Robolectric.buildActivity(PrinevikBioKhadimActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/bio/bio_en.html",
                shadowOf((WebView) bio.findViewById(R.id.bio_khadim_view)).getLastLoadedUrl());
        assertEquals(bio.getString(R.string.bio_title), ((Toolbar) bio.findViewById(R.id.khadim_toolbar)).getTitle());
        bio.onSupportNavigateUp();
        assertTrue(bio.isFinishing());

        // Each pair is a language extra and the page expected for it: French has its own page,
        // while Spanish gets the English one.
        for (String[] lang : new String[][] {{"fr", "bio_fr"}, {"es", "bio_en"}}) {
            bio = Robolectric.buildActivity(PrinevikBioKhadimActivity.class,
                    new Intent(main, PrinevikBioKhadimActivity.class).putExtra("lang", lang[0])).setup().get();
            // Runs the tasks queued on the main looper during setup before the last loaded URL is
            // read.
            idle();
            assertEquals("file:///android_asset/bio/" + lang[1] + ".html",
                    shadowOf((WebView) bio.findViewById(R.id.bio_khadim_view)).getLastLoadedUrl());
        }
    }
}
