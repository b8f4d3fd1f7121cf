/*
 * Shows one qasida as a list of verse rows (Arabic text, transcription and translation) and plays
 * one local audio file per verse through a single MediaPlayer, row by row within a range the user
 * can narrow. The qasida comes either from the fragment arguments in onStart or from the fields
 * kept by an earlier display, and both paths rebuild a Qasida and pass it to updateQasidaView,
 * which loads the selected singer's audio list and builds the rows. currentIndex (into the audio
 * and text lists) and indexRow (into the visible rows) move together under the play, stop, prev,
 * next and reset buttons, row clicks and the completion listener. Pausing is done by stopping the
 * player, so resuming starts the current verse again from its beginning. When a singer's files are
 * not on the device, pressing play opens a dialog that fills the shared download queue of
 * PrinevikMainActivity. Views are looked up through the activity, so initQasidaUi must run in
 * onActivityCreated before onStart fills those views.
 */
package org.prinevik.project.android.free.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.model.DownLoadFile;
import org.prinevik.project.android.free.model.Qasida;
import org.prinevik.project.android.free.model.QasidaSinger;
import org.prinevik.project.android.free.model.QasidaViewRow;
import org.prinevik.project.android.free.utils.AudioFileDownloadManager;
import org.prinevik.project.android.free.utils.AudioFilesDownloadManager;
import org.prinevik.project.android.free.utils.QasidaUtils;

/**
 * Fields hold both the qasida data and the playback state, and most of them are written to a
 * Bundle under the key constants below, so a recreated fragment can show the same qasida, range
 * and row again.
 */
public class QasidaViewFragment extends Fragment {

    /* private members */

    // Adview
    private AdView mAdView;
    // fragment tag
    final static String TAG = "QasidaViewFragment";
    //Player settings view components and initialization
    private CheckBox loopCheckbox;
    private ImageButton buttonPlay;
    /**
     * Kept in a field so onActivityResult can read the chosen range back from the same dialog
     * instance.
     */
    public DialogFragment settingDialog;
    // Views components
    private ListView listView;
    private ImageView singerImage;
    private TextView qasidaNormalTitleTv;
    private TextView qasidaArabicTitleTv;
    /**
     * Paths of the current singer's audio files, read with currentIndex like the text lists; a
     * null list is treated as files not present locally and leads to the download flow.
     */
    private List<String> listAudioFiles;
    private List<String> listArabicTexts;
    /**
     * listSingers, listFolders and listUrls are parallel lists: entry k of each describes the same
     * singer, and singerIndex selects one.
     */
    private ArrayList<String> listUrls;
    // current qasida's folder
    private String currentQasidaFolder = "";
    // item playing position
    int currentPosition = -1;
    private List<String> listTranscriptTexts;
    private List<String> listTranslateTexts;
    private Spinner spSingers;
    /**
     * Passed as the file count when a download is described for this qasida.
     */
    private int currentQasidaSize;
    /**
     * Receives the position saved by onSaveInstanceState; updateQasidaView keeps the index and
     * range only when this equals the new position, so the default -2 makes a fresh fragment reset
     * its values for any usual position.
     */
    int savedPosition = -2;
    public MediaPlayer currentPlayer;
    // Current title to show on player
    private String currentQasidaName = "";
    private String currentArabicTitle;
    private ArrayList<String> listSingers;
    // current singer's name
    private String currentQasidaSinger = "";
    /**
     * Download description for the current qasida and singer, built when their audio is missing
     * and handed to showDownloadDialog.
     */
    private DownLoadFile currentFile;
    private ArrayList<String> listFolders;
    // Index of the current audio file and of its row in the listview
    private int currentIndex = 0;
    /**
     * indexRow equals currentIndex minus (firstIndex - 1); e.g. with a range starting at verse 5,
     * currentIndex 6 is row 2.
     */
    private int indexRow = 0;
    // Singer index to change image
    private int singerIndex = 0;
    /**
     * While false, playCurrentPlayer scans the storage again before playing, which picks up a
     * finished download.
     */
    private boolean isAudioAvailable = false;
    /**
     * Lets playCurrentPlayer open the download dialog; cleared when the files are found or the
     * user declines.
     */
    private boolean showDownloadDialog = false;
    /**
     * When true, resetValues restores the full range and index 0, and stopCurrentPlayer moves back
     * to the range start; resetValues clears it after use.
     */
    private boolean resetPlayer = true;
    // Some options on settings
    private boolean manualControl = false;
    /**
     * Mirrors the loop checkbox; at the end of the range it makes playback wrap to the first row
     * and continue.
     */
    private boolean loopingPlayer = false;
    /**
     * Read by updateButtonPlay to pick the icon: true shows play, false shows pause.
     */
    private boolean playerPaused = true;
    public boolean downloading = false;
    // Indicated if the audio player is pause
    private boolean pauseRequested = false;
    /**
     * pauseRequested makes loadMediaPlayer prepare the data source already set instead of loading
     * the file at currentIndex; stopRequested and pauseRequested both keep the completion listener
     * from moving on.
     */
    private boolean stopRequested = false;
    // Customized Listview range
    private int firstIndex = 1;
    /**
     * firstIndex is the 1-based first verse of the range and lastIndex the exclusive 0-based end,
     * so firstIndex 1 and lastIndex 10 cover list indexes 0 to 9; maxIndex is the number of Arabic
     * verses.
     */
    private int lastIndex;
    private int maxIndex;
    // Some constants
    public static final int DIALOG_FRAGMENT_SETTING = 1;
    /**
     * Keys below are used for the fragment arguments read in onStart, for the saved state read in
     * onCreateView, or for both.
     */
    public static final String SHOW_DL_DIALOG = "dldialog";
    public static final String ARG_RESET_PLAYER = "reset";
    public static final String ARG_POSITION = "position";
    public static final String ARG_PLAYER_PAUSED = "paused";
    public static final String ARG_PAUSE_REQUESTED = "pauserequest";
    public static final String ARG_CURRENT_INDEX = "currentindex";
    private static final String ARG_INDEX_ROW = "indexrow";
    public static final String ARG_QASIDA_NAME = "qasidaname";
    public static final String ARG_QASIDA_ARABIC = "titlearabic";
    public static final String ARG_QASIDA_FOLDER = "qasidafolder";
    public static final String ARG_QASIDA_SIZE = "qasidasize";
    public static final String ARG_LOCALE_FEATURE = "featuring";
    public static final String ARG_LOCALE_ERR_TRANSLATION = "errtranslate";
    public static final String ARG_LIST_SINGERS = "listsingers";
    public static final String ARG_LIST_FOLDERS = "listfolders";
    public static final String ARG_LIST_URLS = "listurls";
    public static final String LIST_AUDIO_FILES = "listaudiofiles";
    public static final String LIST_ARABIC_TEXT = "listarabictxt";
    public static final String LIST_TRANS_TEXTS = "listtranstexts";
    public static final String LIST_LOCALE_TEXTS = "listlocaletexts";
    private static final String ARG_FIRST_INDEX = "first";
    private static final String ARG_LAST_INDEX = "last";
    private static final String ARG_MAX_INDEX = "max";
    private static final String ARG_LOOP_PLAYER = "loop";
    private static final String ARG_MANUAL_CONTROL = "manual";
    public static final String SHOW_TRANSCRIPTION = "transcription";
    public static final String SHOW_TRANSLATION = "translation";

