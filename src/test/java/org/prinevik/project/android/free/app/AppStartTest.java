/*
 * Follows the app's start chain under Robolectric: the launcher activity's intent builds the
 * splash screen, the splash screen's intent builds the main screen, and the test checks which
 * activity was asked for. Native graphics mode lets the decor view really draw, so its pixels can
 * be written to a PNG after the visible texts are gathered from the view tree.
 */
package org.prinevik.project.android.free.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README: runs the app from its launcher activity, follows the
 * activities it starts, prints what the main screen shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void theAppStartsOnItsListOfQasidas() throws Exception {
        AppTestSupport.allowMediaFiles();
        Activity starter = Robolectric.buildActivity(PrinevikAppStarter.class).setup().get();
        Intent splashIntent = shadowOf(starter).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(PrinevikSplashScreen.class, splashIntent).setup().get();
        // Advances the main looper clock by 15 seconds so that delayed tasks the splash screen
        // posted, such as starting the next activity, run now; a longer delay would leave
        // getNextStartedActivity returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrinevikMainActivity.class.getName(), mainIntent.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(PrinevikMainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Main screen shows: " + texts);
        assertTrue(texts.contains("Mawahibu"));

        // The decor view has its size after setup and idle; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Main screen saved in " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, parents before children, so texts come out in tree order; a view
     * that is not VISIBLE ends the walk for its whole subtree, and empty texts are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
