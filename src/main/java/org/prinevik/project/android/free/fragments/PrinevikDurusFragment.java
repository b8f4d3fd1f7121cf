/*
 * Shows one Qasida as an Arabic title, two tarjuman texts and a scrolling list of the Qasida's
 * texts laid out two per row, with a banner ad added at the bottom of the root view. newInstance
 * packs the title and texts into the arguments, onViewCreated reads them back and calls initViews,
 * and initViews builds everything once. The texts are split by index into an even list and an odd
 * list, and the nested adapter pairs item n of each list into row n. The AdView created in
 * initViews is released in onDestroy.
 */
package org.prinevik.project.android.free.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.utils.PrinevikUtils;

/**
 * {@link Fragment} subclass. used to display each "Qasida Text" in 3 parts :
 * "Qasida  Title", "SubTitle translation" and "Qasida text".
 */
public class PrinevikDurusFragment extends Fragment {
    private static final String TAG = "PrinevikDurusFragment";

    /**
     * Bundle keys shared by the arguments and the saved-state bundle, so either can refill the
     * same two fields.
     */
    public static final String ARG_TITLE_ARABIC = "titlearabic";
    public static final String LIST_ARABIC_TEXT = "listarabictxt";
    /**
     * Passed to getTarjumanText as the path for PrinevikUtils.getListTarjumanTexts.
     */
    private static final String FIRST_TARJUMAN = "first";
    private static final String LAST_TARJUMAN = "last";

    private String currentArabicTitle;
    /**
     * The Qasida texts in reading order; initViews needs it non-null, since it calls size() on it.
     */
    private List<String> listArabicTexts;

    /**
     * Created in initViews, so it stays null if the arguments were missing, which is why onDestroy
     * checks it.
     */
    private AdView mAdView;

    private Activity activity;

    public ListDurusTextAdapter mAdapter;

    /**
     * Texts at indexes 0, 2, 4… go to listTextsEven and 1, 3, 5… to listTextsOdd, so row n shows
     * texts 2n and 2n+1.
     */
    ArrayList<String> listTextsEven;
    ArrayList<String> listTextsOdd;

    /**
     * Each text is its lines joined by newlines.
     */
    String tarjumanFirstText;
    String tarjumanLastText;

    /**
     * The list is cast to ArrayList to go into the Bundle, so callers must pass an ArrayList or
     * the cast throws.
     */
    public static PrinevikDurusFragment newInstance(String titleArabic, List<String> listArabicTexts) {

        Bundle args = new Bundle();
        args.putString(PrinevikDurusFragment.ARG_TITLE_ARABIC, titleArabic);
        args.putStringArrayList(PrinevikDurusFragment.LIST_ARABIC_TEXT, (ArrayList<String>) listArabicTexts);
        PrinevikDurusFragment fragment = new PrinevikDurusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Values restored here are replaced in onViewCreated whenever arguments exist, and views
        // are only built from the arguments.
        if (savedInstanceState != null) {
            currentArabicTitle = savedInstanceState.getString(PrinevikDurusFragment.ARG_TITLE_ARABIC);
            listArabicTexts = savedInstanceState.getStringArrayList(PrinevikDurusFragment.LIST_ARABIC_TEXT);
        }

        // get the activity
        activity = getActivity();
        // Locks the hosting activity to portrait before the layout is inflated.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.durus_page_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // check for nulls
        final Bundle args = getArguments();
        // With no arguments, initViews never runs, leaving the title, texts, list and ad unset.
        if (args != null) {

            currentArabicTitle = args.getString(PrinevikDurusFragment.ARG_TITLE_ARABIC);
            listArabicTexts = args.getStringArrayList(PrinevikDurusFragment.LIST_ARABIC_TEXT);

            initViews(view);
        }
    }

