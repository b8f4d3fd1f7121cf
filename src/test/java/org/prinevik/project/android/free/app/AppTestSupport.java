package org.prinevik.project.android.free.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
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
     * Leaves the main screen started last, as closing the app does.
     */
    public static void stopMainScreen() {
        mainScreen.pause().stop().destroy();
        idle();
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
