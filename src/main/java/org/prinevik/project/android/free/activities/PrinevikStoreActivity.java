/*
 * Lists the project's other apps and opens the chosen one's store page. Four static arrays
 * describe the apps, and index i of each belongs to the same app. An ArrayAdapter puts each title
 * into the row's app_title view. getView then fills the icon, description and author for the same
 * position, and a tap sends that position's package name to gotoStore as a market: link.
 */
package org.prinevik.project.android.free.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.prinevik.project.android.free.app.R;

/**
 * Lists the other apps of the project; a tap opens that app's page in the store.
 */
public class PrinevikStoreActivity extends AppCompatActivity {

    private static final String TAG = PrinevikStoreActivity.class.getSimpleName();

    /**
     * The four arrays must keep the same length and order, because getView and the click listener
     * read them by the same list position. A title added without its icon, description and package
     * makes getView throw ArrayIndexOutOfBoundsException for that row.
     */
    static final int[] APP_ICONS = {R.drawable.ic_prinevik_app, R.drawable.ic_durus_app,
            R.drawable.ic_daray_kassida_app, R.drawable.ic_khassida_online_app, R.drawable.ic_nafilas_app,
            R.drawable.ic_xassida24_app, R.drawable.ic_cherif_videos_app};
    static final String[] APP_TITLES = {"Prinevik Pro", "Durus", "Daray Kassida", "Khassida Online",
            "Nafilas", "Xassida 24", "Cherif Videos"};
    static final String[] APP_DESCRIPTIONS = {"Every qasida, without ads", "The durus pages to read",
            "Qasidas read at the daara", "Qasidas to read on line", "The nafila prayers",
            "Qasidas day and night", "Videos of the cherif"};
    static final String[] APP_PACKAGES = {"com.prinevik.project.android.app.main",
            "org.prinevik.project.android.durus", "org.prinevik.project.android.daray",
            "org.prinevik.project.android.online", "org.prinevik.project.android.nafilas",
            "org.prinevik.project.android.xassida24", "org.prinevik.project.android.videos"};
    private static final String APP_AUTHOR = "Prinevik Project";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_store_layout);

        Toolbar toolbar = findViewById(R.id.apps_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView listApps = findViewById(R.id.list_app);
        listApps.setAdapter(new ArrayAdapter<String>(this, R.layout.app_item_layout, R.id.app_title, APP_TITLES) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView reuses convertView or inflates app_item_layout, then writes the
                // title. The other views are set again on every call, since a recycled row still
                // shows the previous app's values.
                View row = super.getView(position, convertView, parent);
                ((ImageView) row.findViewById(R.id.app_icon)).setImageResource(APP_ICONS[position]);
                ((TextView) row.findViewById(R.id.app_desc)).setText(APP_DESCRIPTIONS[position]);
                ((TextView) row.findViewById(R.id.app_author)).setText(APP_AUTHOR);
                return row;
            }
        });
        listApps.setOnItemClickListener((parent, view, position, id) -> gotoStore(APP_PACKAGES[position]));
    }

    private void gotoStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
