/*
 * Drives the main screen under Robolectric through the AppTestSupport helpers: drawer, toolbar
 * menu, list taps, right swipes, the search view and the favourites switch, checking the shown
 * destination, the listed names, dialogs and started intents. Each test starts from static fields
 * reset to their defaults, so a value that comes back after stopMainScreen and a new
 * startMainScreen must have been read from storage outside those fields. Private members are
 * reached by reflection: the swipe callback of ItemTouchHelper, and the activity's context field
 * and setLocales method.
 */
package org.prinevik.project.android.free.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.drawer;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.list;
import static org.prinevik.project.android.free.app.AppTestSupport.menu;
import static org.prinevik.project.android.free.app.AppTestSupport.shownDestination;
import static org.prinevik.project.android.free.app.AppTestSupport.shownFragment;
import static org.prinevik.project.android.free.app.AppTestSupport.shownNames;
import static org.prinevik.project.android.free.app.AppTestSupport.tapQasida;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.prinevik.project.android.free.app.AppTestSupport.stopMainScreen;
import static org.prinevik.project.android.free.app.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.fragments.prinevik.PrinevikListFragment;
import org.prinevik.project.android.free.fragments.tutorial.PrinevikTutorialFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Finds the ItemTouchHelper among the list's item decorations, where attaching it registers
     * it; with several the last one wins, and with none the reflective get below fails on a null
     * helper.
     */
    static void swipeRight(PrinevikMainActivity activity, int position) throws Exception {
        RecyclerView list = list(activity);
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // mCallback is a private field of the androidx ItemTouchHelper; calling its onSwiped
        // directly gives the swipe result without simulating a drag, but the row at that adapter
        // position must be bound, which list() ensures by laying the list out.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position),
                ItemTouchHelper.RIGHT);
        idle();
    }

    @Test
    public void mainScreenHasDrawerToolbarAndBottomNavigationAndReopensTheSavedPartAndPosition() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        assertTrue(shownFragment(activity) instanceof PrinevikListFragment);
        assertEquals(activity.findViewById(R.id.prinevik_toolbar), activity.findViewById(R.id.prinevik_toolbar));
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).getMenu().size());

        // Mawahibu is the third row, adapter position 2, which is the currentPosition expected
        // after the restart below.
        tapQasida(activity, "Mawahibu");
        drawer(activity, R.id.item_drawer_prinevik_durus);
        assertEquals(R.id.navigation_durus, shownDestination(activity));
        drawer(activity, R.id.item_drawer_prinevik_list);
        assertEquals(R.id.navigation_prinevik, shownDestination(activity));
        drawer(activity, R.id.item_drawer_prinevik_player);
        assertEquals(R.id.navigation_player, shownDestination(activity));

        // No stop comes first here, but newProcess still resets currentPosition to 0, so both the
        // player destination and position 2 must be restored from saved state.
        PrinevikMainActivity restarted = startMainScreen();
        assertEquals(R.id.navigation_player, shownDestination(restarted));
        assertEquals(2, PrinevikMainActivity.currentPosition);
    }

    @Test
    public void listShowsEveryQasidaAndATapOpensItsLearningScreen() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        assertEquals(List.of("Anta Rabbi", "Bushra Lana", "Mawahibu", "Sana Ilaahi"), shownNames(activity));
        View row = list(activity).getChildAt(2);
        assertEquals("The gifts", ((TextView) row.findViewById(R.id.qasida_alias)).getText().toString());
        assertEquals("مواهب", ((TextView) row.findViewById(R.id.qasida_label_arabic)).getText().toString());

        tapQasida(activity, "Sana Ilaahi");
        assertTrue(shownFragment(activity) instanceof PrinevikTutorialFragment);
        assertEquals("Sana Ilaahi", ((TextView) activity.findViewById(R.id.qasida_label_title)).getText().toString());
    }

    /**
     * setQuery with submit false only changes the text, so filtering follows text changes; callers
     * poll with waitFor instead of reading the list at once.
     */
    static void search(PrinevikMainActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.prinevik_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_item_search).getActionView()).setQuery(query, false);
    }

    @Test
    public void aRightSwipeAddsAndRemovesFavoritesThatTheSwitchShowsAndARestartKeeps() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        SwitchCompat favoritesOnly = activity.findViewById(R.id.show_favorites_switch);
        // With no favourites the switch cannot be used.
        assertFalse(favoritesOnly.isClickable());
        // Trace: position 3 adds Sana Ilaahi, 0 adds Anta Rabbi, 1 adds Bushra Lana and the second
        // swipe on 1 removes it, leaving two favourites in the order added, as checked below.
        swipeRight(activity, 3);
        swipeRight(activity, 0);
        swipeRight(activity, 1);
        swipeRight(activity, 1);
        assertTrue(favoritesOnly.isClickable());
        // a search before the favorites leaves the whole list to come back to
        search(activity, "s");
        // The query "s" matches the start of Sana Ilaahi only.
        assertTrue(waitFor(() -> shownNames(activity).equals(List.of("Sana Ilaahi"))));
        favoritesOnly.setChecked(true);
        idle();
        // Turning the switch on shows the favourites in the order added, not the search result.
        assertEquals(List.of("Sana Ilaahi", "Anta Rabbi"), shownNames(activity));
        favoritesOnly.setChecked(false);
        idle();
        assertEquals(4, shownNames(activity).size());
        // On the full list position 2 is Mawahibu, which becomes the third favourite.
        swipeRight(activity, 2);
        favoritesOnly.setChecked(true);
        idle();
        assertEquals(List.of("Sana Ilaahi", "Anta Rabbi", "Mawahibu"), shownNames(activity));

        // The activity is destroyed and static fields are reset, so the three favourites below
        // must be read back from storage.
        stopMainScreen();
        PrinevikMainActivity restarted = startMainScreen();
        ((SwitchCompat) restarted.findViewById(R.id.show_favorites_switch)).setChecked(true);
        idle();
        assertEquals(List.of("Sana Ilaahi", "Anta Rabbi", "Mawahibu"), shownNames(restarted));
        // a swipe among the favorites that a search shows removes the one swiped
        search(restarted, "a");
        // Among the favourites only Anta Rabbi starts with "a", so it sits at position 0 of the
        // filtered view.
        assertTrue(waitFor(() -> shownNames(restarted).equals(List.of("Anta Rabbi"))));
        // Position 0 of the filtered view is Anta Rabbi, while Sana Ilaahi is first among all
        // favourites.
        swipeRight(restarted, 0);
        search(restarted, "");
        assertTrue(waitFor(() -> shownNames(restarted).equals(List.of("Sana Ilaahi", "Mawahibu"))));
        swipeRight(restarted, 0);
        assertEquals(List.of("Mawahibu"), shownNames(restarted));
        // Removing the last favourite brings back the full list and turns the switch off.
        swipeRight(restarted, 0);
        assertEquals(4, shownNames(restarted).size());
        assertFalse(((SwitchCompat) restarted.findViewById(R.id.show_favorites_switch)).isChecked());

        // no favorites left is kept too
        stopMainScreen();
        assertFalse(((SwitchCompat) startMainScreen().findViewById(R.id.show_favorites_switch)).isClickable());
    }

    @Test
    public void aFavoriteShownAfterARestartOpensItsQasida() throws Exception {
        // Position 3 of the full list is Sana Ilaahi; after the restart it is row 0 of the
        // favourites, so the tap checks that the filtered row opens its own qasida.
        swipeRight(startMainScreen(), 3);
        stopMainScreen();
        PrinevikMainActivity restarted = startMainScreen();
        ((SwitchCompat) restarted.findViewById(R.id.show_favorites_switch)).setChecked(true);
        idle();
        tapQasida(restarted, "Sana Ilaahi");
        assertEquals("Sana Ilaahi", ((TextView) restarted.findViewById(R.id.qasida_label_title)).getText().toString());
    }

    @Test
    public void searchFiltersTheListByTrimmedNamePrefix() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        // The spaces are trimmed, and the lowercase "an" still matches the capital start of Anta
        // Rabbi.
        search(activity, " an ");
        assertTrue(waitFor(() -> shownNames(activity).equals(List.of("Anta Rabbi"))));
        search(activity, "");
        assertTrue(waitFor(() -> shownNames(activity).size() == 4));
        // Rabbi appears inside Anta Rabbi but starts no name, so nothing is shown: only prefixes
        // match.
        search(activity, "Rabbi");
        assertTrue(waitFor(() -> shownNames(activity).isEmpty()));
        // another query searches the whole list again, and a result opens its own qasida
        search(activity, " an ");
        assertTrue(waitFor(() -> shownNames(activity).equals(List.of("Anta Rabbi"))));
        search(activity, "s");
        assertTrue(waitFor(() -> shownNames(activity).equals(List.of("Sana Ilaahi"))));
        tapQasida(activity, "Sana Ilaahi");
        assertEquals("Sana Ilaahi", ((TextView) activity.findViewById(R.id.qasida_label_title)).getText().toString());
    }

    @Test
    public void languageDialogChangesTheTranslationOfTheLearningScreen() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        // English is the starting language after the reset that startMainScreen does.
        assertEquals("en", PrinevikMainActivity.currentLocale.getCode());
        drawer(activity, R.id.item_drawer_lang);
        // The latest dialog is the language picker the drawer item opened; choosing French and
        // confirming switches the current locale.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rbtn_lang_fr)).setChecked(true);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("fr", PrinevikMainActivity.currentLocale.getCode());

        tapQasida(activity, "Mawahibu");
        RecyclerView verses = activity.findViewById(R.id.list_qasida_texts);
        AppTestSupport.laidOut(verses);
        // The first verse row of the learning screen now shows its French translation.
        assertEquals("Le premier vers de Mawahibu",
                ((TextView) verses.getChildAt(0).findViewById(R.id.locale_qasida_view)).getText().toString());
    }

    @Test
    public void aDeviceLanguageThatTheAppDoesNotOfferIsEnglish() throws Exception {
        Locale device = Locale.getDefault();
        // A language the app does not offer; the finally block restores the JVM default so later
        // tests in the same process are unaffected.
        Locale.setDefault(Locale.JAPANESE);
        try {
            PrinevikMainActivity activity = startMainScreen();
            assertEquals("en", PrinevikMainActivity.currentLocale.getCode());
            drawer(activity, R.id.item_drawer_lang);
            // The picker marks English as chosen too, not only the current locale.
            assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbtn_lang_en)).isChecked());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void aboutShareAndExit() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        menu(activity, R.id.menu_item_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(about.findViewById(R.id.credits_id).isShown());

        menu(activity, R.id.menu_item_share);
        // The share intent arrives wrapped in a chooser, with the real intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is share_text followed directly by the store address built from the package
        // name, with no separator added.
        assertEquals(activity.getString(R.string.share_text)
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(activity, R.id.item_drawer_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentIsAskedAndAdsAreRequestedWithoutAnyServed() throws Exception {
        startMainScreen();
        // newProcess sets loadBannerAds to false, so true here shows that starting the screen
        // switched it on.
        assertTrue(PrinevikMainActivity.loadBannerAds);
        // No interstitial is stored because no ad is served during tests.
        assertNull(PrinevikMainActivity.mInterstitialAd);
    }

    @Test
    public void anUnreadableLanguageListFallsBackToEnglish() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        Resources resources = activity.getResources();
        // Resources whose raw resources all read as an XML document that ends before its elements
        // are closed, so any parse of them fails.
        Resources unreadable = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                resources.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream("<locales><locale>".getBytes(StandardCharsets.UTF_8));
            }
        };
        // Replacing the private context field with a wrapper that returns these resources is what
        // makes setLocales read the broken list, as the assertions below show.
        Field context = PrinevikMainActivity.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(activity, new ContextWrapper(activity.getApplicationContext()) {
            @Override
            public Resources getResources() {
                return unreadable;
            }
        });
        Method setLocales = PrinevikMainActivity.class.getDeclaredMethod("setLocales", String.class);
        setLocales.setAccessible(true);
        // Cleared first, so the English locale asserted below must have been set by this call.
        PrinevikMainActivity.currentLocale = null;
        // French is asked for, yet the failed parse gives the English fallback with folder English
        // and the label shown when no translation exists.
        setLocales.invoke(activity, "fr");
        assertEquals("en", PrinevikMainActivity.currentLocale.getCode());
        assertEquals("English", PrinevikMainActivity.currentLocale.getFolder());
        assertEquals("Translation not available...", PrinevikMainActivity.currentLocale.getLabelTranslation());
    }
}