    @Override
    public void onDestroy() {
        // Frees the banner's resources.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the whole screen from currentArabicTitle and listArabicTexts, so both must already be
     * read from the arguments.
     */
    private void initViews(View view) {
        Typeface arabicFace = Typeface.createFromAsset(activity.getAssets(),
                "fonts/xb_zar.ttf");

        TextView durusTitle = view.findViewById(R.id.durus_arabic_title);
        durusTitle.setTypeface(arabicFace);
        durusTitle.setText(currentArabicTitle);

        TextView tarjumanFirst = view.findViewById(R.id.tarjuman_first_id);
        TextView tarjumanLast = view.findViewById(R.id.tarjuman_last_id);

        // Both tarjuman texts are loaded synchronously on the calling thread before the list is
        // set up.
        tarjumanFirstText = getTarjumanText(FIRST_TARJUMAN);
        tarjumanLastText = getTarjumanText(LAST_TARJUMAN);

        SpannableString string = new SpannableString(tarjumanFirstText);
        // SPAN_INCLUSIVE_EXCLUSIVE allows a zero-length span, so an empty tarjuman text (null
        // list) still gets styled without an error.
        string.setSpan(new TextAppearanceSpan(activity, R.style.durusTextStyle), 0, tarjumanFirstText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tarjumanFirst.setText(string);
        tarjumanFirst.setTypeface(arabicFace);

        string = new SpannableString(tarjumanLastText);
        string.setSpan(new TextAppearanceSpan(activity, R.style.durusTextStyle), 0, tarjumanLastText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tarjumanLast.setText(string);
        tarjumanLast.setTypeface(arabicFace);

        // get the RclyclerView and set his attributes
        // Create a new adapter, layout manager and DefaultItemAnimator for the
        // RV.
        final RecyclerView durusList = view.findViewById(R.id.durusList);

        final LinearLayoutManager linearItems = new LinearLayoutManager(getActivity());

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();

        // The list's own size does not change with its content, so item changes do not trigger a
        // full relayout.
        durusList.setHasFixedSize(true);
        durusList.setItemAnimator(defaultItemAnimator);
        durusList.setLayoutManager(linearItems);

        listTextsEven = new ArrayList<>();
        listTextsOdd = new ArrayList<>();
        // Example: 5 texts give even [t0, t2, t4] and odd [t1, t3].
        for (int i = 0; i < listArabicTexts.size(); i++) {

            if (i % 2 == 0) {
                listTextsEven.add(listArabicTexts.get(i));
            } else {

                listTextsOdd.add(listArabicTexts.get(i));
            }
        }

        // There is one row per pair, rounded up, so 7 texts give 4 rows and the seventh text has
        // a row of its own. This count always equals listTextsEven.size(); the adapter gives the
        // last row of an odd count an empty second text.
        int listSize = (listArabicTexts.size() + 1) / 2;

        // Rows alternate transparent (even position) and colored (odd position); with an odd row
        // count the last row is transparent, so the last tarjuman view takes the colored
        // background. Example: 5 texts give 3 rows, ending transparent at position 2.
        if (listSize % 2 == 1) {
            tarjumanLast.setBackgroundColor(ContextCompat.getColor(activity, R.color.durus_back_even));
        }

        // The adapter keeps references to these lists rather than copies of their contents.
        mAdapter = new ListDurusTextAdapter(activity, listTextsEven, listTextsOdd, listSize);

        durusList.setAdapter(mAdapter);

        // Added as the last child of the root, which must be a ViewGroup for the cast to work.
        mAdView = new AdView(activity);

        // Find the Ad View and load the request.
        ((ViewGroup) view).addView(mAdView);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from these devices are served as test ads by the Mobile Ads SDK.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDevices.add("EF0BE5823F9A7B5EB5E6D630E622EEAD");

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        // Applied globally to the SDK before the request is built and loaded.
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdRequest adRequest;

        // The static flag on PrinevikMainActivity chooses between a default request and one with
        // the non-personalized extra.
        if (PrinevikMainActivity.loadBannerAds) {

            adRequest = new AdRequest.Builder().build();

        } else {

            // display a non personalized Ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        // Loading starts right away; the initialize callback above is not awaited.
        mAdView.loadAd(adRequest);
    }

    /**
     * Joins the returned lines with "\n" and no trailing newline, e.g. ["a", "b"] gives "a\nb"; a
     * null list gives "".
     */
    private String getTarjumanText(String path) {
        List<String> tarjumanList = PrinevikUtils.getListTarjumanTexts(getActivity(), path, "UTF-8");

        StringBuilder stringBuilder = new StringBuilder();
        if (tarjumanList != null) {
            for (int i = 0; i < tarjumanList.size(); i++) {

                String text = tarjumanList.get(i);

                // Only the last line skips the separator.
                if (i < tarjumanList.size() - 1) {

                    stringBuilder.append(text + "\n");
                } else {

                    stringBuilder.append(text);
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Draws row n from itemsEven[n] and itemsOdd[n], filling in an empty string when the odd list
     * runs short.
     */
    private static class ListDurusTextAdapter extends RecyclerView.Adapter<ListDurusTextAdapter.ViewHolder> {
        private String first;
        private String last;

        private final Typeface arabicTextFace;
        private final Context context;
        private final List<String> itemsEven;
        private final List<String> itemsOdd;
        private final int listSize;

        /**
         * The font is loaded once here and reused for every bound row.
         */
        public ListDurusTextAdapter(final Context context, final List<String> itemsEven,
                                    final List<String> itemsOdd,
                                    final int listCount) {
            this.context = context;
            this.itemsEven = itemsEven;
            this.itemsOdd = itemsOdd;
            this.listSize = listCount;

            arabicTextFace = Typeface.createFromAsset(context.getAssets(),
                    "fonts/xb_zar.ttf");
        }

        @Override
        public PrinevikDurusFragment.ListDurusTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.durus_item_layout, parent, false);
            return new PrinevikDurusFragment.ListDurusTextAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PrinevikDurusFragment.ListDurusTextAdapter.ViewHolder holder, int position) {

            // Rows alternate backgrounds by position: even rows transparent, odd rows in
            // durus_back_even.
            if (position % 2 == 0) {

                holder.cardView.setBackgroundColor(Color.TRANSPARENT);

            } else {

                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.durus_back_even));
            }

            String stringEven = itemsEven.get(position);
            // Only the last row of an odd text count reaches this fallback, e.g. row 2 of 5 texts
            // shows t4 and "".
            String stringOdd = position < itemsOdd.size() ? itemsOdd.get(position) : "";

            SpannableString spannableStringEven = new SpannableString(stringEven);
            SpannableString spannableStringOdd = new SpannableString(stringOdd);

            spannableStringEven.setSpan(new TextAppearanceSpan(context, R.style.durusTextStyle), 0, stringEven.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The zero-length span on an empty odd text is accepted because of the
            // inclusive-exclusive flag.
            spannableStringOdd.setSpan(new TextAppearanceSpan(context, R.style.durusTextStyle), 0, stringOdd.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.arabicTv_even.setText(spannableStringEven);
            holder.arabicTv_even.setTypeface(arabicTextFace);

            holder.arabicTv_odd.setText(spannableStringOdd);
            holder.arabicTv_odd.setTypeface(arabicTextFace);
        }

        @Override
        public int getItemCount() {
            // The row count comes from the constructor, not from the lists, so the even list must
            // hold at least listSize items.
            return listSize;
        }

        /**
         * Holds the row card and its two text views, looked up once per inflated row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            private final CardView cardView;
            private final TextView arabicTv_even;
            private final TextView arabicTv_odd;

            ViewHolder(View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.durus_row_id);
                arabicTv_even = itemView.findViewById(R.id.durus_arabic_text_even);
                arabicTv_odd = itemView.findViewById(R.id.durus_arabic_text_odd);
            }
        }

        /**
         * Ids equal positions.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
