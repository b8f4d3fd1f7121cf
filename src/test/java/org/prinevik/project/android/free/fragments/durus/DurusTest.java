/*
 * Checks the durus pager, reached from the bottom navigation after a qasida is chosen in the main
 * list. The pager lands on that qasida's page, which shows its title, the translator's opening and
 * closing notes, and the verses two to a row with alternating row backgrounds. openDurusAt must
 * run before page(), because page() reads the fragment that the pager's adapter tagged "f" plus
 * the current position.
 */
package org.prinevik.project.android.free.fragments.durus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.prinevik.project.android.free.app.AppTestSupport.idle;
import static org.prinevik.project.android.free.app.AppTestSupport.shownFragment;
import static org.prinevik.project.android.free.app.AppTestSupport.startMainScreen;
import static org.prinevik.project.android.free.app.AppTestSupport.tapQasida;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinevik.project.android.free.app.AppTestSupport;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.fragments.PrinevikDurusFragment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DurusTest {

    private PrinevikMainActivity activity;
    private ViewPager2 pager;

    /**
     * The qasida is tapped first so that switching the bottom navigation to durus opens the pager
     * at it.
     */
    private void openDurusAt(String qasida) throws Exception {
        activity = startMainScreen();
        tapQasida(activity, qasida);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_durus);
        idle();
        assertTrue(shownFragment(activity) instanceof PrinevikDurusPagerFragment);
        pager = activity.findViewById(R.id.duruss_viewpager);
    }

    /**
     * laidOut forces a layout so the page's RecyclerView creates its rows before they are counted
     * or read.
     */
    private View page() {
        PrinevikDurusFragment page = (PrinevikDurusFragment) shownFragment(activity).getChildFragmentManager()
                .findFragmentByTag("f" + pager.getCurrentItem());
        View view = page.getView();
        AppTestSupport.laidOut(view);
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 when the background is not a plain color, so an unstriped row compares equal to
     * one with no background.
     */
    private static int background(View view) {
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    @Test
    public void durusPagesOpenAtTheCurrentQasidaWithTarjumanAndVersePairs() throws Exception {
        openDurusAt("Mawahibu");
        // Mawahibu sits at pager position 2.
        assertEquals(2, pager.getCurrentItem());
        View page = page();
        assertEquals("مواهب", text(page, R.id.durus_arabic_title));
        assertEquals("مقدمة المترجم\nكلمة قبل القصائد", text(page, R.id.tarjuman_first_id));
        assertEquals("خاتمة المترجم\nكلمة بعد القصائد", text(page, R.id.tarjuman_last_id));
        RecyclerView pairs = page.findViewById(R.id.durusList);
        // Each row pairs two verses: row 0 holds verses one and two, and row 2 holds verse five in
        // its even slot.
        assertEquals(3, pairs.getChildCount());
        assertEquals("البيت الأول من مواهب", text(pairs.getChildAt(0), R.id.durus_arabic_text_even));
        assertEquals("البيت الثان من مواهب", text(pairs.getChildAt(0), R.id.durus_arabic_text_odd));
        assertEquals("البيت الخامس من مواهب", text(pairs.getChildAt(2), R.id.durus_arabic_text_even));
        int stripe = ContextCompat.getColor(activity, R.color.durus_back_even);
        // Rows alternate starting plain: row 0 is plain, row 1 is striped and row 2 is plain
        // again.
        assertEquals(0, background(pairs.getChildAt(0)));
        assertEquals(stripe, background(pairs.getChildAt(1)));
        // three rows end on a plain one, so the footer carries the stripe on
        assertEquals(stripe, background(page.findViewById(R.id.tarjuman_last_id)));

        // The page changes without smooth scrolling, so it has settled by the time idle returns.
        pager.setCurrentItem(0, false);
        idle();
        page = page();
        assertEquals("أنت ربي", text(page, R.id.durus_arabic_title));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.durusList)).getChildCount());
        // Page 0 has two rows that end on a striped one, so here the footer stays plain.
        assertEquals(0, background(page.findViewById(R.id.tarjuman_last_id)));
    }
}
