/*
 * Pages through the durus with ViewPager2. It reads PrinevikMainActivity.listPages and
 * currentPosition, which are static, so they must be filled before this view is created. Each page
 * becomes a PrinevikDurusFragment, built from that page's Arabic title and verses when the pager
 * asks for it.
 */
package org.prinevik.project.android.free.fragments.durus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.databinding.FragmentPrinevikDurus2Binding;
import org.prinevik.project.android.free.fragments.PrinevikDurusFragment;
import org.prinevik.project.android.free.models.DurusPage;

/**
 * Pages through the durus pages, one {@link PrinevikDurusFragment} each, opening at the current
 * position.
 */
public class PrinevikDurusPagerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPrinevikDurus2Binding binding = FragmentPrinevikDurus2Binding.inflate(inflater, container, false);
        binding.durussViewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // FragmentStateAdapter calls this only for pages it needs, and keeps the saved
                // state of pages that leave the screen.
                DurusPage page = PrinevikMainActivity.listPages.get(position);
                return PrinevikDurusFragment.newInstance(page.getArabicTitle(), page.getListArabicTexts());
            }

            @Override
            public int getItemCount() {
                return PrinevikMainActivity.listPages.size();
            }
        });
        // Called after setAdapter so the pager knows the page count. false jumps to the page
        // without a scroll animation.
        binding.durussViewpager.setCurrentItem(PrinevikMainActivity.currentPosition, false);
        return binding.getRoot();
    }
}