    private boolean showTranscription = true;
    private boolean showTranslation = true;
    // Messages displayed in error cases
    private String errorTranslation;
    /**
     * errorTranslation fills the translation column of every row when no translation list exists.
     */
    private String labelFeaturing;

    /* Default empty constructor for our fragment */
    public QasidaViewFragment() {
    }

    /**
     * Restore the saved state and inflate the qasida layout.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only a recreated fragment gets saved state; a fresh one keeps the field defaults and
        // takes its qasida from the arguments in onStart.
        if (savedInstanceState != null) {

            Log.i(TAG, "we are in creatview : ");

            // The old position goes into savedPosition, not currentPosition, so updateQasidaView
            // can tell whether the same qasida is shown again.
            resetPlayer = savedInstanceState.getBoolean(ARG_RESET_PLAYER);
            savedPosition = savedInstanceState.getInt(ARG_POSITION);
            playerPaused = savedInstanceState.getBoolean(ARG_PLAYER_PAUSED);
            pauseRequested = savedInstanceState.getBoolean(ARG_PAUSE_REQUESTED);
            currentIndex = savedInstanceState.getInt(ARG_CURRENT_INDEX);
            indexRow = savedInstanceState.getInt(ARG_INDEX_ROW);
            currentQasidaName = savedInstanceState.getString(ARG_QASIDA_NAME);
            currentArabicTitle = savedInstanceState.getString(ARG_QASIDA_ARABIC);
            currentQasidaFolder = savedInstanceState.getString(ARG_QASIDA_FOLDER);
            listSingers = savedInstanceState.getStringArrayList(ARG_LIST_SINGERS);
            listFolders = savedInstanceState.getStringArrayList(ARG_LIST_FOLDERS);
            listUrls = savedInstanceState.getStringArrayList(ARG_LIST_URLS);
            showDownloadDialog = savedInstanceState.getBoolean(SHOW_DL_DIALOG);
            errorTranslation = savedInstanceState.getString(ARG_LOCALE_ERR_TRANSLATION);
            labelFeaturing = savedInstanceState.getString(ARG_LOCALE_FEATURE);
            listAudioFiles = savedInstanceState.getStringArrayList(LIST_AUDIO_FILES);
            listArabicTexts = savedInstanceState.getStringArrayList(LIST_ARABIC_TEXT);
            listTranscriptTexts = savedInstanceState.getStringArrayList(LIST_TRANS_TEXTS);
            listTranslateTexts = savedInstanceState.getStringArrayList(LIST_LOCALE_TEXTS);
            showTranscription = savedInstanceState.getBoolean(SHOW_TRANSCRIPTION);
            showTranslation = savedInstanceState.getBoolean(SHOW_TRANSLATION);
            firstIndex = savedInstanceState.getInt(ARG_FIRST_INDEX);
            lastIndex = savedInstanceState.getInt(ARG_LAST_INDEX);
            maxIndex = savedInstanceState.getInt(ARG_MAX_INDEX);
            loopingPlayer = savedInstanceState.getBoolean(ARG_LOOP_PLAYER);
            manualControl = savedInstanceState.getBoolean(ARG_MANUAL_CONTROL);
        }

        // Holds the host activity in portrait while this screen is used.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.qasida_view_layout, container, false);

    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can
     * later be reconstructed in a new instance of its process is restarted.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedState) {

        super.onSaveInstanceState(savedState);

        Log.i(TAG, "we are in onsaved!");

        // currentPosition is stored under ARG_POSITION and comes back as savedPosition in
        // onCreateView.
        savedState.putInt(ARG_POSITION, currentPosition);
        savedState.putBoolean(ARG_RESET_PLAYER, resetPlayer);
        savedState.putBoolean(ARG_PLAYER_PAUSED, playerPaused);
        savedState.putBoolean(ARG_PAUSE_REQUESTED, pauseRequested);
        savedState.putInt(ARG_CURRENT_INDEX, currentIndex);
        savedState.putInt(ARG_INDEX_ROW, indexRow);
        savedState.putString(ARG_QASIDA_NAME, currentQasidaName);
        savedState.putString(ARG_QASIDA_ARABIC, currentArabicTitle);
        savedState.putString(ARG_QASIDA_FOLDER, currentQasidaFolder);
        savedState.putStringArrayList(ARG_LIST_SINGERS, listSingers);
        savedState.putStringArrayList(ARG_LIST_FOLDERS, listFolders);
        savedState.putStringArrayList(ARG_LIST_URLS, listUrls);
        savedState.putBoolean(SHOW_DL_DIALOG, showDownloadDialog);
        savedState.putString(ARG_LOCALE_ERR_TRANSLATION, errorTranslation);
        savedState.putString(ARG_LOCALE_FEATURE, labelFeaturing);
        // putStringArrayList takes an ArrayList, so the List fields are cast here.
        savedState.putStringArrayList(LIST_AUDIO_FILES, (ArrayList<String>) listAudioFiles);
        savedState.putStringArrayList(LIST_ARABIC_TEXT, (ArrayList<String>) listArabicTexts);
        savedState.putStringArrayList(LIST_TRANS_TEXTS, (ArrayList<String>) listTranscriptTexts);
        savedState.putStringArrayList(LIST_LOCALE_TEXTS, (ArrayList<String>) listTranslateTexts);
        savedState.putBoolean(SHOW_TRANSCRIPTION, showTranscription);
        savedState.putBoolean(SHOW_TRANSLATION, showTranslation);
        savedState.putInt(ARG_FIRST_INDEX, firstIndex);
        savedState.putInt(ARG_LAST_INDEX, lastIndex);
        savedState.putInt(ARG_MAX_INDEX, maxIndex);
        savedState.putBoolean(ARG_LOOP_PLAYER, loopingPlayer);
        savedState.putBoolean(ARG_MANUAL_CONTROL, manualControl);
    }

    /**
     * Activity created, so create player
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // initQasidaUi looks views up through the activity, so it has to run here, once the
        // fragment's layout is in the activity's hierarchy; onStart fills those views afterwards.
        initQasidaUi();

        // Lookup the AdView in the view hierarchy
        mAdView = new AdView(getActivity());
        // The banner is declared in the activity layout and is destroyed in onDestroy; devices
        // registered with addTestDevice in the request below receive test ads instead of live
        // ones.
        mAdView = (AdView) getActivity().findViewById(R.id.adView);

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3E1841CA079CB388CBC15FF1D88E60B5")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("CA1CD8BAB273D3DE35B53790D8DD3767")
                .build();
        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);

    }

    /**
     * Fragment is visible, show the qasida
     */
    @Override
    public void onStart() {

        super.onStart();

        // Restore the qasida from the fragment arguments
        Bundle args = getArguments();

        // Arguments take priority and are used on each start when present; without them the fields
        // from an earlier display are reused, and only if updateQasidaView has set a position
        // before.
        if (args != null) {
            int position = args.getInt(ARG_POSITION);
            boolean restartPlayer = args.getBoolean(ARG_RESET_PLAYER);
            // The player is reset only if both the restored state and the arguments allow it; e.g.
            // a restored resetPlayer of false keeps the index even when the arguments ask for a
            // reset.
            boolean restart = resetPlayer && restartPlayer;
            playerPaused = args.getBoolean(ARG_PLAYER_PAUSED);
            pauseRequested = args.getBoolean(ARG_PAUSE_REQUESTED);
            Qasida currentQasida = new Qasida();
            currentQasida.setName(args.getString(ARG_QASIDA_NAME));
            currentQasida.setArabicName(args.getString(ARG_QASIDA_ARABIC));
            currentQasida.setQasidaFolder(args.getString(ARG_QASIDA_FOLDER));
            currentQasida.setQasidaSize(args.getInt(ARG_QASIDA_SIZE));
            listSingers = args.getStringArrayList(ARG_LIST_SINGERS);
            listFolders = args.getStringArrayList(ARG_LIST_FOLDERS);
            listUrls = args.getStringArrayList(ARG_LIST_URLS);
            ArrayList<QasidaSinger> arrayListSingers = new ArrayList<>();
            // The folder and URL lists must be at least as long as listSingers, since entry k of
            // all three is read together.
            for (int k = 0; k < listSingers.size(); k++) {
                QasidaSinger newQasidaSinger = new QasidaSinger();
                newQasidaSinger.setSinger(listSingers.get(k));
                newQasidaSinger.setSubfolder(listFolders.get(k));
                newQasidaSinger.setUrl(listUrls.get(k));
                arrayListSingers.add(newQasidaSinger);
            }
            currentQasida.setQasidaSingerList(arrayListSingers);
            currentQasida.setListQasidaTexts(args.getStringArrayList(LIST_ARABIC_TEXT));
            currentQasida.setListQasidaTranscriptTexts(args.getStringArrayList(LIST_TRANS_TEXTS));
            currentQasida.setListQasidaTranslateTexts(args.getStringArrayList(LIST_LOCALE_TEXTS));
            String labelErrorTranslation = args.getString(ARG_LOCALE_ERR_TRANSLATION);

            updateQasidaView(currentQasida, args.getString(ARG_LOCALE_FEATURE), labelErrorTranslation, position,
                    restart);
        } else if (currentPosition != -1) {
            Qasida currentQasida = new Qasida();
            currentQasida.setName(currentQasidaName);
            currentQasida.setArabicName(currentArabicTitle);
            currentQasida.setQasidaFolder(currentQasidaFolder);
            currentQasida.setQasidaSize(currentQasidaSize);
            currentQasida.setListQasidaTexts(listArabicTexts);
            currentQasida.setListQasidaTranscriptTexts(listTranscriptTexts);
            currentQasida.setListQasidaTranslateTexts(listTranslateTexts);
            ArrayList<QasidaSinger> arrayListSingers = new ArrayList<>();
            for (int k = 0; k < listSingers.size(); k++) {
                QasidaSinger newQasidaSinger = new QasidaSinger();
                newQasidaSinger.setSinger(listSingers.get(k));
                newQasidaSinger.setSubfolder(listFolders.get(k));
                newQasidaSinger.setUrl(listUrls.get(k));
                arrayListSingers.add(newQasidaSinger);
            }
            currentQasida.setQasidaSingerList(arrayListSingers);
            // The current resetPlayer decides whether the values are reset again on this start.
            updateQasidaView(currentQasida, labelFeaturing, errorTranslation, currentPosition, resetPlayer);
        }
    }

