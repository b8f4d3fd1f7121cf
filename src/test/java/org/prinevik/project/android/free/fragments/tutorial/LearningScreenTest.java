/*
 * Tests the learning screen that opens when a qasida is tapped on the main screen. It covers the
 * verse rows, verse-by-verse playback with pause and skips, a from/to range dialog, a loop option,
 * switching singer, and the fallback label for a missing translation. audio holds the installed
 * track for each verse, so playing() maps the player's data source to a verse number from 1.
 * highlighted() finds the row whose card carries the selected color. Each test installs audio
 * before opening the screen, and advances the main looper just past a second to end a verse.
 */
package org.prinevik.project.android.free.fragments.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.installAudio;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.app.AppTestSupport;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LearningScreenTest {

    private PrinevikMainActivity activity;
    private PrinevikTutorialFragment learning;
    /**
     * Track paths of the singer expected to play, where index i is verse i+1; the singer test
     * swaps in the second singer's list before its final check.
     */
    private List<String> audio;

    private void open(String qasida) throws Exception {
        activity = startMainScreen();
        AppTestSupport.tapQasida(activity, qasida);
        learning = (PrinevikTutorialFragment) AppTestSupport.shownFragment(activity);
    }

    private RecyclerView verses() {
        RecyclerView verses = activity.findViewById(R.id.list_qasida_texts);
        AppTestSupport.laidOut(verses);
        return verses;
    }

    private String verseText(int row, int id) {
        return ((TextView) verses().getChildAt(row).findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The number of the verse being played, or 0 when nothing plays. */
    private int playing() {
        // mPlayer may still be null before anything has played, so null counts as nothing playing.
        if (learning.mPlayer == null || !learning.mPlayer.isPlaying()) {
            return 0;
        }
        DataSource source = shadowOf(learning.mPlayer).getDataSource();
        for (int i = 0; i < audio.size(); i++) {
            if (DataSource.toDataSource(audio.get(i)).equals(source)) {
                return i + 1;
            }
        }
        throw new AssertionError("plays " + source);
    }

    /** The row shown as the current verse, or -1 when none is. */
    private int highlighted() {
        // Reports the row index among the laid-out rows, not the verse number: with range 2 to 4,
        // row 0 is verse 2.
        RecyclerView verses = verses();
        int selected = activity.getColor(R.color.selected_text_color);
        for (int i = 0; i < verses.getChildCount(); i++) {
            Drawable card = verses.getChildAt(i).findViewById(R.id.row_id).getBackground();
            if (card instanceof ColorDrawable && ((ColorDrawable) card).getColor() == selected) {
                return i;
            }
        }
        return -1;
    }

    private void verseEnds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
    }

    @Test
    public void learningScreenShowsTheVersesAndPlaysThem() throws Exception {
        audio = installAudio("mawahibu", "cheikh_gueye", 6);
        open("Mawahibu");
        // on the default screen the banner leaves room for the verses and the buttons
        assertTrue(activity.findViewById(R.id.list_qasida_texts).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.button_play).getHeight() > 0);
        assertEquals(6, verses().getChildCount());
        assertEquals("1", verseText(0, R.id.bayyit_number_id));
        assertEquals("البيت الأول من مواهب", verseText(0, R.id.arabic_qasida_view));
        assertEquals("al-baytu al-awwal min Mawahibu", verseText(0, R.id.trans_qasida_view));
        assertEquals("The first verse of Mawahibu", verseText(0, R.id.locale_qasida_view));

        click(R.id.button_play);
        assertEquals(1, playing());
        verseEnds();
        assertEquals(2, playing());
        // Play toggles: this press pauses at verse 2, and the next resumes verse 2 rather than
        // restarting at verse 1.
        click(R.id.button_play);
        assertEquals(0, playing());
        click(R.id.button_play);
        assertEquals(2, playing());
        // after a pause, next, previous and a tapped verse play the verse they choose
        click(R.id.button_play);
        click(R.id.button_next);
        assertEquals(3, playing());
        click(R.id.button_play);
        click(R.id.button_prev);
        assertEquals(2, playing());
        click(R.id.button_play);
        // Row 4 is verse five; when it ends nothing plays, so a tapped verse plays alone instead
        // of running on to verse six.
        verses().getChildAt(4).performClick();
        idle();
        assertEquals(5, playing());
        verseEnds();
        assertEquals(0, playing());
    }

    /**
     * The range dialog is a framework AlertDialog, unlike the appcompat options dialog, so its
     * positive button is reached through that class.
     */
    private void chooseRange(int from, int to) {
        click(R.id.button_setting);
        Dialog range = learning.settingDialog.getDialog();
        ((NumberPicker) range.findViewById(R.id.from_number)).setValue(from);
        ((NumberPicker) range.findViewById(R.id.to_number)).setValue(to);
        ((android.app.AlertDialog) range).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void setOptions(boolean transcription, boolean translation, boolean loop) {
        click(R.id.options_button);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) options.findViewById(R.id.transcript_check_id)).setChecked(transcription);
        ((CheckBox) options.findViewById(R.id.translate_check_id)).setChecked(translation);
        ((CheckBox) options.findViewById(R.id.loop_check_id)).setChecked(loop);
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void rangeDialogPlaysItsVersesWrapsNextAndStopsPreviousAtItsStart() throws Exception {
        audio = installAudio("mawahibu", "cheikh_gueye", 6);
        open("Mawahibu");
        // Before any choice, the pickers span verses 1 to 6 with "to" on the last verse;
        // dismissing without confirming leaves the range unchanged.
        click(R.id.button_setting);
        NumberPicker from = learning.settingDialog.getDialog().findViewById(R.id.from_number);
        NumberPicker to = learning.settingDialog.getDialog().findViewById(R.id.to_number);
        assertEquals(1, from.getMinValue());
        assertEquals(6, from.getMaxValue());
        assertEquals(6, to.getValue());
        learning.settingDialog.dismiss();

        // Range 2 to 4 shows three rows, starts verse 2 at once, and moves on each time a verse
        // ends.
        chooseRange(2, 4);
        assertEquals(3, verses().getChildCount());
        assertEquals(2, playing());
        verseEnds();
        assertEquals(3, playing());
        verseEnds();
        assertEquals(4, playing());
        // Next at the range's end wraps to its start, verse 2, which is highlighted as row 0.
        click(R.id.button_next);
        assertEquals(2, playing());
        assertEquals(0, highlighted());
        click(R.id.button_stop);
        // After stop, previous at the range's start plays nothing.
        click(R.id.button_prev);
        assertEquals(0, playing());

        // Play starts again at verse 2; two ends reach verse 4, and with loop off the range then
        // stops.
        click(R.id.button_play);
        verseEnds();
        verseEnds();
        assertEquals(4, playing());
        verseEnds();
        assertEquals(0, playing());

        // Reset brings back all six rows, and play starts at verse 1.
        click(R.id.button_reset);
        assertEquals(6, verses().getChildCount());
        click(R.id.button_play);
        assertEquals(1, playing());
    }

    @Test
    public void aSingerChosenAfterAPauseIsTheOneThatPlays() throws Exception {
        // Both singers are installed; after a pause, switching to the second must restart at verse
        // 1 from its files rather than resume the first singer's verse.
        List<String> first = installAudio("mawahibu", "cheikh_gueye", 6);
        List<String> second = installAudio("mawahibu", "tapha_gning", 6);
        audio = first;
        open("Mawahibu");
        click(R.id.button_play);
        click(R.id.button_play);
        Spinner singers = activity.findViewById(R.id.sp_qasida_singer);
        singers.setSelection(1);
        // The layout pass lets the spinner deliver its new selection to the screen before playback
        // resumes.
        AppTestSupport.laidOut(singers);
        idle();
        audio = second;
        click(R.id.button_play);
        assertEquals(1, playing());
    }

    @Test
    public void aRangeStartingAfterItsEndRunsToTheLastVerse() throws Exception {
        audio = installAudio("mawahibu", "cheikh_gueye", 6);
        open("Mawahibu");
        // A start of 5 and an end of 3 show verses 5 and 6 and play from 5.
        chooseRange(5, 3);
        assertEquals(2, verses().getChildCount());
        assertEquals("5", verseText(0, R.id.bayyit_number_id));
        assertEquals(5, playing());
    }

    @Test
    public void optionsHideTranscriptionAndTranslationAndLoopTheRange() throws Exception {
        audio = installAudio("mawahibu", "cheikh_gueye", 6);
        open("Mawahibu");
        setOptions(false, false, true);
        assertEquals(View.GONE, verses().getChildAt(0).findViewById(R.id.trans_qasida_view).getVisibility());
        assertEquals(View.GONE, verses().getChildAt(0).findViewById(R.id.locale_qasida_view).getVisibility());
        assertEquals(View.VISIBLE, verses().getChildAt(0).findViewById(R.id.arabic_qasida_view).getVisibility());

        // With loop checked, range 5 to 6 repeats: verse 6 ending plays verse 5 again.
        chooseRange(5, 6);
        verseEnds();
        assertEquals(6, playing());
        verseEnds();
        assertEquals(5, playing());
    }

    @Test
    public void aMissingTranslationShowsTheLanguageLabel() throws Exception {
        activity = startMainScreen();
        // Switches the app to Spanish through the drawer's language dialog. For Bushra Lana, rows
        // 0 and 4 then show the Spanish fallback text in place of a translation.
        AppTestSupport.drawer(activity, R.id.item_drawer_lang);
        Dialog languages = ShadowDialog.getLatestDialog();
        ((RadioButton) languages.findViewById(R.id.rbtn_lang_es)).setChecked(true);
        ((AlertDialog) languages).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AppTestSupport.tapQasida(activity, "Bushra Lana");
        assertEquals("Traducción no disponible...", verseText(0, R.id.locale_qasida_view));
        assertEquals("Traducción no disponible...", verseText(4, R.id.locale_qasida_view));
    }
}
