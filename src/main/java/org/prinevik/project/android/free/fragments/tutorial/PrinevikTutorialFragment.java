/*
 * Shows one qasida as a scrolling list of verse rows (Arabic text, transcription, translation) and
 * plays one audio file per verse for the singer picked in a spinner, with a banner ad below.
 * onCreateView loads the text lists into the Qasida chosen through the main activity's static list
 * and position. onViewCreated then builds the views, in the order initQasidaUi → updateQasidaView
 * → updateQasidaListView, and wires the player buttons. Playback goes playCurrentPlayer →
 * loadMediaPlayer → startPlayer, whose completion listener advances through the verse range. The
 * methods share currentIndex, indexRow and a set of request flags, and the download dialog fills
 * the main activity's static download queue when audio is missing.
 */
package org.prinevik.project.android.free.fragments.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.prinevik.project.android.free.adapters.DownloadListFilesAdapter;
import org.prinevik.project.android.free.adapters.FileViewHolder;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.app.databinding.FragmentPrinevikTutorialBinding;
import org.prinevik.project.android.free.fragments.dialogs.QasidaSettingsDialog;
import org.prinevik.project.android.free.models.DownLoadFile;
import org.prinevik.project.android.free.models.Qasida;
import org.prinevik.project.android.free.models.QasidaViewRow;
import org.prinevik.project.android.free.models.Singer;
import org.prinevik.project.android.free.utils.AudioFilesDownloadManager;
import org.prinevik.project.android.free.utils.PrinevikUtils;

/**
 * Besides the ad, the player and the wake lock, it owns the current verse position and the from/to
 * range set through the settings dialog.
 */
public class PrinevikTutorialFragment extends Fragment
{
	private static final String TAG = "PrinevikTutorialFragment";

    /**
     * Tag given to the partial wake lock created in setScreenLock.
     */
    private static final String WAKE_TAG = "PrinevikApp::MyWakelockTag";

    /**
     * Set in onCreateView; every view lookup in initQasidaUi and the ad container depend on it, so
     * they must run after it.
     */
    private FragmentPrinevikTutorialBinding binding;

    private RecyclerView recyclerView;
    private ListTutorialViewAdapter listTutorialViewAdapter;

	private TextView qasidaNormalTitleTv;
	private TextView qasidaArabicTitleTv;
    private ImageView singerImage;

    private Spinner spSingers;
    private Context context;
	private Activity activity;

    private AdView mAdView;

	// Media player
    public MediaPlayer mPlayer;

	private ImageButton buttonPlay;

    /**
     * Compared with the main activity's currentPosition in updateQasidaView; -2 differs from any
     * list position, so a qasida opened at a valid position runs resetValues.
     */
    int savedPosition = -2;

	private String currentQasidaName =  ""; 
    private String currentQasidaFolder = "";
    private String currentQasidaSinger = "";

    /**
     * The same object as the entry in the main activity's static list; onCreateView stores the
     * text lists into it and the list view reads them back from it.
     */
    private Qasida currentQasida;
    /**
     * Describes the audio set missing for the current singer; built when no audio files are found
     * and passed to showDownloadDialog.
     */
    private DownLoadFile currentFile;

    private int currentQasidaSize;

    /**
     * singerIndex indexes this list, listFolders, listUrls and the qasida's singer list together;
     * all four are filled in the same loop.
     */
    private ArrayList<String> listSingers;
    private ArrayList<String> listFolders;
    private ArrayList<String> listUrls;

    private List<QasidaViewRow> listQasidaRows;
    private List<String> listArabicTexts;
    private List<String> listTranscriptTexts;
    private List<String> listTranslateTexts;

    // Keys to identify UI element saved's state
    public static final String ARG_CURRENT_INDEX = "currentindex";

    // Keys to identify the request codes of the dialogs.
    public static final int DIALOG_FRAGMENT_SETTING = 1;

    /**
     * Zero-based verse index of the first displayed row, so row r stands for verse newIndex + r.
     */
    private int newIndex;
    /**
     * Zero-based verse index into the text and audio lists; restored from the saved state when
     * present.
     */
    private int currentIndex = 0;
    /**
     * One-based inclusive range of verses to show and play; the default 1..maxIndex covers the
     * whole qasida.
     */
    private int firstIndex = 1;
    private int lastIndex;
    /**
     * Position of the current verse within the displayed rows, kept in step with currentIndex when
     * both move.
     */
    private int indexRow = 0;
    /**
     * Number of verses, taken from the size of the Arabic text list.
     */
    private int maxIndex;
    private int singerIndex = 0;

    // Audio availability and download dialog vars
    private boolean isAudioAvailable = false;
    /**
     * When true, a play attempt without audio opens the download dialog; the dialog's cancel
     * button turns it off.
     */
    private boolean showDownloadDialog = false;
    
    // System control player vars
    private boolean resetPlayer = true;
    /**
     * True when the user picked the verse (row tap, previous, next); the completion listener then
     * stops after that verse instead of moving to the next one.
     */
    private boolean manualControl = false;
    /**
     * When true, reaching the end of the range wraps to its first verse and keeps playing; set
     * from the options dialog.
     */
    private boolean loopingPlayer = false;
    /**
     * Drives the play/pause icon through updateButtonPlay.
     */
    private boolean playerPaused = true;
    /**
     * True after the player was stopped by pause or lifecycle; loadMediaPlayer then re-prepares
     * and restarts the current source instead of loading the file at currentIndex, and the
     * completion listener does not advance.
     */
    private boolean pauseRequested = false;
    /**
     * Set by stopCurrentPlayer and cleared by loadMediaPlayer; while true, a completion does not
     * advance to the next verse.
     */
    private boolean stopRequested = false;

    /**
     * Passed to each new list adapter to show or hide the transcription and translation lines.
     */
    private boolean showTranscription = true;
    private boolean showTranslation = true;

