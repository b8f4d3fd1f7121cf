/*
 * Drives the splash activity: its intro sound, the timed hand-off to the main screen, an early
 * hand-off on touch, and leaving with back. Each test starts a fresh splash and then advances the
 * main looper's clock to fire, or rule out, the delayed start. A hand-off is checked in three
 * ways: it starts the main activity, it starts the update service with the check action and
 * language "en", and it finishes the splash.
 */
package org.prinevik.project.android.free.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.services.AppUpdaterService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private PrinevikSplashScreen splash;

    @Before
    public void startSplash() {
        // Media files must be allowed before setup, because the player is already expected to be
        // playing once setup returns.
        AppTestSupport.allowMediaFiles();
        splash = Robolectric.buildActivity(PrinevikSplashScreen.class).setup().get();
    }

    /**
     * Shared checks for the update-check service intent that both hand-off paths start.
     */
    private static void assertUpdateCheckStarted(Intent started) {
        assertEquals(AppUpdaterService.class.getName(), started.getComponent().getClassName());
        assertEquals(AppUpdaterService.ACTION_CHECK, started.getAction());
        assertEquals("en", started.getStringExtra(AppUpdaterService.EXTRA_LANGUAGE));
    }

    @Test
    public void splashPlaysItsIntroThenOpensTheMainScreenAndChecksForUpdates() throws Exception {
        // player is private, so it is read by reflection to see that playback began during setup.
        Field player = PrinevikSplashScreen.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(splash)).isPlaying());
        // Nothing is started at 14 seconds but the main screen is at 15, so the timed hand-off
        // fires after more than 14 and at most 15 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PrinevikMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertUpdateCheckStarted(shadowOf(splash).getNextStartedService());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTouchOpensTheMainScreenAtOnce() {
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(PrinevikMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertUpdateCheckStarted(shadowOf(splash).getNextStartedService());
        assertTrue(splash.isFinishing());
        // Idling past the 15-second mark after a touch must not start the main screen a second
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backLeavesWithoutTheMainScreen() {
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Even once the timer's span has passed, back leaves neither an activity nor an update
        // check started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedService());
    }
}
