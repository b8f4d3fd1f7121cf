/*
 * Runs the update check that the splash starts against a local HTTP server that answers /update
 * with a JSON version code and HTML notes. The results the service broadcasts through
 * LocalBroadcastManager are collected, and the main screen's response is checked. A newer version
 * leads to one update dialog: it shows the notes in a WebView, and its positive button opens the
 * store page. The same version, or no server at all, gives RESULT_CANCELED and no dialog.
 * stopServer shuts the server down after each test.
 */
package org.prinevik.project.android.free.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.app.AppTestSupport;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.PrinevikSplashScreen;
import org.prinevik.project.android.free.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterServiceTest {

    private HttpServer server;
    /**
     * Query string of each request the server receives, which shows both the language sent and how
     * many checks reached it.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Result codes from the broadcasts in arrival order; a missing extra reads as 0.
     */
    private final List<Integer> results = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The update server of the manifest's setting, answering with this version. */
    private void serveVersion(long versionCode) throws IOException {
        // The port is fixed at 8088 on the loopback, so binding throws if another process already
        // holds it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8088), 0);
        server.createContext("/update", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"versionCode\": " + versionCode + ", \"content\": \"<p>New qasidas</p>\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The body's exact length is sent up front, so the response is not chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @Before
    public void listenToResults() {
        // Registered before each test, so every ACTION_RESULT broadcast during the test lands in
        // results.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("resultCode", 0));
            }
        }, new IntentFilter(AppUpdaterService.ACTION_RESULT));
    }

    /**
     * Starts the main screen, covered a moment as a dialog activity does, then runs the update check
     * that the splash screen starts.
     */
    private PrinevikMainActivity checkFromTheSplashScreen() throws Exception {
        PrinevikMainActivity main = startMainScreen();
        AppTestSupport.pauseAndResume();
        PrinevikSplashScreen splash = Robolectric.buildActivity(PrinevikSplashScreen.class).setup().get();
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent check = shadowOf(splash).getNextStartedService();
        // onHandleIntent is called directly on a created service, so the check runs synchronously
        // here; idle then delivers the broadcast and shows any dialog.
        Robolectric.buildService(AppUpdaterService.class, check).create().get().onHandleIntent(check);
        idle();
        return main;
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWithItsNotes() throws Exception {
        serveVersion(2);
        PrinevikMainActivity main = checkFromTheSplashScreen();
        // Exactly one request reached the server, carrying the "en" language that the splash put
        // in the intent.
        assertEquals(List.of("lang=en"), asked);
        assertEquals(List.of(Activity.RESULT_OK), results);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The notes WebView is the first child of the appcompat dialog's custom panel, and its
        // loaded data must contain the server's HTML.
        WebView notes = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertTrue(shadowOf(notes).getLastLoadData().data.contains("<p>New qasidas</p>"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the store details URI for the app's own package.
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSameVersionOrAnUnreachableServerReportsNoUpdate() throws Exception {
        // The first check finds no server and the second finds version 1, so asked holds a single
        // query while results holds two cancellations.
        checkFromTheSplashScreen();
        serveVersion(1);
        checkFromTheSplashScreen();
        assertEquals(List.of("lang=en"), asked);
        assertEquals(List.of(Activity.RESULT_CANCELED, Activity.RESULT_CANCELED), results);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());
    }
}
