/*
 * Shows a searchable, swipeable list of titles built from the qasidas in a JSON file, and keeps a
 * list of favorites that survives restarts as Gson JSON in SharedPreferences. onCreateView must
 * run first because it stores the activity and context that onViewCreated and the menu code use.
 * onViewCreated loads the favorites, marks the matching titles, wires a switch that swaps between
 * the full list and the favorites, and attaches a swipe handler that adds or removes favorites.
 * Each list shown gets a fresh adapter, which also resets the static snapshot the search filter
 * works on. onStop writes the favorites back.
 */
package org.prinevik.project.android.free.fragments.prinevik;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.app.databinding.FragmentPrinevikListBinding;
import org.prinevik.project.android.free.helpers.ListPrinevikSwipeController;
import org.prinevik.project.android.free.helpers.SwipeControllerActions;
import org.prinevik.project.android.free.models.Favorite;
import org.prinevik.project.android.free.models.Qasida;
import org.prinevik.project.android.free.models.Title;
import org.prinevik.project.android.free.utils.PrinevikUtils;

public class PrinevikListFragment extends Fragment {
    private static final String TAG = PrinevikListFragment.class.getSimpleName();
    private FragmentPrinevikListBinding binding;
    /**
     * The full list of titles, rebuilt each time the view is created. It is static so the click
     * handler can reach it through the class name while a parameter of the same name hides it.
     */
    public static List<Title> listTitles;
    /**
     * Shared by every adapter instance. Each new adapter overwrites it with the list it shows, so
     * a search always runs over the list most recently shown.
     */
    private static List<Title> listTitlesSnapshot;
    /**
     * Kept in the order favorites were added. That order is also the order of the favorites view.
     */
    private List<Favorite> listFavorites;
    private PrinevikListViewAdapter prinevikListViewAdapter;
    private PrinevikMainActivity mainActivity;
    private RecyclerView recyclerView;
    private Context context;
    private Activity activity;
    private static final String KEY_FAVORITES = "com.prinevik.project.android.app.main.favorites";
    private static final String KEY_SHOW_FAVORITES = "com.prinevik.project.android.app.main.showfavorites";
    private SharedPreferences prefsFavorites, prefShowFavorites;
    private ListPrinevikSwipeController swipeController;
    /**
     * Mirrors the switch and the saved preference. isFavoritesShowing is the flag that decides how
     * a swipe acts.
     */
    private boolean showFavorites = false;
    public static String[] favButtonsLabels;
    private boolean isFavoritesShowing = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Stored here because onViewCreated and onCreateOptionsMenu read these fields and do not
        // fetch the activity again.
        activity = getActivity();
        context = activity.getApplicationContext();
        // Without this call onCreateOptionsMenu is never invoked, so the search view would get no
        // listener.
        setHasOptionsMenu(true);
        binding = FragmentPrinevikListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (PrinevikMainActivity) activity;
        SwitchCompat switchFav = binding.showFavoritesSwitch;
        favButtonsLabels = activity.getResources().getStringArray(R.array.fav_buttons_labels);
        // Both fields open the same preferences file. The two keys are separate entries inside it.
        prefsFavorites = activity.getSharedPreferences("com.prinevik.project.android.app.main", Context.MODE_PRIVATE);
        prefShowFavorites = activity.getSharedPreferences("com.prinevik.project.android.app.main", Context.MODE_PRIVATE);
        showFavorites = prefShowFavorites.getBoolean(KEY_SHOW_FAVORITES, false);
        // Needs prefsFavorites to be set first. It must also run before the marking loop below,
        // which reads listFavorites.
        loadFavorites();
        recyclerView = binding.prinevikListId;
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // getListTitles gives null when the file yields no titles. In that case the whole block is
        // skipped, and no switch listener, adapter or swipe handling is set.
        listTitles = getListTitles();
        if (listTitles != null) {
            if (!listFavorites.isEmpty()) {
                // The switch is only clickable while at least one favorite exists. The swipe and
                // switch handlers keep this rule when favorites are added or removed.
                if (!switchFav.isClickable()) {
                    switchFav.setClickable(true);
                }
                // Update listTitles when favorite list is not empty
                for (Title title : listTitles) {
                    for (Favorite favorite : listFavorites) {
                        if (Objects.equals(favorite.getTitle().getName(), title.getName())) {
                            title.setFavorite(true);
                            break;
                        }
                    }
                }
                // The switch is checked here before its listener is attached, so no change
                // callback fires for this initial state.
                if (showFavorites) {
                    switchFav.setChecked(true);
                    isFavoritesShowing = true;
                }
            } else {
                switchFav.setClickable(false);
            }
            switchFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    showFavorites = switchFav.isChecked();
                    if (switchFav.isChecked()) {
                        Log.d(TAG, "Show favorties...");
                        // Built from the favorites' own Title objects, in the order they were
                        // added.
                        List<Title> newListTitle = new ArrayList<>();
                        for (Favorite favorite : listFavorites) {
                            newListTitle.add(favorite.getTitle());
                        }
                        updateListTitlesView(newListTitle);
                        isFavoritesShowing = true;
                        Log.d(TAG, "isFavoritesShowing is set to true...");
                    } else {
                        Log.d(TAG, "Show no favorties...");
                        updateListTitlesView(listTitles);
                        isFavoritesShowing = false;
                    }
                }
            });
            if (!showFavorites) {
                updateListTitlesView(listTitles);
            }
            swipeController = new ListPrinevikSwipeController(new SwipeControllerActions() {
                @Override
                public void onRightClicked(int position) {
                    super.onRightClicked(position);
                    Log.d(TAG, "On title right click at position : " + position);
                    // The position is one of the shown list, which a search may have narrowed.
                    Title title = prinevikListViewAdapter.titles.get(position);
                    Log.d(TAG, "On title right click at title : " + title.getName());
                    Favorite favorite = new Favorite();
                    favorite.setTitle(title);
                    favorite.setPosition(position);

                    // In the favorites view the swiped item disappears and its favorite is
                    // dropped. In the full view the swipe only toggles the title's favorite flag
                    // and the item stays.
                    if (isFavoritesShowing) {
                        Log.d(TAG, "Favorites is showing...");
                        Log.d(TAG, "Postion item to remove : " + position);
                        // A search may hide some favorites from the view, so the shown title finds
                        // its favorite by name.
                        prinevikListViewAdapter.removeAt(position);
                        int index = 0;
                        while (!listFavorites.get(index).getTitle().equals(title)) index++;
                        Favorite removed = listFavorites.remove(index);
                        // The position belongs to the favorites list, so unmark the matching title by name
                        for (Title t : listTitles) {
                            if (Objects.equals(t.getName(), removed.getTitle().getName())) {
                                t.setFavorite(false);
                                break;
                            }
                        }
                        if (listFavorites.isEmpty()) {
                            Log.d(TAG, "List favorites is now empty...");
                            // Unchecking fires the switch listener, which already shows the full
                            // list and clears isFavoritesShowing. The next call then builds the
                            // adapter a second time.
                            switchFav.setChecked(false);
                            switchFav.setClickable(false);
                            updateListTitlesView(listTitles);
                        } else {
                            Log.d(TAG, "List favorites is not yet empty...");
                        }
                    } else {
                        Log.d(TAG, "Favorites is not showing...");
                        // The flag was set either by the marking loop at startup or by an earlier
                        // swipe in this view.
                        if (title.isFavorite()) {
                            // The position belongs to the full list, so remove the favorite by title name
                            for (Iterator<Favorite> iterator = listFavorites.iterator(); iterator.hasNext(); ) {
                                if (Objects.equals(iterator.next().getTitle().getName(), title.getName())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            title.setFavorite(false);
                            if (listFavorites.isEmpty()) {
                                switchFav.setClickable(false);
                            }
                        } else {
                            // New favorites are appended, which sets the order the favorites view
                            // shows them in. The stored position is this title's index in the shown
                            // list.
                            listFavorites.add(favorite);
                            title.setFavorite(true);
                            if (!switchFav.isClickable()) {
                                switchFav.setClickable(true);
                            }
                        }
                    }
                }
            });
            // The helper passes swipe gestures on the list to the controller built just above.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // Each redraw of the list hands the canvas to the swipe controller, so it can draw
            // over the items.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    swipeController.onDraw(c);
                }
            });
        }
        if (!PrinevikMainActivity.actionBar.isShowing())
            PrinevikMainActivity.actionBar.show();
        if (!PrinevikMainActivity.fabBio.isShown())
            PrinevikMainActivity.fabBio.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // An empty list is written too, so removed favorites stay removed.
        if (listFavorites != null)
            saveFavorites();
        super.onStop();

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu must already contain menu_item_search. findItem returns null otherwise, and the
        // next line would fail.
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        // Both callbacks run the adapter's filter. The Filter class does the matching off the main
        // thread and publishes the results on it.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                prinevikListViewAdapter.getFilter().filter(s);
                // Returning false leaves the submit to the SearchView's default handling after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                prinevikListViewAdapter.getFilter().filter(s);
                // Returning true marks each keystroke as handled, so the list narrows as the user
                // types.
                return true;
            }
        });
    }

    /**
     * Replaces the adapter on every call instead of updating it. This drops any active search and
     * resets the shared snapshot to the given list.
     */
    private void updateListTitlesView(List<Title> listTitles) {
        prinevikListViewAdapter = new PrinevikListViewAdapter(activity, listTitles, new PrinevikListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Title title) {
                // The clicked title is looked up in the full list, so the index passed on is its
                // position among all prinevik, not in the shown view.
                int id = PrinevikListFragment.listTitles.indexOf(title);
                mainActivity.onQasidaSelected(id);
            }
        });
        recyclerView.setAdapter(prinevikListViewAdapter);
    }

    /**
     * Each qasida becomes a Title carrying its name, alias and Arabic name, with the favorite flag
     * cleared. The flags are set afterwards from the saved favorites.
     */
    private List<Title> getListTitles() {
        List<Title> titles = new ArrayList<>();
        List<Qasida> prinevik = PrinevikUtils.getListPrinevikFromJsonFile(context);
        if (prinevik != null) {
            for (Qasida qasida: prinevik) {
                Title t = new Title();
                t.setName(qasida.getName());
                t.setAlias(qasida.getAlias());
                t.setArabic(qasida.getArabicName());
                t.setFavorite(false);
                titles.add(t);
            }
        }
        // An empty result is turned into null, so the caller checks for null only.
        if (titles.size() > 0) {
            return titles;
        }
        return null;
    }

    private void loadFavorites() {
        Gson gson = new Gson();
        // On first run the key is absent, so json is null, Gson returns null, and the list starts
        // empty.
        String json = prefsFavorites.getString(KEY_FAVORITES, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Favorite
        // objects rather than maps.
        Type type = new TypeToken<ArrayList<Favorite>>() {}.getType();
        listFavorites = gson.fromJson(json, type);
        if (listFavorites == null) {
            listFavorites = new ArrayList<>();
        }
    }
    private void saveFavorites() {
        Gson gson = new Gson();
        String jsonListFavorites = gson.toJson(listFavorites);
        // apply writes asynchronously and does not report failure. The next loadFavorites reads
        // this JSON.
        prefsFavorites.edit().putString(KEY_FAVORITES, jsonListFavorites).apply();
    }

    /**
     * Shows the three text fields of each title in fixed fonts. It filters a private copy of the
     * titles against the shared snapshot.
     */
    public static class PrinevikListViewAdapter extends RecyclerView.Adapter<PrinevikListViewAdapter.ViewHolder> implements Filterable {
        /**
         * Public because the fragment reads it to map a swiped position to the title shown there.
         */
        public List<Title> titles;
        private final PrinevikListViewAdapter.OnItemClickListener listener;
        private final Typeface normalTextFace;
        private final Typeface aliasTextFace;
        private final Typeface arabicTextFace;

        @Override
        public PrinevikListViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prinevik_list_item_layout, parent, false);
            return new PrinevikListViewAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PrinevikListViewAdapter.ViewHolder holder, int position) {
            Title title = titles.get(position);
            holder.normalTitle.setText(title.getName());
            holder.normalTitle.setTypeface(normalTextFace);
            holder.aliasTitle.setText(title.getAlias());
            holder.aliasTitle.setTypeface(aliasTextFace);
            holder.arabicTitle.setText(title.getArabic());
            holder.arabicTitle.setTypeface(arabicTextFace);
            // The lambda captures the title bound at this moment, so a rebind after filtering
            // attaches the new title.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(title));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        interface OnItemClickListener {
            void onItemClick(Title title);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView normalTitle;
            private final TextView aliasTitle;
            private final TextView arabicTitle;

            ViewHolder(View itemView) {
                super(itemView);
                normalTitle = itemView.findViewById(R.id.qasida_label);
                aliasTitle = itemView.findViewById(R.id.qasida_alias);
                arabicTitle = itemView.findViewById(R.id.qasida_label_arabic);
            }
        }

        public PrinevikListViewAdapter(Context context, List<Title> titles, PrinevikListViewAdapter.OnItemClickListener listener) {
            // The adapter filters its own copy, so the lists it was given keep all their titles.
            this.titles = new ArrayList<>(titles);
            // Overwrites the static snapshot that every adapter shares, so the latest adapter
            // decides what a search can find.
            listTitlesSnapshot = new ArrayList<>(titles);
            this.listener = listener;
            notifyItemChanged(0, listTitlesSnapshot.size());
            // The fonts are loaded from assets each time an adapter is built, and the list is
            // rebuilt on every switch toggle.
            normalTextFace = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
            aliasTextFace = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
            arabicTextFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nefel.ttf");
        }

        @Override
        public Filter getFilter() {
            return prinevikFilter;
        }

        private final Filter prinevikFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<Title> filteredTitles = new ArrayList<>();
                // An empty or null query restores every title in the snapshot.
                if (query == null || query.length() == 0) {
                    filteredTitles.addAll(listTitlesSnapshot);
                } else {
                    // The query is lowercased and then trimmed, so "  BU " becomes "bu" and
                    // matches names starting with "bu" in any case.
                    String filterPattern = query.toString().toLowerCase().trim();
                    // Matching runs over the snapshot, so a shorter query finds again what a
                    // longer one hid. Matching is a lowercase prefix test on the name: "Bu"
                    // matches "Burda" but not "Al Burda".
                    for (Title title : listTitlesSnapshot) {
                        if (title.getName().toLowerCase().startsWith(filterPattern)) {
                            filteredTitles.add(title);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredTitles;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // titles is the adapter's own copy, so this clears and refills it in place.
                titles.clear();
                // results.values is untyped, so a raw cast is needed. It always holds the list
                // built in performFiltering.
                titles.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };

        public void removeAt(int position) {
            // The snapshot loses it too, so an emptied search does not bring it back.
            listTitlesSnapshot.remove(titles.remove(position));
            notifyItemRemoved(position);
        }
    }
}
