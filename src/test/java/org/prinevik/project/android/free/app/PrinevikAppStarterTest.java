/*
 * Launches the starter activity twice in one test and checks where it forwards each time: to the
 * splash screen first, then straight to the main screen. The second launch sees whatever state the
 * first one left behind, so the two assertions only hold in this order.
 */
package org.prinevik.project.android.free.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrinevikAppStarterTest {

    /**
     * Builds and fully sets up a fresh starter activity, requires that it finishes itself, and
     * returns the intent it started next.
     */
    private static Intent startAndGetNext() {
        ActivityController<PrinevikAppStarter> controller = Robolectric.buildActivity(PrinevikAppStarter.class).setup();
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void firstStartOfTheDayShowsTheSplashThenTheMainScreen() {
        assertEquals(PrinevikSplashScreen.class.getName(), startAndGetNext().getComponent().getClassName());
        // This second launch expects the main screen only because the first launch already ran in
        // this test.
        assertEquals(PrinevikMainActivity.class.getName(), startAndGetNext().getComponent().getClassName());
    }
}
