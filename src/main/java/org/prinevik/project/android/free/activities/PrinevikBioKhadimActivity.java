/*
 * Shows a biography page from the app assets, with a banner ad below it. onCreate inflates the
 * layout and sets the toolbar with an up arrow. It then loads into the web view the asset path
 * that bioPage picks, builds and loads the ad, and keeps that ad view so onDestroy can release it.
 * bioPage lists the bio asset folder and keeps the requested language's page only when that exact
 * file name is listed.
 */
package org.prinevik.project.android.free.activities;

import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Arrays;

import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.app.databinding.KhadimActivityLayoutBinding;

/**
 * Shows the biography page from the assets in the language of the "lang" extra, in English when
 * that language has none.
 */
public class PrinevikBioKhadimActivity extends AppCompatActivity {

    private static final String BIO_FOLDER = "bio";

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KhadimActivityLayoutBinding binding = KhadimActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.khadimToolbar);
        getSupportActionBar().setTitle(R.string.bio_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.bioKhadimView.loadUrl("file:///android_asset/" + bioPage(getAssets(), getIntent().getStringExtra("lang")));

        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.ad_banner_unit_id));
        binding.adViewContainer.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The asset path of the biography in that language, or of the English one.
     */
    static String bioPage(AssetManager assets, String lang) {
        String page = "bio_" + lang + ".html";
        try {
            String[] pages = assets.list(BIO_FOLDER);
            // The match is exact and case-sensitive, so "FR" does not find bio_fr.html.
            if (pages != null && Arrays.asList(pages).contains(page)) {
                return BIO_FOLDER + "/" + page;
            }
        } catch (IOException ignored) {
            // the English page is shown
        }
        return BIO_FOLDER + "/bio_en.html";
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // mAdView is created in onCreate, so this relies on onCreate having reached that point.
        mAdView.destroy();
        super.onDestroy();
    }
}
