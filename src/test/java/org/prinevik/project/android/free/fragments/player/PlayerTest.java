/*
 * Exercises the player screen with audio installed through AppTestSupport. It covers the list of
 * downloaded qasidas, play and stop, track and qasida skipping, moving on when a track ends, a
 * selection dialog that narrows the playlist, and the empty-list message. The installed paths are
 * kept in audio in install order, so playing() can map the shadow player's data source back to
 * "entry.track" numbers. Clicks are followed by idle so posted work runs, and the main looper's
 * clock is advanced to end tracks.
 */
package org.prinevik.project.android.free.fragments.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.installAudio;
import static org.prinevik.project.android.free.app.AppTestSupport.shownFragment;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.app.AppTestSupport;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private PrinevikMainActivity activity;
    private PrinevikPlayerFragment player;
    /**
     * One list per installed qasida, holding its track paths in order; these positions define the
     * numbers playing() reports.
     */
    private final List<List<String>> audio = new ArrayList<>();

    private void openPlayer() throws Exception {
        activity = startMainScreen();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_player);
        idle();
        player = (PrinevikPlayerFragment) shownFragment(activity);
    }

    /**
     * Installs three qasidas with 4, 6 and 5 tracks before the player opens, so its list is built
     * with them in this order.
     */
    private void openPlayerWithThreeQasidas() throws Exception {
        audio.add(installAudio("anta_rabbi", "malick_ba", 4));
        audio.add(installAudio("mawahibu", "cheikh_gueye", 6));
        audio.add(installAudio("sana_ilaahi", "mor_sall", 5));
        openPlayer();
    }

    /**
     * Player rows and selection-dialog rows use different text ids, so each row is tried with
     * both.
     */
    private static List<String> rows(RecyclerView list) {
        AppTestSupport.laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.qasida_song_name);
            if (name == null) {
                name = row.findViewById(R.id.file_qasida_name);
            }
            rows.add(name.getText().toString());
        }
        return rows;
    }

    private RecyclerView playlist() {
        return activity.findViewById(R.id.player_list_id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** "entry.track", both from 1, of what plays, or "" when nothing plays. */
    private String playing() {
        // A source that matches none of the installed paths fails the test and names what is
        // playing.
        if (!player.mPlayer.isPlaying()) {
            return "";
        }
        DataSource source = shadowOf(player.mPlayer).getDataSource();
        for (int entry = 0; entry < audio.size(); entry++) {
            for (int track = 0; track < audio.get(entry).size(); track++) {
                if (DataSource.toDataSource(audio.get(entry).get(track)).equals(source)) {
                    return (entry + 1) + "." + (track + 1);
                }
            }
        }
        throw new AssertionError("plays " + source);
    }

    private void trackEnds() {
        // Advances the clock just past one second, which these tests rely on to finish the current
        // track and start whatever follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
    }

    @Test
    public void playerPlaysEveryDownloadedQasidaInOrder() throws Exception {
        openPlayerWithThreeQasidas();
        // on the default screen the banner leaves room for the list and the buttons
        assertTrue(playlist().getHeight() > 0);
        assertTrue(activity.findViewById(R.id.btnPlay).getHeight() > 0);
        assertEquals(List.of("Anta Rabbi", "Mawahibu", "Sana Ilaahi"), rows(playlist()));
        click(R.id.btnPlay);
        assertEquals("1.1", playing());
        assertEquals("*** Anta Rabbi ***", ((TextView) activity.findViewById(R.id.label_qasida)).getText().toString());
        trackEnds();
        assertEquals("1.2", playing());
        // Forward and backward move between tracks of one qasida, while next and previous move
        // between qasidas and restart at the first track: previous from 2.1 gives 1.1, not 1.2.
        click(R.id.btnForward);
        assertEquals("1.3", playing());
        click(R.id.btnBackward);
        assertEquals("1.2", playing());
        click(R.id.btnNext);
        assertEquals("2.1", playing());
        click(R.id.btnPrevious);
        assertEquals("1.1", playing());
        click(R.id.btnStop);
        assertEquals("", playing());

        // Tapping the third row plays the third qasida from its first track.
        playlist().getChildAt(2).performClick();
        idle();
        assertEquals("3.1", playing());
        // Four track ends walk from 3.1 to 3.5; one more ends the last qasida, and playback stops
        // rather than wrapping to 1.1.
        for (int track = 1; track < 5; track++) {
            trackEnds();
        }
        assertEquals("3.5", playing());
        trackEnds();
        assertEquals("", playing());

        // leaving the player ends what it plays
        click(R.id.btnPlay);
        // The player is kept before leaving because the check runs after the tab switch; END is
        // the state a MediaPlayer reaches once released.
        MediaPlayer left = player.mPlayer;
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_prinevik);
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left).getState());
    }

    @Test
    public void playerStopsAtTheEndsOfItsListAndOfAQasida() throws Exception {
        openPlayerWithThreeQasidas();
        click(R.id.btnPlay);
        // At 1.1, previous and backward both stay put, with no wrap to the last qasida or the last
        // track.
        click(R.id.btnPrevious);
        click(R.id.btnBackward);
        assertEquals("1.1", playing());
        for (int track = 1; track < 4; track++) {
            click(R.id.btnForward);
        }
        assertEquals("1.4", playing());
        // Forward on the last track 1.4 stays there, yet that track ending moves on to 2.1.
        click(R.id.btnForward);
        assertEquals("1.4", playing());
        trackEnds();
        assertEquals("2.1", playing());
        click(R.id.btnNext);
        // From 2.1 the first next reaches 3.1, and the second next, at the last qasida, leaves 3.1
        // playing.
        click(R.id.btnNext);
        assertEquals("3.1", playing());
    }

    @Test
    public void theSelectionDialogPlaysOnlyTheCheckedQasidasUntilReset() throws Exception {
        openPlayerWithThreeQasidas();
        click(R.id.btPlayList);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.selection_list_files);
        assertEquals(List.of("Anta Rabbi", "Mawahibu", "Sana Ilaahi"), rows(choices));
        // Row 2 is toggled on and row 1 on then off, so only Sana Ilaahi stays checked; confirming
        // plays it at once, reported as entry 3.
        choices.getChildAt(2).performClick();
        choices.getChildAt(1).performClick();
        choices.getChildAt(1).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Sana Ilaahi"), rows(playlist()));
        assertEquals("3.1", playing());
        for (int track = 1; track < 5; track++) {
            trackEnds();
        }
        // After its five tracks the narrowed list stops, and next neither restarts it nor leaves
        // it.
        trackEnds();
        assertEquals("", playing());
        click(R.id.btnNext);
        assertEquals("", playing());

        // Clearing brings back every installed qasida in the list.
        click(R.id.btClearPlayList);
        assertEquals(List.of("Anta Rabbi", "Mawahibu", "Sana Ilaahi"), rows(playlist()));
    }

    @Test
    public void anEmptyPlaylistShowsItsMessage() throws Exception {
        openPlayer();
        // With nothing installed the list is empty, and play shows the playlist message instead of
        // starting.
        assertEquals(List.of(), rows(playlist()));
        click(R.id.btnPlay);
        assertEquals(activity.getString(R.string.playlist_message), ShadowToast.getTextOfLatestToast());
    }
}