    /**
     * Locale label and the placeholder text used as a row's translation when no translation list
     * exists.
     */
    private String labelFeaturing;
    private String errorTranslation;

    private List<String> listAudioFiles;
   
    public DialogFragment settingDialog;
    
	// Set while audio files are being downloaded
	public boolean downloading = false;

    /**
     * Loads the Arabic, transcription and translation texts from folders under the qasida path and
     * stores them into the current Qasida before any view is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Initialize fields from saved state.
        if (savedInstanceState != null)
        {
            currentIndex = savedInstanceState.getInt(ARG_CURRENT_INDEX);
        }

        // The activity is needed for assets, dialogs and button lookups; the application context
        // is used for text loading and ad sizing.
        activity = getActivity();
        context = activity.getApplicationContext();

        binding = FragmentPrinevikTutorialBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Requires the main activity's static list and currentPosition to be set before this
        // fragment is created.
        currentQasida = PrinevikMainActivity.listPrinevik.get(PrinevikMainActivity.currentPosition);

        String qasidaFolder = currentQasida.getQasidaFolder();

        String arabicTextFolder = PrinevikUtils.qasidaPath + qasidaFolder + File.separator + "Arabic";
        String transcriptTextFolder = PrinevikUtils.qasidaPath + qasidaFolder + File.separator + "Trans";
        // The translation folder and its charset both come from the main activity's current
        // locale.
        String translateTextFolder = PrinevikUtils.qasidaPath + qasidaFolder + File.separator + PrinevikMainActivity.currentLocale.getFolder();

        listArabicTexts = PrinevikUtils.getListQasidaTexts(context, arabicTextFolder, "UTF-8");
        // Both end values equal the verse count, so the default range ends at the last verse.
        lastIndex = maxIndex = listArabicTexts.size();

        listTranscriptTexts = PrinevikUtils.getListQasidaTexts(context, transcriptTextFolder, "UTF-8");
        currentQasida.setListQasidaTexts(listArabicTexts);
        // This call can return null, as the check below shows; each row then shows
        // errorTranslation instead of a translated line.
        listTranslateTexts = PrinevikUtils.getListQasidaTexts(context, translateTextFolder, PrinevikMainActivity.currentLocale.getCharset());

        currentQasida.setListQasidaTranscriptTexts(listTranscriptTexts);
        if (listTranslateTexts != null)
        {
            currentQasida.setListQasidaTranslateTexts(listTranslateTexts);
        }

        labelFeaturing = PrinevikMainActivity.currentLocale.getLabelFeaturing();
        errorTranslation = PrinevikMainActivity.currentLocale.getLabelTranslation();
        
        return rootView;
    }

    /**
     * Builds the qasida UI first, because the ad setup and the player buttons depend on views it
     * creates, then hides the main activity's chrome and loads a banner ad.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here, after the binding exists; it also fills the list and wires the player
        // buttons.
        initQasidaUi();

        // Hide action bar of the main activity
        PrinevikMainActivity.actionBar.hide();

        // Hide bio fab button 
        PrinevikMainActivity.fabBio.setVisibility(View.INVISIBLE);

        // Start banner Ad
        FrameLayout adContainerView = binding.adViewContainer;

        // Create a new ad view.
        mAdView = new AdView(activity);
        // A fresh AdView is created for each view and destroyed in onDestroy.
        mAdView.setAdUnitId(activity.getResources().getString(R.string.ad_banner_unit_id));

        // Add the new ad view to the container.
        adContainerView.addView(mAdView);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // These IDs are registered as test devices in the request configuration below.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDevices.add("4D400FDFA7EACE68F4011DD98075DD15");
        testDevices.add("3C2890333E19291F5BDAA523DA1B0F30");
        testDevices.add("EF0BE5823F9A7B5EB5E6D630E622EEAD");
        testDevices.add("2AD8F6CA20A8589AC194B44DAF2866E8");
        testDevices.add("83E04A176F41D2B818800A88B6EBE498");

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        // Set before loadAd below, so the test-device setting applies to this request.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Request an anchored adaptive banner sized to the screen width.
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        AdRequest adRequest;
        // The flag chooses between a plain request and one carrying AdMob network extras.
        if (PrinevikMainActivity.loadBannerAds)
        {
            adRequest = new AdRequest.Builder().build();
        }
        else
        {
            Bundle extras = new Bundle();
            // Request non-personalized ads in a collapsible banner
            extras.putString("npa", "1");
            extras.putString("collapsible", "bottom");
            adRequest = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        }
        // The ad size must be set before this call, which is why setAdSize comes first.
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

	/**
	 * Clears any pause state left by onStop, so the next play loads the file at currentIndex
	 * again, and shows the play icon before scrolling back to the current row.
	 */
	@Override
	public void onResume() 
    { 
		super.onResume();
        
		// Without this, loadMediaPlayer would try to re-prepare the player that onStop stopped.
		pauseRequested = false;
	    if (!playerPaused) 
        {
	        playerPaused = true; 
	    }
	    
	    updateButtonPlay();
        
        // Needs the adapter, which updateQasidaListView created during onViewCreated.
        setListViewSelection();
	}
	
	/**
	 * Releases the wake lock whenever the fragment leaves the foreground.
	 */
	@Override
	public void onPause() 
    {
        setScreenLock(false);
        
		super.onPause();
	}
	
	/**
	 * Stops playback that is still running and marks it as a pause so the completion listener does
	 * not advance; onResume later clears that mark.
	 */
	@Override
	public void onStop() 
    { 
        if (mPlayer != null && mPlayer.isPlaying()) 
        {
			mPlayer.stop();
			
			setScreenLock(false);

            pauseRequested = true;
		}
	     
		super.onStop();
	}

	@Override
	public void onDetach() 
    {
		super.onDetach();
	}

