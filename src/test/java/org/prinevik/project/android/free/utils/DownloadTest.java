/*
 * Robolectric tests that drive the main screen to download qasida audio from a local HTTP server,
 * check which archives the download dialog offers, and check the folders the unpacked files land
 * in. They also check the errors shown without a network, and check PrinevikUtils.unzip on its
 * own. Each download test hands the shared latch to serveAudio and counts it down only after
 * asserting what the screen shows while the download is still running. stopServer then releases
 * the latch and stops any server once a test has ended.
 */
package org.prinevik.project.android.free.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.drawer;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.installAudio;
import static org.prinevik.project.android.free.app.AppTestSupport.menu;
import static org.prinevik.project.android.free.app.AppTestSupport.serveAudio;
import static org.prinevik.project.android.free.app.AppTestSupport.shownFragment;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.prinevik.project.android.free.app.AppTestSupport.tapQasida;
import static org.prinevik.project.android.free.app.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.app.AppTestSupport;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.fragments.tutorial.PrinevikTutorialFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private HttpServer server;
    /**
     * One latch per test instance; a second countDown after the count has reached zero has no
     * effect, so tests and stopServer may both release it.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    @After
    public void stopServer() {
        // Counts down even when a test failed before its own countDown, so nothing is left waiting
        // on the latch.
        gate.countDown();
        // Null in tests that never start a server, such as the no-network and archive tests.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * A folder directly under the app's internal files dir; the tests name one per qasida and
     * singer, e.g. "mawahibu_tapha_gning".
     */
    private static File internal(String folder) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), folder);
    }

    /** The rows of the download dialog shown last, as "qasida/singer". */
    private static List<String> offered(RecyclerView files) {
        // The list has child rows only once it has been laid out, so counting children before this
        // could find none.
        AppTestSupport.laidOut(files);
        List<String> rows = new ArrayList<>();
        // Reads only the rows that exist as child views, not the adapter's full count.
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.file_qasida_name)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.singer_name)).getText());
        }
        return rows;
    }

    /**
     * Both the drawer item and the options-menu item must open the same dialog; the cast fails if
     * the latest dialog is of another kind.
     */
    private static AlertDialog downloadDialog(PrinevikMainActivity activity, boolean fromDrawer) {
        if (fromDrawer) {
            drawer(activity, R.id.item_drawer_dl);
        } else {
            menu(activity, R.id.menu_item_dl);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void yes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the test checks its effects.
        idle();
    }

    @Test
    public void aQasidaWithoutAudioOffersItsDownloadAndPlaysOnceItIsThere() throws Exception {
        // Only Cheikh Gueye's recording of Mawahibu is present, so any other singer lacks audio.
        installAudio("mawahibu", "cheikh_gueye", 6);
        server = serveAudio(gate);
        PrinevikMainActivity activity = startMainScreen();
        tapQasida(activity, "Mawahibu");
        PrinevikTutorialFragment learning = (PrinevikTutorialFragment) shownFragment(activity);
        ((Spinner) activity.findViewById(R.id.sp_qasida_singer)).setSelection(1);
        idle();
        assertEquals(R.drawable.img_tapha_gning,
                shadowOf(((ImageView) activity.findViewById(R.id.singer_img)).getDrawable()).getCreatedFromResId());

        // Play on a singer without audio opens the download dialog instead of playing.
        activity.findViewById(R.id.button_play).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the one missing recording is offered, not the whole catalogue.
        assertEquals(List.of("Mawahibu/Tapha Gning"), offered(dialog.findViewById(R.id.list_files)));
        yes(dialog);
        assertTrue(PrinevikUtils.isDownloadProcessing());
        // While the download is still running, play shows the dl_waiting toast rather than a
        // second dialog.
        activity.findViewById(R.id.button_play).performClick();
        idle();
        assertEquals(activity.getString(R.string.dl_waiting), ShadowToast.getTextOfLatestToast());

        gate.countDown();
        assertTrue(waitFor(() -> !PrinevikUtils.isDownloadProcessing()));
        // All 6 files of the archive end up in the qasida_singer folder.
        assertEquals(6, internal("mawahibu_tapha_gning").list().length);
        activity.findViewById(R.id.button_play).performClick();
        idle();
        assertTrue(learning.mPlayer.isPlaying());
        // Playback starts from the first track, 01.wav, of the downloaded folder.
        assertEquals(DataSource.toDataSource(new File(internal("mawahibu_tapha_gning"), "01.wav").getAbsolutePath()),
                shadowOf(learning.mPlayer).getDataSource());
    }

    @Test
    public void theDownloadDialogFetchesTheCheckedMissingAudioUntilNothingIsLeft() throws Exception {
        installAudio("mawahibu", "cheikh_gueye", 6);
        server = serveAudio(gate);
        PrinevikMainActivity activity = startMainScreen();
        AlertDialog dialog = downloadDialog(activity, true);
        RecyclerView files = dialog.findViewById(R.id.list_files);
        // Five missing recordings in list order; Mawahibu/Cheikh Gueye is absent because it was
        // installed.
        assertEquals(List.of("Anta Rabbi/Malick Ba", "Anta Rabbi/Modou Ndiaye", "Bushra Lana/Khadim Thiam",
                "Mawahibu/Tapha Gning", "Sana Ilaahi/Mor Sall"), offered(files));
        // With no removable card, the option to save to the external card is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.to_external_sd).getVisibility());
        // Rows 0 and 4 check Anta Rabbi/Malick Ba and Sana Ilaahi/Mor Sall.
        files.getChildAt(0).performClick();
        files.getChildAt(4).performClick();
        yes(dialog);

        // A new download request from the menu while one runs only shows the dl_processing toast.
        menu(activity, R.id.menu_item_dl);
        assertEquals(activity.getString(R.string.dl_processing), ShadowToast.getTextOfLatestToast());
        tapQasida(activity, "Bushra Lana");
        // Play on a missing recording during a download gives the same toast.
        activity.findViewById(R.id.button_play).performClick();
        idle();
        assertEquals(activity.getString(R.string.dl_processing), ShadowToast.getTextOfLatestToast());

        gate.countDown();
        assertTrue(waitFor(() -> !PrinevikUtils.isDownloadProcessing()));
        // Malick Ba's archive holds 4 files and Mor Sall's 5, while the unchecked Modou Ndiaye
        // recording is never fetched.
        assertEquals(4, internal("anta_rabbi_malick_ba").list().length);
        assertEquals(5, internal("sana_ilaahi_mor_sall").list().length);
        assertFalse(internal("anta_rabbi_modou_ndiaye").exists());

        dialog = downloadDialog(activity, false);
        files = dialog.findViewById(R.id.list_files);
        // Three recordings remain: Anta Rabbi/Modou Ndiaye, Bushra Lana/Khadim Thiam and
        // Mawahibu/Tapha Gning. The list is laid out again before each click, so that the next row
        // exists after the previous click.
        for (int i = 0; i < 3; i++) {
            offered(files);
            files.getChildAt(i).performClick();
        }
        yes(dialog);
        // The latch was already released, so this download finishes without another countDown.
        assertTrue(waitFor(() -> !PrinevikUtils.isDownloadProcessing()));

        dialog = downloadDialog(activity, true);
        // With nothing left to fetch, the dialog's layout shows the no_download text as its first
        // child.
        assertEquals(activity.getString(R.string.no_download),
                ((TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.dl_layout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aCheckedExternalCardReceivesTheAudio() throws Exception {
        server = serveAudio(gate);
        // Released at once, because this test checks only where the files land.
        gate.countDown();
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File card = context.getExternalFilesDirs(null)[0];
        // A mounted, removable card makes the dialog offer the external-card option.
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        PrinevikMainActivity activity = startMainScreen();
        AlertDialog dialog = downloadDialog(activity, false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.to_external_sd).getVisibility());
        ((android.widget.CheckBox) dialog.findViewById(R.id.to_external_cbx)).setChecked(true);
        RecyclerView files = dialog.findViewById(R.id.list_files);
        offered(files);
        // Nothing is installed, so the list is the full five rows and row 2 is Bushra Lana/Khadim
        // Thiam.
        files.getChildAt(2).performClick();
        yes(dialog);
        assertTrue(waitFor(() -> !PrinevikUtils.isDownloadProcessing()));
        // All 5 files go to the card's folder, and no internal copy is made.
        assertEquals(5, new File(card, "bushra_lana_khadim_thiam").list().length);
        assertFalse(internal("bushra_lana_khadim_thiam").exists());
    }

    @Test
    public void withoutNetworkTheConnectionErrorIsShown() throws Exception {
        PrinevikMainActivity activity = startMainScreen();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, and no server is started, because the request should stop before any
        // fetch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AlertDialog dialog = downloadDialog(activity, true);
        RecyclerView files = dialog.findViewById(R.id.list_files);
        offered(files);
        files.getChildAt(0).performClick();
        yes(dialog);
        Dialog error = ShadowDialog.getLatestDialog();
        // The error is a framework AlertDialog, not the androidx one used by the download dialog.
        assertTrue(error instanceof android.app.AlertDialog);
        assertEquals(activity.getString(R.string.dialog_conn_error), shadowOf((android.app.AlertDialog) error).getTitle());
    }

    @Test
    public void anArchiveUnpacksItsFoldersInItsOwnFolderAndRefusesAnEntryThatWouldLeaveIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File archive = new File(context.getCacheDir(), "evil.zip");
        // Each entry gets one byte. "more/" is a folder entry, and "../escaped.wav" names a path
        // one level above the target folder.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("01.wav"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("more/"));
            zip.putNextEntry(new ZipEntry("more/02.wav"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("../escaped.wav"));
            zip.write(1);
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(archive, ParcelFileDescriptor.MODE_READ_ONLY)) {
            // Unpacks into internal "mawahibu_cheikh_gueye" straight from the file descriptor.
            PrinevikUtils.unzip(context, "mawahibu", "cheikh_gueye", 0, descriptor, false);
        }
        assertTrue(internal("mawahibu_cheikh_gueye/01.wav").exists());
        assertTrue(internal("mawahibu_cheikh_gueye/more/02.wav").exists());
        // Following "../escaped.wav" would have put it directly in the files dir, so its absence
        // shows the entry was refused. The test does not check whether an exception was thrown.
        assertFalse(internal("escaped.wav").exists());
    }
}