    /**
     * Restore the player state when the fragment is resumed
     */

    @Override
    public void onResume() {

        super.onResume();

        // Hide actionbar if is single pane
        if (!PrinevikMainActivity.dualPane) {
            // In single-pane mode the action bar is hidden while this screen is in front and shown
            // again in onStop.
            if (PrinevikMainActivity.actionBar.isShowing()) {
                PrinevikMainActivity.actionBar.hide();
            }
        }

        // onStart runs first and updateQasidaView sets pauseRequested true; clearing it here makes
        // the next play load the file at currentIndex into the new player.
        pauseRequested = false;

        // Playback was stopped by onStop, so the button must show the play icon again.
        if (!playerPaused) {
            playerPaused = true;
        }
        updateButtonPlay();

        // restored listview scrolling and selected items
        listView.setItemChecked(indexRow, true);
        listView.setSelection(indexRow);

    }

    /**
     * Fragment is hidden but user can come back
     */
    @Override
    public void onPause() {

        // In single-pane mode the audio list is written back into the arguments bundle so it is
        // kept with them after this pause.
        if ((!PrinevikMainActivity.dualPane) && listAudioFiles != null) {

            getArguments().putStringArrayList(LIST_AUDIO_FILES, (ArrayList<String>) listAudioFiles);
        }

        // The screen lock requested during playback is switched off when the fragment leaves the
        // foreground.
        QasidaUtils.setScreenLock(getActivity(), false);

        super.onPause();
    }