    /**
     * Releases the player's native resources and the ad view before the fragment goes away.
     */
    @Override
    public void onDestroy()
    {
        if (mPlayer != null) 
        {
            mPlayer.release();
            mPlayer = null;
        }
        
        if (mAdView != null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Computes the banner width in density-independent pixels from the full display width.
     */
    private AdSize getAdSize() 
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels divided by density gives dp; for example 1080 px at density 2.75 gives 392 dp,
        // truncated by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

	/**
	 * Copies the qasida's texts and singer lists into fields, updates titles, singer image and
	 * spinner, replaces the player, and rebuilds the verse list. It needs initQasidaUi to have
	 * assigned the views first.
	 */
	public void updateQasidaView(Qasida qasida, String labelFeature, String translateFeature, boolean reset)
	{
	    currentQasidaName = qasida.getName();
	    currentQasidaFolder = qasida.getQasidaFolder();
	    currentQasidaSize = qasida.getQasidaSize();

	    listArabicTexts = qasida.getListQasidaTexts();
	    listTranscriptTexts = qasida.getListQasidaTranscriptTexts();
	    listTranslateTexts = qasida.getListQasidaTranslateTexts();

        ArrayList<String> singers = new ArrayList<>();
        ArrayList<String> folders = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
	    // Builds the three parallel lists in singer order, so one index selects a singer's name,
	    // folder and URL.
	    for (Singer singer: qasida.getQasidaSingerList())
	    {
            singers.add(singer.getName());
            folders.add(singer.getFolder());
            urls.add(singer.getUrl());
	    }
        this.listSingers = singers;
        this.listFolders = folders;
        this.listUrls = urls;
        // singerIndex must be below the singer count, or get throws IndexOutOfBoundsException.
        String singerFolder = listFolders.get(singerIndex);

        errorTranslation = translateFeature;
        labelFeaturing = labelFeature;
	    resetPlayer = reset;

	    pauseRequested = true;
	    
	    qasidaNormalTitleTv.setText(currentQasidaName);
	    qasidaArabicTitleTv.setText(qasida.getArabicName());

        updateSingerImage(singerFolder);
        // Setting the adapter can fire the spinner's selection listener; that listener only acts
        // when the position differs from singerIndex.
        populateSingers(spSingers, listSingers);

        // A recreated view replaces the player of the earlier one, which is released first.
        if (mPlayer != null) mPlayer.release();
        // A new player starts idle; startPlayer resets it and sets the data source before playing.
        mPlayer = new MediaPlayer();
        
		if (savedPosition != PrinevikMainActivity.currentPosition)
		{
			resetValues();
		}
		
        // A null result means no audio exists yet for this qasida and singer.
        listAudioFiles = PrinevikUtils.getQasidaAudioFiles(activity, currentQasidaFolder, listFolders.get(singerIndex), singerIndex);
        if (listAudioFiles == null)
        {
	        // Builds the download description for the missing audio set, preselected so it is
	        // always part of the request.
	        currentQasidaFolder = qasida.getQasidaFolder();
            currentQasidaSinger = listSingers.get(singerIndex);
	        currentFile = new DownLoadFile();
	        currentFile.setQasidaName(currentQasidaName);
	        currentFile.setFolderName(currentQasidaFolder);
            currentFile.setNbFiles(currentQasidaSize);
			currentFile.setQasidaSinger(qasida.getQasidaSingerList().get(singerIndex).getName());
            currentFile.setSingerFolder(qasida.getQasidaSingerList().get(singerIndex).getFolder());
            currentFile.setDownloadUrl(qasida.getQasidaSingerList().get(singerIndex).getUrl());
	        currentFile.setSelected(true);
        }
        else
        {
            isAudioAvailable = true;
            showDownloadDialog = false;
        }
        
        // Update qasida list view
        updateQasidaListView(currentQasida, firstIndex, lastIndex, false);
        
	}

    /**
     * Sets typefaces and titles, wires the singer spinner, and prepares the RecyclerView. It then
     * fills the view for the current qasida and wires the player buttons. The layout manager is
     * set before updateQasidaView runs because setListViewSelection scrolls through it.
     */
    private void initQasidaUi()
	{
		Typeface typeItalic = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Italic.ttf");
		Typeface typeArabic = Typeface.createFromAsset(activity.getAssets(), "fonts/xb_zar.ttf");

        // Singer Image
        singerImage = binding.singerImg;

		// Initialize normal title
		qasidaNormalTitleTv = binding.qasidaLabelTitle;
		qasidaNormalTitleTv.setTypeface(typeItalic);

		// Initialize Arabic title
		qasidaArabicTitleTv = binding.qasidaArabicTitle;
		qasidaArabicTitleTv.setTypeface(typeArabic);

        // Initialize the feature label
		TextView qasidaFeaturingLabel = binding.qasidaLabelFeature;
		qasidaFeaturingLabel.setTypeface(typeItalic);
		qasidaFeaturingLabel.setText(getResources().getText(R.string.label_feature));
        
		buttonPlay = binding.buttonPlay;

		// Initialize Spinner singers
        spSingers = binding.spQasidaSinger;
        spSingers.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    // Only a real change of singer acts: it updates the image and looks up that
                    // singer's audio, preparing a download description and re-enabling the
                    // download prompt when none is found.
                    public void onItemSelected(@NonNull AdapterView<?> parent, View view, int pos, long id)
                    {
                        if (singerIndex != pos) {
                            singerIndex = pos;
                            // The next play loads the new singer's file, not the paused one.
                            pauseRequested = false;
                            currentQasidaSinger = listSingers.get(singerIndex);
                            String singerFolder = listFolders.get(singerIndex);
                            String singerUrl = listUrls.get(singerIndex);

                            updateSingerImage(singerFolder);
                            listAudioFiles = PrinevikUtils.getQasidaAudioFiles(activity, currentQasidaFolder, singerFolder, singerIndex);
                            if (listAudioFiles == null) {
                                currentFile = new DownLoadFile();
                                currentFile.setQasidaName(currentQasidaName);
                                currentFile.setFolderName(currentQasidaFolder);
                                currentFile.setNbFiles(currentQasidaSize);
                                currentFile.setQasidaSinger(currentQasidaSinger);
                                currentFile.setSingerFolder(singerFolder);
                                currentFile.setDownloadUrl(singerUrl);
                                currentFile.setSelected(true);
                                showDownloadDialog = true;
                                isAudioAvailable = false;
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView)
                    {
                        return;
                    }
                });

        // RecyclerView listQasidaTexts creation
        recyclerView = binding.listQasidaTexts;
        // Rows do not change the RecyclerView's own size, so a fixed size saves layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

		// Initialize the current qasida view
		updateQasidaView(currentQasida, labelFeaturing, errorTranslation, resetPlayer);
		// The player buttons are looked up through the activity, so they must exist in its view
		// hierarchy; a missing one gives null and setOnClickListener throws NullPointerException.
		addMediaPlayer();
	}
	
	/**
	 * Builds one row per verse from first to last, where first and last are one-based and
	 * inclusive, then installs a new adapter. For example, first 3 and last 7 give newIndex 2 and
	 * rows for verses 2..6. With clear set, the position moves to the first verse of the range.
	 * last must not exceed the size of each text list.
	 */
	private void updateQasidaListView (Qasida q, int first, int last, boolean clear)
	{
		// Convert index to position list
		newIndex = first - 1;
		
		// Clear history index
		if (clear)
		{
			currentIndex = newIndex;
			indexRow = 0;
		}

        // The adapter takes the display flags in its constructor, so any change to them needs this
        // rebuild.
        listQasidaRows = new ArrayList<>();
		for (int i = newIndex; i < last; i++)
		{
			QasidaViewRow qsdRow = new QasidaViewRow();
			qsdRow.setArabicText(q.getListQasidaTexts().get(i));
			qsdRow.setTranscriptText(q.getListQasidaTranscriptTexts().get(i));

			// A null translation list puts the placeholder text in every row.
			if (listTranslateTexts != null) {
                qsdRow.setTranslateText(q.getListQasidaTranslateTexts().get(i));
			} else {
                qsdRow.setTranslateText(errorTranslation);
			}

            listQasidaRows.add(qsdRow);
		}
		
		// A row tap stops running playback when needed, moves to the tapped verse as a manual
		// choice and plays it.
		listTutorialViewAdapter = new ListTutorialViewAdapter(activity, listQasidaRows, showTranscription, showTranslation, qsdRow -> {
            // we are selecting a new row
            int selectedIndex = listQasidaRows.indexOf(qsdRow);
            if (currentIndex != selectedIndex) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    // we stop the current player to play the selected file
                    stopCurrentPlayer();
                }
            }

            // Converts the row position to a verse index; with first 3 (newIndex 2), tapping row 2
            // gives currentIndex 4.
            currentIndex = newIndex + selectedIndex;
            indexRow = selectedIndex;
            manualControl = true;
            // Cleared so the tapped verse's file is loaded rather than the stopped source
            // re-prepared.
            pauseRequested = false;
            playCurrentPlayer();
        });

		// Set adapter to listView
		recyclerView.setAdapter(listTutorialViewAdapter);
		
		setListViewSelection();
    }

