package org.prinevik.project.android.free.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: the host plays every media file for a second, each test starts the app in
 * a new process, and the main looper runs until a condition holds.
 */
public final class AppTestSupport {

    private static ActivityController<PrinevikMainActivity> mainScreen;

    private AppTestSupport() {
    }

    public static void allowMediaFiles() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Clears what a process of the app keeps in static fields, as a new start of the app would.
     */
    public static void newProcess() throws IllegalAccessException {
        for (Field field : PrinevikMainActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        PrinevikMainActivity.codeLanguage = "en";
        PrinevikMainActivity.currentPosition = 0;
        PrinevikMainActivity.loadBannerAds = false;
    }

    /**
     * Starts the main screen in a new process, with every media file playable.
     */
    public static PrinevikMainActivity startMainScreen() throws IllegalAccessException {
        allowMediaFiles();
        newProcess();
        mainScreen = Robolectric.buildActivity(PrinevikMainActivity.class).setup();
        idle();
        return mainScreen.get();
    }

    /**
     * Covers the main screen started last a moment, as a dialog activity does.
     */
    public static void pauseAndResume() {
        mainScreen.pause().resume();
        idle();
    }

    /**
     * Leaves the main screen started last, as closing the app does.
     */
    public static void stopMainScreen() {
        mainScreen.pause().stop().destroy();
        idle();
    }

    /**
     * Puts the audio files of a qasida and singer on the device, one per verse, as a download
     * leaves them.
     */
    public static List<String> installAudio(String qasidaFolder, String singerFolder, int verses) throws IOException {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), qasidaFolder + "_" + singerFolder);
        folder.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= verses; i++) {
            File file = new File(folder, String.format("%02d.wav", i));
            Files.write(file.toPath(), new byte[] {1});
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    public static Fragment shownFragment(PrinevikMainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static int shownDestination(PrinevikMainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController().getCurrentDestination().getId();
    }

    public static RecyclerView list(PrinevikMainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.prinevik_list_id);
        laidOut(list);
        return list;
    }

    public static List<String> shownNames(PrinevikMainActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.qasida_label)).getText().toString());
        }
        return names;
    }

    /** Taps the row of the list that shows this qasida. */
    public static void tapQasida(PrinevikMainActivity activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.qasida_label)).getText().toString().equals(name)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    public static void menu(PrinevikMainActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.prinevik_toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        idle();
    }

    public static void drawer(PrinevikMainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigationView.getMenu().findItem(id));
        idle();
    }

    /**
     * Serves stubs/audio on this machine where the urls of raw/prinevik point, as
     * stubs/servers/ArchiveServer.java does; each answer waits until the gate opens.
     */
    public static HttpServer serveAudio(CountDownLatch gate) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/audio/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            File file = new File("stubs/audio", exchange.getRequestURI().getPath().substring("/audio/".length()));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /**
     * Measures and lays out a view on a tall screen, so that a list binds every row.
     */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        return view;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