    /**
     * Stop audio player
     */
    @Override
    public void onStop() {

        // Audio is stopped before the action bar comes back, so nothing keeps playing once the
        // screen is left.
        disposeCurrentPlayer();

        // Show action bar
        if (!PrinevikMainActivity.dualPane) {
            if (!PrinevikMainActivity.actionBar.isShowing()) {
                PrinevikMainActivity.actionBar.show();
            }
        }

        super.onStop();
    }

    /**
     * Dispose audio player
     */
    @Override
    public void onDestroy() {

        // The player held by the fragment is released here; a new one is created by the next
        // updateQasidaView.
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    /*
     Update media player and the Qasida UI
      */
    public void updateQasidaView(Qasida qasida, String labelFeature, final String labelErrorTranslation,
                                 int position, boolean reset) {

        // The qasida is copied into fields so later starts and onSaveInstanceState can rebuild it
        // without the Qasida object.
        this.currentQasidaName = qasida.getName();
        this.currentQasidaFolder = qasida.getQasidaFolder();
        this.currentQasidaSize = qasida.getQasidaSize();
        this.listArabicTexts = qasida.getListQasidaTexts();
        this.listTranscriptTexts = qasida.getListQasidaTranscriptTexts();
        this.listTranslateTexts = qasida.getListQasidaTranslateTexts();
        // Singers are split into three parallel lists in list order, the form a Bundle can hold
        // and onStart reads back.
        ArrayList<String> listSingers = new ArrayList<>();
        ArrayList<String> listSingerFolders = new ArrayList<>();
        ArrayList<String> listSingerUrls = new ArrayList<>();
        for (QasidaSinger singer : qasida.getQasidaSingerList()) {
            listSingers.add(singer.getSinger());
            listSingerFolders.add(singer.getSubfolder());
            listSingerUrls.add(singer.getUrl());
        }
        this.listSingers = listSingers;
        this.listFolders = listSingerFolders;
        this.listUrls = listSingerUrls;
        // Get the singer folder and set the default image
        final String singerFolder = listFolders.get(singerIndex);
        // labelErrorTranslation is later used as the translation text of each row when the qasida
        // has no translation list.
        this.errorTranslation = labelErrorTranslation;
        this.labelFeaturing = labelFeature;
        this.currentPosition = position;
        this.resetPlayer = reset;
        // onResume, and resetValues when it resets, clear this flag again before a play is
        // possible.
        pauseRequested = true;

        // The Arabic title is taken from the Qasida itself; only the normal title is kept in a
        // field for saving.
        qasidaNormalTitleTv.setText(currentQasidaName);
        qasidaArabicTitleTv.setText(qasida.getArabicName());
        updateSingerImage(singerFolder);

        // Fill the singers spinner
        populateSingers(spSingers, this.listSingers);

        // Create media Player; the one of the last start is released first
        if (currentPlayer != null) currentPlayer.release();
        // The new player has no data source until startPlayer sets one.
        currentPlayer = new MediaPlayer();
        // Index, range and flags survive only when the same position is shown again after
        // recreation; e.g. savedPosition 3 and position 3 keep them, while position 5 calls
        // resetValues, which resets them if resetPlayer is true.
        if (savedPosition != currentPosition) {
            resetValues();
        }

        // A null result is handled as this singer's audio not being on the device.
        listAudioFiles = QasidaUtils.getQasidaAudioFiles(
                getActivity(), currentQasidaFolder,
                listFolders.get(singerIndex), singerIndex);

        // Only the download description is built here; playCurrentPlayer later scans again and
        // opens the dialog when showDownloadDialog is set.
        if (listAudioFiles == null) {
            currentQasidaFolder = qasida.getQasidaFolder();
            currentQasidaSinger = listSingers.get(singerIndex);
            currentFile = new DownLoadFile();
            currentFile.setQasidaName(currentQasidaName);
            currentFile.setFolderName(currentQasidaFolder);
            currentFile.setNbFiles(currentQasidaSize);
            currentFile.setQasidaSinger(qasida.getQasidaSingerList().get(singerIndex).getSinger());
            currentFile.setSingerFolder(qasida.getQasidaSingerList().get(singerIndex).getSubfolder());
            currentFile.setDownloadUrl(qasida.getQasidaSingerList().get(singerIndex).getUrl());
            currentFile.setSelected(true);
        } else {
            // Download the remaining audio files of Matlabul Fawzayni (3/4)
           if (currentQasidaFolder.equals("matlabul_fawzayni_3")) {

                // Exactly 120 local files starts the extra archive download for this qasida
                // folder, and only while the device is online.
                if (listAudioFiles.size()== 120) {

                    // Download the archive into the folder of the existing files
                    String filePath = listAudioFiles.get(0);
                    if (filePath != null) {
                        // folderPath is the directory of the first file: a path /a/b/001.mp3 gives
                        // /a/b.
                        String folderPath = filePath.substring(0, filePath.lastIndexOf('/'));
                        if (QasidaUtils.isConnectedToInternet(getActivity())) {
                            AudioFileDownloadManager qasidaDLManager = new AudioFileDownloadManager(
                                    getActivity(), "Matlabul Fawzayni (3/4", folderPath,
                                    "https://drive.google.com/uc?export=download&id=1jCVoGiyUrgbtdJSz88ZJogLvPeAdIF0g");
                            // The manager is started with execute(); nothing here waits for it to
                            // finish.
                            qasidaDLManager.execute();
                        }
                    }
                }
            }

            // Download the remaining audio files of Jaalibatul Maraaghibi (09/10)
            if (currentQasidaFolder.equals("jalibatul_maraghibi_9")) {
                // Same rule as above for the second qasida: 120 local files and a connection are
                // both needed.
                if (listAudioFiles.size() == 120) {

                    // Download the archive into the folder of the existing files
                    String filePath = listAudioFiles.get(0);
                    if (filePath != null) {
                        String folderPath = filePath.substring(0, filePath.lastIndexOf('/'));
                        if (QasidaUtils.isConnectedToInternet(getActivity())) {
                            AudioFileDownloadManager qasidaDLManager = new AudioFileDownloadManager(
                                    getActivity(), "Jaalibatul Maraaghibi (09/10)", folderPath,
                                    "https://drive.google.com/uc?export=download&id=13iJspkaGzzBn4fPjHEWhhoiI0AyeYry5");
                            qasidaDLManager.execute();
                        }
                    }
                }
            }
            // Files were found, so play goes straight to loadMediaPlayer and no download dialog is
            // offered.
            isAudioAvailable = true;
            showDownloadDialog = false;
        }
        // Prepare the customized listview
        updateQasidaListView(firstIndex, lastIndex, false);

    }

    /* update our listview */
    private void updateQasidaListView(final int newIndex, int lastIndex, boolean firstCreate) {

        // newIndex is 1-based, so this local firstIndex, which hides the field, is the 0-based
        // index of the first row; rows cover firstIndex up to lastIndex - 1, e.g. newIndex 3 and
        // lastIndex 6 build rows for indexes 2, 3, 4 and 5.
        final int firstIndex = newIndex - 1;

        // firstCreate moves playback to the start of the range; otherwise currentIndex and
        // indexRow are kept.
        if (firstCreate) {
            currentIndex = firstIndex;
            indexRow = 0;
        }

        // Create a list with Qasida Arabic and translated texts
        List<QasidaViewRow> listRowsQasida = new ArrayList<>();
        for (int i = firstIndex; i < lastIndex; i++) {
            QasidaViewRow qasidaViewRow = new QasidaViewRow();
            // The Arabic and transcript lists must reach index lastIndex - 1; the translation list
            // may be null, and then each row shows errorTranslation.
            qasidaViewRow.setArabicText(listArabicTexts.get(i));
            qasidaViewRow.setTranscriptText(listTranscriptTexts.get(i));
            if (listTranslateTexts != null) {
                qasidaViewRow.setTranslateText(listTranslateTexts.get(i));
            } else {
                qasidaViewRow.setTranslateText(errorTranslation);
            }
            listRowsQasida.add(qasidaViewRow);
        }

        QasidaListViewAdapter adapter = new QasidaListViewAdapter(getActivity(), listRowsQasida);
        // A new adapter replaces the old one each time, so the rows always match the current
        // range.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position counts rows within the range, so the list index is the local 0-based
            // firstIndex plus position; e.g. a range from verse 3 and row 1 give index 3.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // If user click another row, we kill the previous media
                if (currentIndex != position && currentPlayer != null) {

                    // stopCurrentPlayer only sets flags and the selection; the running player is
                    // reset by startPlayer when the clicked verse is loaded.
                    if (currentPlayer.isPlaying()) {
                        stopCurrentPlayer();
                    }
                }
                currentIndex = firstIndex + position;
                indexRow = position;
                // A row click turns off auto-advance, so only the clicked verse is played.
                manualControl = true;
                // A chosen verse is loaded, not the paused one.
                pauseRequested = false;
                playCurrentPlayer();
            }
        });

        // Getting current selection line and scrolling ListView
        listView.setItemChecked(indexRow, true);
        // Keeps the highlighted row in view after the adapter is replaced.
        listView.setSelection(indexRow);
    }

    /**
     * Populate singers into the spinner view
     */

    private void populateSingers(Spinner spSingers, ArrayList<String> listSingers) {

        // Application of the ArrayAdapter
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.singer_spin_item, listSingers);
        // The closed spinner and its drop-down list use separate item layouts.
        spinnerArrayAdapter.setDropDownViewResource(R.layout.singers_drop_layout);
        // Set the adapter on the spinner
        spSingers.setAdapter(spinnerArrayAdapter);
    }

    /*
    Initializing view
     */
    private void initQasidaUi() {

        // Both fonts are read from the app's assets each time the UI is built.
        Typeface roboto_italic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
        // Set custom font for Arabic text
        Typeface arabicFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/xb_zar.ttf");

        // These views come from the activity's hierarchy, which holds this fragment's layout once
        // it is attached.
        singerImage = (ImageView) getActivity().findViewById(R.id.singer_img);

        qasidaNormalTitleTv = (TextView) getActivity().findViewById(R.id.qasida_label_title);
        qasidaNormalTitleTv.setTypeface(roboto_italic);

        qasidaArabicTitleTv = (TextView) getActivity().findViewById(R.id.qasida_arabic_title);
        if (qasidaArabicTitleTv != null) {
            qasidaArabicTitleTv.setTypeface(arabicFont);

        }
        TextView labelFeature = (TextView) getActivity().findViewById(R.id.qasida_label_feature);
        labelFeature.setTypeface(roboto_italic);
        // The label text is taken from the string resources.
        labelFeature.setText(getResources().getText(R.string.label_feature));

        spSingers = (Spinner) getActivity().findViewById(R.id.sp_qasida_singer);
        // listener for selected singer
        spSingers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapter, View v, int index, long id) {

                // The guard ignores picking the singer already in use, such as the spinner's first
                // selection of index 0 after its adapter is set.
                if (singerIndex != index) {
                    singerIndex = index;
                    // The next play loads the new singer's file, not the paused one.
                    pauseRequested = false;
                    currentQasidaSinger = listSingers.get(singerIndex);
                    // Update the image and the qasida nasheed list
                    final String singerFolder = listFolders.get(singerIndex);
                    final String singerUrl = listUrls.get(singerIndex);
                    updateSingerImage(singerFolder);

                    listAudioFiles = QasidaUtils.getQasidaAudioFiles(getActivity(), currentQasidaFolder,
                            singerFolder, singerIndex);
                    // Missing files prepare a download for this singer and let the next play open
                    // the dialog instead of playing.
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

            public void onNothingSelected(AdapterView<?> adapter) {
            }

        });

        // Get the listview of the qasida texts
        listView = (ListView) getActivity().findViewById(R.id.list_qasida_texts);


        // Create mediaPlayer and some stuff
        addMediaPlayer();

    }

    /**
     * Shows the drawable mapped to the singer folder in QasidaUtils.singersImagesMap, falling back
     * to the entry stored under the key qasida when the folder has none.
     */
    private void updateSingerImage(final String singerFolder) {

        Integer qasidaImg;

        // Search if there is a singer image
        qasidaImg = QasidaUtils.singersImagesMap.get(singerFolder);

        if (qasidaImg == null) {
            // Get the default image
            qasidaImg = QasidaUtils.singersImagesMap.get("qasida");

        }

        // The Integer from the map is unboxed into a resource id here.
        singerImage.setImageResource(qasidaImg);

    }

    // Initialize MediaPlayer
    private void addMediaPlayer() {

        CheckBox loopCheckBox;

        // Create instance of button and listeners
        buttonPlay = (ImageButton) getActivity().findViewById(R.id.button_play);
        ImageButton buttonStop = (ImageButton) getActivity().findViewById(R.id.button_stop);
        ImageButton buttonPrev = (ImageButton) getActivity().findViewById(R.id.button_prev);
        ImageButton buttonNext = (ImageButton) getActivity().findViewById(R.id.button_next);
        ImageButton buttonSetting = (ImageButton) getActivity().findViewById(R.id.button_setting);
        ImageButton buttonReset = (ImageButton) getActivity().findViewById(R.id.button_reset);
        loopCheckBox = (CheckBox) getActivity().findViewById(R.id.loop_cbox);
        // The checkbox is kept in a field so the loop listener can read its state.
        loopCheckbox = loopCheckBox;

        buttonPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A running player means pause: stop() loses the position, so pauseRequested tells
                // the next play to prepare the same data source again and start from its
                // beginning.
                synchronized (this) {
                    // button playing
                    if (currentPlayer != null && currentPlayer.isPlaying()) {

                        pauseRequested = true;
                        currentPlayer.stop();
                        playerPaused = true;
                        updateButtonPlay();
                        QasidaUtils.setScreenLock(getActivity(), false);
                    } else {
                        // A play from this button lets the completion listener move on to later
                        // verses.
                        manualControl = false;
                        playCurrentPlayer();
                        playerPaused = false;
                    }
                }

            }
        });

        // Stop button
        buttonStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (currentPlayer != null) {
                    if (currentPlayer.isPlaying()) {
                        currentPlayer.stop();
                    }
                }
                // resetPlayer is cleared before stopCurrentPlayer so it keeps currentIndex on the
                // stopped verse instead of the range start.
                manualControl = false;
                resetPlayer = false;
                stopCurrentPlayer();
            }
        });

        // Prev button
        buttonPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                synchronized (this) {
                    manualControl = true;
                    // Steps back only when currentIndex is past the range start index firstIndex -
                    // 1; e.g. firstIndex 1 and currentIndex 0 do nothing.
                    if (currentIndex > firstIndex - 1) {
                        if (currentPlayer != null) {
                            if (currentPlayer.isPlaying()) {
                                currentPlayer.stop();
                            }
                        }
                        currentIndex--;
                        indexRow--;
                        // With pauseRequested false, playCurrentPlayer loads the file at the new
                        // index instead of restarting the old one.
                        pauseRequested = false;
                        playerPaused = true;
                        updateButtonPlay();
                        playCurrentPlayer();
                    }
                }
            }
        });

        // Next button
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                synchronized (this) {
                    manualControl = true;
                    if (currentPlayer != null) {
                        if (currentPlayer.isPlaying()) {
                            currentPlayer.stop();
                        }
                    }
                    currentIndex++;
                    indexRow++;
                    pauseRequested = false;
                    // Past the last verse of the range it wraps to the first: with firstIndex 1
                    // and lastIndex 10, index 9 becomes 10 and then 0, row 0.
                    if (currentIndex == lastIndex) {
                        currentIndex = firstIndex - 1;
                        indexRow = 0;
                    }
                    playerPaused = true;
                    updateButtonPlay();
                    playCurrentPlayer();
                }
            }
        });

        // Settings button
        buttonSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The range picked in the dialog comes back through onActivityResult.
                showDialogSettings();
            }
        });

        // reset button
        buttonReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (currentPlayer != null) {
                    if (currentPlayer.isPlaying()) {
                        currentPlayer.stop();
                    }
                }
                // resetPlayer must be true for resetValues to restore the full range;
                // updateQasidaListView with firstCreate then rebuilds all rows and selects row 0.
                resetPlayer = true;
                resetValues();
                updateQasidaListView(firstIndex, lastIndex, true);
            }
        });
        // Checkbox loop
        loopCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The flag is read only when playback reaches the end of the range.
                loopingPlayer = loopCheckbox.isChecked();
            }
        });
    }

    /**
     * Only with resetPlayer set are index, range, loop and control flags restored, e.g. firstIndex
     * 1 and lastIndex equal to maxIndex, the number of Arabic verses; in both cases resetPlayer
     * ends false and the screen lock is switched off.
     */
    private void resetValues() {

        if (resetPlayer) {

            currentIndex = 0;
            indexRow = 0;
            firstIndex = 1;
            maxIndex = listArabicTexts.size();
            lastIndex = maxIndex;
            loopingPlayer = false;
            manualControl = false;
            playerPaused = true;
            pauseRequested = false;
            stopRequested = false;

            // Whether a download is offered follows from whether the current audio list was found.
            if (listAudioFiles == null) {

                showDownloadDialog = true;
                isAudioAvailable = false;
            } else {
                isAudioAvailable = true;
                showDownloadDialog = false;
            }
            downloading = false;
            updateButtonPlay();
        }
        resetPlayer = false;
        QasidaUtils.setScreenLock(getActivity(), false);
    }

    // Update play button image
    private void updateButtonPlay() {

        // The icon shows the action the button will take next: play while paused, pause while
        // playing.
        if (playerPaused) {
            buttonPlay.setImageResource(R.drawable.btn_play_selector);
        } else {
            buttonPlay.setImageResource(R.drawable.btn_pause_selector);
        }
    }

    // Play next current media file
    public void playCurrentPlayer() {

        // When audio is not known to be present, the storage is scanned again under the qasida
        // folder and singer folder joined by an underscore, e.g. q1 and s2 give q1_s2; found files
        // are played at once.
        if (isAudioAvailable) {
            loadMediaPlayer();
        } else {

            listAudioFiles = QasidaUtils.getListAudioFiles(getActivity(),
                    currentQasidaFolder + "_" + listFolders.get(singerIndex));

            if (listAudioFiles != null) {
                isAudioAvailable = true;
                downloading = false;
                showDownloadDialog = false;
                loadMediaPlayer();
            } else if (showDownloadDialog) {

                // contains relies on DownLoadFile equality; a queued file with a download running
                // gives the waiting toast, any other running download gives the processing toast,
                // and only with no download running does the dialog open.
                if (PrinevikMainActivity.listFilesToDownload.contains(currentFile) && QasidaUtils.isDownloadProcessing()) {
                    // Show a toast for already added
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.dl_waiting),
                            Toast.LENGTH_SHORT).show();
                } else if (QasidaUtils.isDownloadProcessing()) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.dl_processing),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The play icon is restored because the dialog opens instead of playback.
                    playerPaused = true;
                    updateButtonPlay();
                    showDownloadDialog(currentFile);
                }
            }
        }
    }

    /*
    Load a media file to MediaPlayer
     */
    private void loadMediaPlayer() {

        // The row of the verse about to play is highlighted and scrolled into view first.
        listView.setItemChecked(indexRow, true);
        listView.setSelection(indexRow);
        stopRequested = false;

        // After a pause the player still holds its data source but is stopped, so it has to be
        // prepared again, and playback restarts at the beginning of the verse.
        if (pauseRequested) {
            pauseRequested = false;
            try {
                currentPlayer.prepare();
                currentPlayer.seekTo(0);
                currentPlayer.start();
                buttonPlay.setImageResource(R.drawable.btn_pause_selector);
                QasidaUtils.setScreenLock(getActivity(), true);

            } catch (IllegalStateException | IOException e) {
                Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
            }
        } else {
            // Any other case loads the file at currentIndex into the player.
            startPlayer();
        }
    }

    /**
     * Start MediaPlayer
     */
    private void startPlayer() {
        String song;
        try {
            // A currentIndex outside listAudioFiles throws IndexOutOfBoundsException, which the
            // outer catch turns into a toast.
            song = listAudioFiles.get(currentIndex);
            if (song != null) {
                try {
                    if (currentPlayer != null) {
                        // reset() returns the player to its idle state from any state, which
                        // setDataSource requires.
                        currentPlayer.reset();
                        currentPlayer.setDataSource(song);
                        // prepare() runs synchronously, so start() can follow right away.
                        currentPlayer.prepare();
                        currentPlayer.start();
                        // Change button image to pause
                        buttonPlay.setImageResource(R.drawable.btn_pause_selector);
                        pauseRequested = false;
                        QasidaUtils.setScreenLock(getActivity(), true);

                        // on completion listener
                        currentPlayer.setOnCompletionListener(
                                new MediaPlayer.OnCompletionListener() {
                                    // Runs when a verse ends: a pause or stop request ends the
                                    // chain, manualControl only restores the play icon, and
                                    // otherwise the next verse is played.
                                    public void onCompletion(MediaPlayer mp) {
                                        QasidaUtils.setScreenLock(getActivity(), false);
                                        if (!pauseRequested && !stopRequested) {
                                            if (!manualControl) {
                                                // If not pause set to again play
                                                currentIndex++;
                                                indexRow++;
                                                // If is last index play first file
                                                if (currentIndex == lastIndex) {

                                                    currentIndex = firstIndex - 1;
                                                    indexRow = 0;
                                                    listView.setItemChecked(indexRow, true);
                                                    listView.setSelection(indexRow);

                                                    // Before playing the first element, check if loop
                                                    // is needed
                                                    if (loopingPlayer) {
                                                        playCurrentPlayer();
                                                    } else {
                                                        playerPaused = true;
                                                        updateButtonPlay();
                                                    }
                                                } else {
                                                    // Play the next audio file
                                                    playerPaused = true;
                                                    updateButtonPlay();
                                                    // playCurrentPlayer loads the next file, as
                                                    // pauseRequested is false in this branch.
                                                    playCurrentPlayer();
                                                }
                                            } else {

                                                playerPaused = true;
                                                updateButtonPlay();
                                            }
                                        }
                                    }
                                });
                    }

                } catch (IllegalStateException | IOException e) {
                    Log.e(TAG, "Exception : " + Log.getStackTraceString(e));

                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Shown when currentIndex has no audio file in the list.
            Toast.makeText(getActivity(), "Cette piste audio n'est pas disponible.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    // Stop player
    private void stopCurrentPlayer() {

        // Changes only flags, the selection and the icon; it does not stop the MediaPlayer itself.
        synchronized (this) {

            // With resetPlayer set, the position goes back to the start of the range.
            if (resetPlayer) {
                currentIndex = firstIndex - 1;
                indexRow = currentIndex;
            }

            listView.setItemChecked(indexRow, true);
            listView.setSelection(indexRow);
            // Keeps the completion listener from moving on to another verse.
            stopRequested = true;
            playerPaused = true;
            updateButtonPlay();
            QasidaUtils.setScreenLock(getActivity(), false);
        }
    }

    // Control Dialog to download a nasheed audio files
    @SuppressLint("InflateParams")
    private void showDownloadDialog(final DownLoadFile currentFile) {

        // Set custom dialog theme
        getActivity().setTheme(R.style.qasidaDialogStyle);

        // Handle builder of the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent is given because the dialog attaches the view itself.
        View view = inflater.inflate(R.layout.dl_files_dialog_layout, null);

        TextView messageView = (TextView) view.findViewById(R.id.dl_msg_label);
        messageView.setText(R.string.dl_message);
        RelativeLayout externalContainer = (RelativeLayout) view.findViewById(R.id.to_external_sd);
        final CheckBox externalCheckBox = (CheckBox) view.findViewById(R.id.to_external_cbx);

        // External SD card
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (QasidaUtils.isExternalStorageAvailable(getActivity())) {
                externalContainer.setVisibility(View.VISIBLE);
            }
        }

        // files list to download
        final int beginIndex = 0;
        final List<DownLoadFile> listFiles;
        // The shared download queue is emptied and restarted with the current file, so it holds
        // only the choices from this dialog.
        if (!PrinevikMainActivity.listFilesToDownload.isEmpty()) {
            PrinevikMainActivity.listFilesToDownload.clear();
        }

        PrinevikMainActivity.listFilesToDownload.add(currentFile);
        // Create downloading list with current file selected
        listFiles = new ArrayList<>();
        listFiles.add(beginIndex, currentFile);
        // The current file stays at index 0. Other singers of the same qasida are inserted right
        // after it in loop order, and other prinevik are appended. For qasida A with singer 1
        // current, A/singer 2 goes to 1, A/singer 3 to 2, then B entries follow.
        int selectIndex = beginIndex;
        for (final Qasida qasida : PrinevikMainActivity.listPrinevik) {
            for (final QasidaSinger singer : qasida.getQasidaSingerList()) {
                if ((qasida.getName().equals(currentFile.getQasidaName()) && singer.getSinger().equals(currentFile.getQasidaSinger()))
                        || QasidaUtils.checkAudioFiles(getActivity(), qasida.getQasidaFolder(),
                        singer.getSubfolder(), qasida.getQasidaSingerList().indexOf(singer))) {
                    continue;
                }
                DownLoadFile newFile = new DownLoadFile();
                newFile.setQasidaName(qasida.getName());
                newFile.setFolderName(qasida.getQasidaFolder());
                newFile.setQasidaSinger(singer.getSinger());
                newFile.setSingerFolder(singer.getSubfolder());
                newFile.setDownloadUrl(singer.getUrl());
                newFile.setNbFiles(qasida.getQasidaSize());

                // Rows of the current qasida go right after the current file, and the rest at the
                // end.
                if (newFile.getQasidaName().equals(currentFile.getQasidaName())) {
                    selectIndex++;
                    listFiles.add(selectIndex, newFile);
                } else {
                    listFiles.add(newFile);
                }
            }
        }

        // Initialize an adapter with a list of files
        final DownloadListAdapter listFilesAdapter = new DownloadListAdapter(getActivity(), listFiles,
                currentFile.getQasidaName(), currentFile.getQasidaSinger());

        // Set the adapter
        ListView listView = (ListView) view.findViewById(R.id.list_files);
        // The adapter gets the current qasida and singer so it can mark that row.
        listView.setAdapter(listFilesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DownLoadFile fileRow;
                FileViewHolder holder;

                // Retrieve the item's attributes
                fileRow = listFilesAdapter.getItem(position);
                // The row's tag holds the holder with its checkbox, set by the adapter.
                holder = (FileViewHolder) view.getTag();
                String currentQasidaName = currentFile.getQasidaName();
                String currentQasidaSinger = currentFile.getQasidaSinger();
                // if we not select the active row, we do not check it
                if (!fileRow.getQasidaName().equals(currentQasidaName) ||
                        !fileRow.getQasidaSinger().equals(currentQasidaSinger)) {
                    // The current qasida and singer row can't be unchecked; any other row toggles.
                    fileRow.toggleChecked();
                }
                // Set the checkbox state : selected or not
                holder.getCbSelected().setChecked(fileRow.isSelected());
            }
        });

        builder.setView(view);

        // set Dialog title, icon and buttons action
        builder.setIcon(R.drawable.ic_dialog_dl);
        builder.setTitle(R.string.dialog_dl_title)
                .setPositiveButton(R.string.dl_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Add the selected files to the download list
                        for (DownLoadFile file : listFiles) {
                            // Files already queued, such as the current file added above, are not
                            // added twice.
                            if (file.isSelected() && !PrinevikMainActivity.listFilesToDownload.contains(file)) {
                                PrinevikMainActivity.listFilesToDownload.add(file);
                            }
                        }

                        // The storage choice is stored in a shared field and read when the
                        // download manager is created.
                        PrinevikMainActivity.saveToExtSD = externalCheckBox.isChecked();

                        // Download all selected audio files
                        downloadAudioFiles();
                        // The download is started before the dialog closes.
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.dl_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Remove current file from the list to download
                if (PrinevikMainActivity.listFilesToDownload != null && PrinevikMainActivity.listFilesToDownload.size() > 0) {
                    PrinevikMainActivity.listFilesToDownload.clear();
                }
                showDownloadDialog = false;
                dialog.dismiss();
            }
        });

        // create & show the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Download audio files from a background thread
     */
    private void downloadAudioFiles() {

        // Without a connection no manager is created and an error dialog is shown.
        if (QasidaUtils.isConnectedToInternet(getActivity())) {
            // Marks that a download was started from this screen; resetValues and a later
            // successful scan clear it.
            downloading = true;
            // Start downloading process
            PrinevikMainActivity.audioDlManager = new AudioFilesDownloadManager(getActivity(),
                    PrinevikMainActivity.saveToExtSD);
            // The manager is kept in a shared field of the main activity.
            PrinevikMainActivity.audioDlManager.execute();

        } else {
            QasidaUtils.showConnectionErrorDialog(getActivity());
        }
    }

    /**
     * Release media player resources
     */
    public void disposeCurrentPlayer() {
        // Only a playing player is stopped and released here; a paused or stopped one is released
        // by the next start or by onDestroy.
        if (currentPlayer != null) {
            if (currentPlayer.isPlaying()) {
                currentPlayer.stop();
                QasidaUtils.setScreenLock(getActivity(), false);
                // The flag is set as for a user pause.
                pauseRequested = true;
                currentPlayer.release();
            }
        }
    }

    /// Instance of our QasidaSettings Dialog
    private void showDialogSettings() {

        // The current range and the verse count are passed so the dialog can offer them.
        settingDialog = QasidaSettingsDialog.newInstance(firstIndex, lastIndex, maxIndex);

        // The target fragment and request code send the dialog's result to onActivityResult.
        settingDialog.setTargetFragment(this, DIALOG_FRAGMENT_SETTING);
        settingDialog.show(getFragmentManager(), "Settings");
    }

    // Gettting result from the dialog
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result from the settings dialog changes the range.
        if (requestCode == DIALOG_FRAGMENT_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                int from;
                // resetPlayer false keeps stopCurrentPlayer and resetValues from going back to the
                // full range.
                resetPlayer = false;
                from = ((QasidaSettingsDialog) settingDialog).getFromVal();
                firstIndex = from;
                lastIndex = ((QasidaSettingsDialog) settingDialog).getToVal();
                // Reassign the last index at maximum if necessary
                if (firstIndex > lastIndex) {
                    lastIndex = maxIndex;
                }
                // Stop the media player
                if (currentPlayer.isPlaying()) {
                    // The running verse is stopped before the rows are rebuilt for the new range.
                    currentPlayer.stop();
                }
                // Update our listview
                updateQasidaListView(firstIndex, lastIndex, true);
                // Playback starts at the first verse of the new range with auto-advance on.
                manualControl = false;
                playCurrentPlayer();
            }
        }
    }
}