    private void populateSingers(Spinner spinner, ArrayList<String> singers)
    {
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, R.layout.singer_spin_item,
                singers);
        spinnerAdapter.setDropDownViewResource(R.layout.singers_drop_layout);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Looks up the image by the singer's folder and falls back to the "qasida" entry; if neither
     * exists the current image stays.
     */
    private void updateSingerImage(String singerFolder)
    {
        Integer imageId = PrinevikUtils.singersImagesMap.get(singerFolder);
        if (imageId == null)
        {
            imageId = PrinevikUtils.singersImagesMap.get("qasida");
        }
        if (imageId != null)
        {
            singerImage.setImageResource(imageId);
        }
    }

    /**
     * Assigned in initQasidaUi and used by setListViewSelection for smooth scrolling.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Smoothly scrolls so the row at indexRow snaps to the top, then moves the highlight to it. It
     * needs the adapter to exist already.
     */
    private void setListViewSelection()
    {
		RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
			@Override protected int getVerticalSnapPreference() {
				return LinearSmoothScroller.SNAP_TO_START;
			}
		};

		smoothScroller.setTargetPosition(indexRow);
		mLayoutManager.startSmoothScroll(smoothScroller);

        listTutorialViewAdapter.updateAdapterView(indexRow);
    }
	
	private void updateButtonPlay()
	{
	    if (playerPaused) 
        {
	        buttonPlay.setImageResource(R.drawable.btn_play_selector);
		} 
        else 
        {
	        buttonPlay.setImageResource(R.drawable.btn_pause_selector);
        }
	}
	
	/**
	 * Only when resetPlayer is set does it restore the full range, clear the play flags and set
	 * download state from listAudioFiles. It always clears resetPlayer and releases the wake lock,
	 * so a second call changes nothing but the lock.
	 */
	private void resetValues()
	{
        if (resetPlayer)
        {
            // Initialize to default values 
            currentIndex = 0;
            indexRow = 0;
            firstIndex = 1;
            // The range is rebuilt from the text list, so it covers every verse again.
            maxIndex = listArabicTexts.size();
            lastIndex = maxIndex;
            loopingPlayer = false;
            manualControl = false;
            playerPaused = true;
            pauseRequested = false;
            stopRequested = false;
            if (listAudioFiles == null)
			{
                showDownloadDialog = true;
                isAudioAvailable = false;
			}
			else
			{
                isAudioAvailable = true;
                showDownloadDialog = false;
			}
		    downloading = false;
            updateButtonPlay();
        }
        resetPlayer = false;

        setScreenLock(false);
    }
    
    /**
     * Wires options, play/pause, stop, previous, next, settings and reset buttons to the shared
     * position and flags.
     */
    private void addMediaPlayer()
    {
		ImageButton buttonStop = activity.findViewById(R.id.button_stop);
		ImageButton buttonPrev = activity.findViewById(R.id.button_prev);
		ImageButton buttonNext = activity.findViewById(R.id.button_next);
		ImageButton buttonSet = activity.findViewById(R.id.button_setting);
		ImageButton buttonRestart = activity.findViewById(R.id.button_reset);
        ImageButton buttonOptions = activity.findViewById(R.id.options_button);

        buttonOptions.setOnClickListener(v -> {
            showOptionsDialog();
        });

		// button play and pause
		buttonPlay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
	            // While playing, this stops the player and marks a pause; the next press restarts
	            // that same verse from the beginning through loadMediaPlayer, because a stopped
	            // MediaPlayer must be prepared again.
	            synchronized (this) 
	            {
	            	if (mPlayer != null && mPlayer.isPlaying())
					{
                        pauseRequested = true;
	            		mPlayer.stop();
	            		playerPaused = true;
	            		updateButtonPlay();
                        
                        setScreenLock(false);
	            	} 
	            	else 
	            	{
                        // A press of play resumes automatic advancing through the range.
                        manualControl = false; 
		                playCurrentPlayer();
	            		playerPaused = false;
	            	}
	            }
			}
		});
                 
		// button stop
		buttonStop.setOnClickListener(view -> {
            if (mPlayer != null && mPlayer.isPlaying())
            {
                mPlayer.stop();
            }
            manualControl = false;
            resetPlayer = false;
            stopCurrentPlayer();
        });
        
		// button prev
		buttonPrev.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{  
	            synchronized (this) 
	            {
	            	manualControl = true;
					// Moves back only while above the range's first verse; there is no wrap at the
					// start.
					if (currentIndex > firstIndex-1)
					{
			            if (mPlayer != null && mPlayer.isPlaying())
						{
			            	mPlayer.stop();
			            }
						currentIndex--;
                        indexRow--;
                        // A chosen verse is loaded, not the paused one.
                        pauseRequested = false;
						
						// Shows the play icon until startPlayer switches it to pause once the new
						// verse starts.
						playerPaused = true;
						updateButtonPlay();
		                
		                playCurrentPlayer();
					}
	            }
			}
		});
    
		// button next 
		buttonNext.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
	            synchronized (this) 
	            {
	            	manualControl = true;
		            if (mPlayer != null && mPlayer.isPlaying()) 
					{
		            	mPlayer.stop();
		            }
					currentIndex++;
                    indexRow++;
                    pauseRequested = false;
					// Past the last verse of the range it wraps to the first; with first 1 and
					// last 10, index 10 becomes 0 and the row becomes 0.
					if (currentIndex == lastIndex) 
					{
						currentIndex = firstIndex - 1;
						indexRow = 0;
					}
					
					playerPaused = true;
					updateButtonPlay();
	                
	                playCurrentPlayer();
	            }
			}
		});       
       
		// show setting dialog and change listener
		buttonSet.setOnClickListener(view -> {
            showDialogSettings();
        });

 		// button reset
		buttonRestart.setOnClickListener(view -> {
            // Restores the whole-qasida range and defaults, then rebuilds the list from its first
            // verse.
            if (mPlayer != null && mPlayer.isPlaying())
            {
                mPlayer.stop();
            }
            resetPlayer = true;
            resetValues();
            updateQasidaListView(currentQasida, firstIndex, lastIndex, true);
        });
    }
    
    /**
     * Plays the verse at currentIndex if audio exists. Otherwise it checks storage again under a
     * name formed from the qasida folder, an underscore and the singer folder. If nothing is found
     * and prompting is enabled, it reports a queued or running download, or opens the download
     * dialog.
     */
    public void playCurrentPlayer()
    {
    	// Check if audio files of current qasida are available
        if (isAudioAvailable)
		{
			loadMediaPlayer();
		}
		else
		{
			listAudioFiles = PrinevikUtils.getListAudioFiles(activity, currentQasidaFolder + "_" + listFolders.get(singerIndex));
			if (listAudioFiles != null)
			{
				isAudioAvailable = true;
                downloading = false;
				showDownloadDialog = false;
				loadMediaPlayer();
			}
			else if (showDownloadDialog)
			{
				// The waiting message applies when this very file is already queued while a
				// download runs.
				if (PrinevikMainActivity.listFilesToDownload.contains(currentFile) && PrinevikUtils.isDownloadProcessing())
				{
					Toast.makeText(activity, activity.getResources().getString(R.string.dl_waiting), Toast.LENGTH_SHORT).show();
				}
				else if (PrinevikUtils.isDownloadProcessing())
				{
					Toast.makeText(activity, activity.getResources().getString(R.string.dl_processing), Toast.LENGTH_SHORT).show();
				}
				else
				{
					playerPaused = true;
					updateButtonPlay();
				
					showDownloadDialog(currentFile);
				}
			}
		}
    }
    
	/**
	 * Clears the stop request, then either restarts the stopped source from its beginning or loads
	 * the file for currentIndex.
	 */
	private void loadMediaPlayer()
	{
		setListViewSelection();
    	
		stopRequested = false;
		
    	if (pauseRequested)
		{
			pauseRequested = false;
	        try 
	        {
				// A stopped MediaPlayer must be prepared again before start; seekTo(0) makes the
				// verse restart from its beginning.
				mPlayer.prepare();
				mPlayer.seekTo(0);
				mPlayer.start();
				buttonPlay.setImageResource(R.drawable.btn_pause_selector);

				setScreenLock(true);
	        } 
	        catch(IllegalStateException | IOException e) 
			{
				Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
			}
		} 
		else
		{
            startPlayer();
		}
	}
	
	/**
	 * Loads the audio file at currentIndex and plays it, holding the wake lock during playback. It
	 * installs a completion listener that chains to the next verse.
	 */
	private void startPlayer()
	{
        try{
            // A currentIndex beyond the audio list throws IndexOutOfBoundsException, caught below
            // as a no-audio message.
            String audioPath = listAudioFiles.get(currentIndex);

            if (audioPath != null)
            {
                try
                {
                    if (mPlayer != null)
                    {
                        // reset returns the player to idle so a new data source can be set
                        // whatever state it was in; prepare runs synchronously.
                        mPlayer.reset();
                        mPlayer.setDataSource(audioPath);
                        mPlayer.prepare();
                        mPlayer.start();

                        buttonPlay.setImageResource(R.drawable.btn_pause_selector);

                        pauseRequested = false;

                        setScreenLock(true);

                        // Runs only when a file finishes on its own; stop does not trigger it.
                        // With no pause or stop request and automatic mode, it advances, wraps at
                        // the range end and continues only if looping. In manual mode it stops
                        // after one verse.
                        mPlayer.setOnCompletionListener(mediaPlayer -> {
                            // Dismiss screen lock wakelock
                            setScreenLock(false);

                            // When player is not on pause or stop mode
                            if (!(pauseRequested || stopRequested))
                            {
                                if (!manualControl)
                                {
                                    currentIndex++;
                                    indexRow++;

                                    // Check if the currentIndex is the last one
                                    if (currentIndex == lastIndex)
                                    {
                                        currentIndex = firstIndex - 1;
                                        indexRow = 0;
                                        setListViewSelection();

                                        if (loopingPlayer)
                                        {
                                            playCurrentPlayer();
                                        } else {
                                            playerPaused = true;
                                            updateButtonPlay();
                                        }
                                    }
                                    else
                                    {
                                        // Switches the icon to play; startPlayer switches it back
                                        // to pause once the next verse starts.
                                        playerPaused = true;

                                        updateButtonPlay();

                                        playCurrentPlayer();
                                    }
                                }
                                else
                                {
                                    playerPaused = true;

                                    updateButtonPlay();
                                }
                            }
                        });
                    }
                }
                catch(IllegalStateException | IOException e) {
                    Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
                }
            }
            else
            {
                Log.d(TAG, "No path to audio file ...");
            }
        }
        catch(IndexOutOfBoundsException e)
        {
            Toast.makeText(activity, R.string.no_audio_file, Toast.LENGTH_SHORT).show();
        }

	}
	
	/**
	 * With resetPlayer set, the position goes back to the first verse of the range; otherwise it
	 * stays. It then scrolls, blocks automatic advancing and releases the wake lock.
	 */
	private void stopCurrentPlayer()
	{
        synchronized (this) 
        {
            if (resetPlayer)
			{
                currentIndex = firstIndex - 1;
                indexRow = currentIndex;
			}
            
            setListViewSelection();
            
			stopRequested = true;
			playerPaused = true;
			
			updateButtonPlay();

            setScreenLock(false);
        }
	}
   
	// Player Alert
    private void showDownloadDialog(final DownLoadFile dlFile)
    {
		// The dialog theme is set on the activity before the builder is created from it.
		activity.setTheme(R.style.qasidaDialogStyle);
        final AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
        
		LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dl_files_dialog_layout, null);
        
        TextView confirmTxt = dialoglayout.findViewById(R.id.dl_msg_label);
        confirmTxt.setText(R.string.dl_message);
        
        // Check if external SD card exists
        RelativeLayout extLayout = dialoglayout.findViewById(R.id.to_external_sd);
        CheckBox extCheckbox = dialoglayout.findViewById(R.id.to_external_cbx);

		if (PrinevikUtils.isExternalStorageAvailable(activity))
		{
	        extLayout.setVisibility(View.VISIBLE);
        }
        
        // The shared queue is reset so it holds only the requested file before extra selections
        // are added.
        if (!PrinevikMainActivity.listFilesToDownload.isEmpty())
        {
        	PrinevikMainActivity.listFilesToDownload.clear();
        }
        PrinevikMainActivity.listFilesToDownload.add(dlFile);


        final List<DownLoadFile> listDlFiles = new ArrayList<>();
        listDlFiles.add(0, dlFile);

        Qasida q = currentQasida;

        int posIdx = 0;
        for (Singer singer: q.getQasidaSingerList())
        {
            // Skips the requested singer, or any singer whose audio is already present; the &&
            // binds tighter than the ||.
            if (q.getName().equals(dlFile.getQasidaName()) &&
                    singer.getName().equals(dlFile.getQasidaSinger()) ||
                    PrinevikUtils.checkAudioFiles(activity, q.getQasidaFolder(), singer.getFolder(), q.getQasidaSingerList().indexOf(singer)))
            {
				continue;
            }

            DownLoadFile dlFileItem = new DownLoadFile();
            dlFileItem.setQasidaName(q.getName());
            dlFileItem.setFolderName(q.getQasidaFolder());
            dlFileItem.setQasidaSinger(singer.getName());
            dlFileItem.setSingerFolder(singer.getFolder());
            dlFileItem.setDownloadUrl(singer.getUrl());
            dlFileItem.setNbFiles(q.getQasidaSize());

            // Entries of the same qasida are inserted right after the requested file, in singer
            // order; other entries go to the end.
            if (dlFileItem.getQasidaName().equals(dlFile.getQasidaName()))
            {
                posIdx++;
                listDlFiles.add(posIdx, dlFileItem);
            }
            else
            {
				listDlFiles.add(dlFileItem);
			}
        }

        DownloadListFilesAdapter adapter = new DownloadListFilesAdapter(getActivity(), listDlFiles, dlFile.getQasidaName(), dlFile.getQasidaSinger(), (fileItem, view) -> {
            FileViewHolder holder = (FileViewHolder) view.getTag();

            String qsdName = dlFile.getQasidaName();
            String qsdSinger = dlFile.getQasidaSinger();

            // The requested set stays checked; only the extra entries toggle.
            if (!(fileItem.getQasidaName().equals(qsdName) && fileItem.getQasidaSinger().equals(qsdSinger)))
            {
                fileItem.toggleChecked();
            }
            holder.cbSelected.setChecked(fileItem.isSelected());
        });

        RecyclerView recyclerView = dialoglayout.findViewById(R.id.list_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Set the view and the icon
        alt_bld.setView(dialoglayout);
        alt_bld.setIcon(R.drawable.ic_dialog_dl);
        
        // Add the set title
        alt_bld.setTitle(R.string.dialog_dl_title)
        
        // Set the action buttons
		.setPositiveButton(R.string.dl_yes, (dialog, id) -> {
			for (DownLoadFile dlFile1: listDlFiles)
			{
				// Adds checked entries that are not already queued, so the requested file is not
				// added twice.
				if (dlFile1.isSelected() && !PrinevikMainActivity.listFilesToDownload.contains(dlFile1))
				{
					PrinevikMainActivity.listFilesToDownload.add(dlFile1);
				}
			}
            PrinevikMainActivity.saveToExtSD = extCheckbox.isChecked();
			downloadAudioFiles();
            dialog.dismiss();
        }).setNegativeButton(R.string.dl_no, (dialog, id) -> {
            // Cancel Selection
            if (PrinevikMainActivity.listFilesToDownload != null && !PrinevikMainActivity.listFilesToDownload.isEmpty())
            {
                PrinevikMainActivity.listFilesToDownload.clear();
            }

            showDownloadDialog = false;
            dialog.dismiss();
        });
         
        final AlertDialog alert = alt_bld.create();
        alert.show();
    }

	/**
	 * Starts a new download manager stored in a static field of the main activity when the device
	 * is online; otherwise shows the connection error dialog.
	 */
	private void downloadAudioFiles()
	{
		if (PrinevikUtils.isConnectedToInternet(activity))
		{
		    downloading = true;

            // To save audio files to external SD card
            PrinevikMainActivity.audioDlManager = new AudioFilesDownloadManager(activity, PrinevikMainActivity.saveToExtSD);
            PrinevikMainActivity.audioDlManager.execute();
		}
		else
		{
            PrinevikUtils.showConnectionErrorDialog(activity);
		}
	}

    // Kept across calls so that a held lock can be released
    private PowerManager.WakeLock mWakeLock;

    /**
     * Holds or releases a partial wake lock, which keeps the CPU running during playback. It is
     * created once and is not reference counted, so repeated acquires are undone by one release.
     */
    private void setScreenLock(boolean lock)
    {
        if (mWakeLock == null)
        {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_TAG);
            mWakeLock.setReferenceCounted(false);
        }
        
        if (lock)
	    {
            // The timeout is 10 * 60 * 1000 ms = 600000 ms, so the lock lapses after ten minutes
            // even if never released.
            mWakeLock.acquire(10*60*1000L);
        } else {
	        if (mWakeLock.isHeld()) 
	        {
	            mWakeLock.release();
	        }
        }
    }

    /**
     * Lets the user toggle the transcription and translation lines and looping; OK applies the
     * choices and rebuilds the list so the new adapter uses them.
     */
    private void showOptionsDialog()
    {
        activity.setTheme(R.style.dialogStyle);
        final AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.learning_options_layout, null);

        CheckBox transCheckbox = dialogLayout.findViewById(R.id.transcript_check_id);
        transCheckbox.setChecked(showTranscription);

        CheckBox translateCheckbox = dialogLayout.findViewById(R.id.translate_check_id);
        translateCheckbox.setChecked(showTranslation);

        CheckBox loopingCheckbox = dialogLayout.findViewById(R.id.loop_check_id);
        loopingCheckbox.setChecked(loopingPlayer);

        TextView titleTxt = new TextView(activity);
        titleTxt.setText(R.string.options_title);
        titleTxt.setPadding(10, 10, 10, 20);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setTextColor(Color.BLACK);
        titleTxt.setTextSize(20);

        alt_bld
            .setView(dialogLayout)
            .setCustomTitle(titleTxt)
            .setPositiveButton("OK", (dialog, id) -> {
                showTranscription = transCheckbox.isChecked();
                showTranslation = translateCheckbox.isChecked();
                loopingPlayer = loopingCheckbox.isChecked();
                updateQasidaListView(currentQasida, firstIndex, lastIndex, false);
            })
            .setNegativeButton(R.string.cancel_text, (dialog, id) -> {
                // User cancelled the dialog.
            });
        
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    /**
     * Opens the range dialog with the current range and the verse count; its result arrives in
     * onActivityResult through the target fragment and request code.
     */
    private void showDialogSettings()
    {
        settingDialog = QasidaSettingsDialog.newInstance(firstIndex, lastIndex, maxIndex);
        
        // Show Alert DialogFragment
        settingDialog.setTargetFragment(PrinevikTutorialFragment.this, DIALOG_FRAGMENT_SETTING);
        settingDialog.show(getFragmentManager(), "Settings");
    }

    /**
     * Applies a confirmed range from the settings dialog: an inverted range is widened to end at
     * the last verse, for example from 8 to 5 becomes 8 to maxIndex. It then stops playback, moves
     * to the start of the range and plays automatically. mPlayer must not be null here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == DIALOG_FRAGMENT_SETTING && resultCode == Activity.RESULT_OK)
        {
            resetPlayer = false;
            // The values are read from the dialog instance kept in settingDialog, not from the
            // Intent.
            firstIndex = ((QasidaSettingsDialog) settingDialog).getFromVal();
            lastIndex = ((QasidaSettingsDialog) settingDialog).getToVal();

            if (firstIndex > lastIndex)
            {
                lastIndex = maxIndex;
            }

            if (mPlayer.isPlaying())
            {
         	    mPlayer.stop();
            }
            
            // Update qasida list view
            updateQasidaListView(currentQasida, firstIndex, lastIndex, true);
            manualControl = false;
            
            playCurrentPlayer();
        }
    }

    /**
     * Binds verse rows into cards, highlights the row at selectedItem, and reports row taps
     * through the listener after moving the highlight. It is static, so all state comes in through
     * the constructor.
     */
    public static class ListTutorialViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private final Context mContext;
        private final List<QasidaViewRow> mListQasidaRow;
        private int selectedItem;

        // Listener
        private final OnItemClickListener listener;

        interface OnItemClickListener {
            void onItemClick(QasidaViewRow qsdRow);
        }

        private final boolean showTranscription;
        private final boolean showTranslation;

        private final Typeface arabicTextFace;
        private final Typeface transTextFace;
        private final Typeface translateTextFace;

        public ListTutorialViewAdapter(Context context, List<QasidaViewRow> listQasidaRows, boolean showTranscription, boolean showTranslation, OnItemClickListener listener)
        {
            mContext = context;
            mListQasidaRow = listQasidaRows;

            this.listener = listener;
            this.showTranscription = showTranscription;
            this.showTranslation = showTranslation;
            // The first row starts highlighted until updateAdapterView or a tap moves the
            // highlight.
            this.selectedItem = 0;

            arabicTextFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/xb_zar.ttf");
            transTextFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
            translateTextFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-CondensedItalic.ttf");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qasida_row_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder)holder;
            QasidaViewRow qsdRow = mListQasidaRow.get(position);

            // Views are recycled, so the background is reset first; otherwise a reused card would
            // keep an old highlight.
            vh.cardView.setBackgroundColor(Color.TRANSPARENT);
            if (selectedItem == position)
            {
                vh.cardView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selected_text_color));
            }
            vh.bind(qsdRow, listener);
        }

        @Override
        public int getItemCount() {
            return mListQasidaRow.size();
        }

        /**
         * Rebinds both the old and the new position so exactly those two cards redraw with the new
         * highlight.
         */
        public void updateAdapterView(int position)
        {
            int prevPos = selectedItem;
            selectedItem = position;
            notifyItemChanged(prevPos);
            notifyItemChanged(selectedItem);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;
            TextView numberTextView;
            TextView arabicTextView;
            TextView transTextView;
            TextView localeTextView;

            public ViewHolder(View view) {
                super(view);

                cardView = view.findViewById(R.id.row_id);
                numberTextView = view.findViewById(R.id.bayyit_number_id);
                arabicTextView = view.findViewById(R.id.arabic_qasida_view);
                transTextView = view.findViewById(R.id.trans_qasida_view);
                localeTextView = view.findViewById(R.id.locale_qasida_view);
            }

            /**
             * Splits the transcription at its first '.' into verse number and text, styles all
             * three lines and applies the display flags. A transcription without '.' makes indexOf
             * return -1 and substring throw StringIndexOutOfBoundsException.
             */
            public void bind(QasidaViewRow qsdRow, OnItemClickListener listener) {
                // Bayyit number and transcription
                String transcription_text = qsdRow.getTranscriptText();
                // For example "12.abc" gives the number "12" and the text "abc".
                String bayyitNumber = transcription_text.substring(0, transcription_text.indexOf('.'));
                String transText = transcription_text.substring(transcription_text.indexOf('.')+1);

                // Number
                numberTextView.setTypeface(transTextFace);
                numberTextView.setText(bayyitNumber);

                // Arabic qasida text
                arabicTextView.setTypeface(arabicTextFace);
                Spannable word = new SpannableString(qsdRow.getArabicText());
                word.setSpan(new TextAppearanceSpan(mContext, R.style.arabicTextStyle), 0, qsdRow.getArabicText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                arabicTextView.setText(word, TextView.BufferType.SPANNABLE);

                // Transcription text
                transTextView.setTypeface(transTextFace);
                Spannable word2 = new SpannableString(transText);
                word2.setSpan(new TextAppearanceSpan(mContext, R.style.transcriptTextStyle), 0, transText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                transTextView.setText(word2, TextView.BufferType.SPANNABLE);

                // Translation text
                localeTextView.setTypeface(translateTextFace);
                Spannable word3 = new SpannableString(qsdRow.getTranslateText());
                word3.setSpan(new TextAppearanceSpan(mContext, R.style.translatedTextStyle), 0, qsdRow.getTranslateText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                localeTextView.setText(word3, TextView.BufferType.SPANNABLE);

                // Update transcription text view
                if (showTranscription)
                {
                    if (!transTextView.isShown())
                    {
                        transTextView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    transTextView.setVisibility(View.GONE);
                }

                // Update translation text view
                if (showTranslation)
                {
                    if (!localeTextView.isShown())
                    {
                        localeTextView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    localeTextView.setVisibility(View.GONE);
                }

                itemView.setOnClickListener(view -> {
                    // The position is looked up at tap time with indexOf, so it does not rely on
                    // the position captured when the row was bound.
                    int position = mListQasidaRow.indexOf(qsdRow);

                    int oldItem = selectedItem;
                    selectedItem = position;
                    notifyItemChanged(oldItem);
                    notifyItemChanged(selectedItem);

                    // The highlight is moved before the fragment's listener changes the position
                    // and starts playback.
                    listener.onItemClick(qsdRow);
                });
            }

        }
    }

}
