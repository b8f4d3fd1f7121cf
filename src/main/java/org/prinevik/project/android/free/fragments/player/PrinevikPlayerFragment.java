/*
 * Plays the audio files of each qasida and singer pair that has files, in a list shown on screen,
 * with transport buttons, a dialog for building a custom playlist, and an anchored adaptive banner
 * ad. onCreateView builds the full playlist from PrinevikMainActivity.listPrinevik, shows it
 * through PlayerListAdapter and wires every button around one MediaPlayer. Playback goes through
 * playCurrentQasida, which reads currentPlaylistIndex and currentTrackIndex, updates the highlight
 * and titles, and hands off to startPlayer. startPlayer resets, prepares and starts the player,
 * and its completion listener moves the indexes forward and calls playCurrentQasida again. A
 * partial wake lock is taken while audio plays and let go on stop, on completion and when the view
 * is destroyed.
 */
package org.prinevik.project.android.free.fragments.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.prinevik.project.android.free.adapters.AudioFilesSelectionListAdapter;
import org.prinevik.project.android.free.adapters.FileViewHolder;
import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.app.databinding.FragmentPrinevikPlayerBinding;
import org.prinevik.project.android.free.models.Qasida;
import org.prinevik.project.android.free.models.QasidaAudio;
import org.prinevik.project.android.free.models.Singer;
import org.prinevik.project.android.free.utils.PrinevikUtils;

/**
 * Keeps one MediaPlayer per created view, plus a set of index and flag fields that every button
 * listener, the list click handler and the completion listener read and change.
 */
public class PrinevikPlayerFragment extends Fragment {

    private static final String TAG = PrinevikPlayerFragment.class.getSimpleName();
    /**
     * Tag given to newWakeLock for the one wake lock this fragment creates lazily in
     * setScreenLock.
     */
    private static final String WAKE_TAG = "QaidasApp:waketag";

    /**
     * Application context, used for loading audio file lists, for the list adapter's colours and
     * drawables, and for the ad size; window-bound work such as toasts, dialogs and animations
     * uses activity instead.
     */
    private Context context;
    private Activity activity;
    private AdView mAdView;
    private RecyclerView recyclerView;
    private FragmentPrinevikPlayerBinding binding;
    private FrameLayout adContainerView;

    /**
     * currentPlaylistIndex indexes the shown playlist (playerListAdapter.listTitles) and
     * currentTrackIndex indexes currentListAudios.
     * Both must stay in range before playCurrentQasida() runs.
     */
    private int currentTrackIndex = 0, currentPlaylistIndex = 0;

    /**
     * playerPaused picks the play or pause icon; newAudio makes playCurrentQasida refresh the
     * title and singer image only when the entry changes, not on every track; newPlaylist is true
     * once a custom playlist has been applied, so that Reset can bring back the full list.
     */
    private boolean playerPaused = true, newAudio = true , newPlaylist = false, itemSelected = false;
    private TextView qasidaTv;
    private TextView singerTv;
    private ImageView singerImage;
    private ImageButton buttonPlay;
    public MediaPlayer mPlayer;
    /**
     * Full list built by initPlayList; the buttons test it for emptiness, while navigation indexes
     * playerListAdapter.listTitles, which may be a smaller custom selection.
     */
    private List<QasidaAudio> prinevikPlayList;
    private QasidaAudio currentQasida;
    private PlayerListAdapter playerListAdapter;
    /**
     * File paths of the entry being played; null until playCurrentQasida first runs.
     */
    private List<String> currentListAudios;
    private String singerFolder;
    private PowerManager.WakeLock wakeLock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        activity = getActivity();
        context = activity.getApplicationContext();
        binding = FragmentPrinevikPlayerBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Get label font
        Typeface fontLabel = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Italic.ttf");
        singerImage = binding.singerImg;
        qasidaTv = binding.labelQasida;
        singerTv = binding.labelSinger;
        qasidaTv.setTypeface(fontLabel);
        singerTv.setTypeface(fontLabel);

        // Builds prinevikPlayList first, because updateListPlayerView below passes it to the
        // adapter.
        initPlayList();

        // Recycler view
        recyclerView = binding.playerListId;
        // On définit sa taille comme fixe.
        // optimisation pour RecyclerView
        recyclerView.setHasFixedSize(true);
        // On crée l'animateur de notre liste.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // On passe notre animateur à notre RecyclerView.
        recyclerView.setItemAnimator(itemAnimator);
        // On définit la décoration de notre liste (les traits entre les éléments de notre liste)
        recyclerView.addItemDecoration(
                new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // On définit le type de notre LayoutManager (linéaire) et on l'associe à notre RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Must come after recyclerView is assigned above, since updateListPlayerView sets the
        // adapter on it.
        updateListPlayerView(prinevikPlayList);
        // Needs binding to be inflated, because it takes the buttons from it and attaches their
        // listeners.
        createMediaPlayer();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // actionBar and fabBio are static fields of the main activity, so they must already be set
        // before this view is created.
        PrinevikMainActivity.actionBar.hide();

        //hide singer biography button
        PrinevikMainActivity.fabBio.setVisibility(View.INVISIBLE);

        // Retrieve the AdView and load an ad.
        adContainerView = binding.adViewContainer;
        // The AdView is created in code and added to the container; its unit id comes from a
        // string resource.
        mAdView = new AdView(activity);
        mAdView.setAdUnitId(activity.getResources().getString(R.string.ad_banner_unit_id));
        adContainerView.addView(mAdView);

        // The completion callback is empty, so the ad load below goes ahead without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Test devices
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("4D400FDFA7EACE68F4011DD98075DD15");
        testDeviceIds.add("3C2890333E19291F5BDAA523DA1B0F30");
        testDeviceIds.add("EF0BE5823F9A7B5EB5E6D630E622EEAD");
        testDeviceIds.add("2AD8F6CA20A8589AC194B44DAF2866E8");
        testDeviceIds.add("83E04A176F41D2B818800A88B6EBE498");

        // Devices listed in the request configuration receive test ads instead of live ones.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        // Load Ads
        AdRequest adRequest;

        // When loadBannerAds is false, the request carries the "npa" extra set to "1" through
        // AdMobAdapter; otherwise it is a plain default request.
        if (PrinevikMainActivity.loadBannerAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            // Instantiate an AdRequest
            Bundle extras = new Bundle();
            // To load non-personalized ads only (GDPR).
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        // The player and the wake lock go with the view; onCreateView makes a new player.
        mPlayer.release();
        // Lets go of the wake lock too, so the CPU is not kept awake after the released player can
        // no longer play or fire its completion listener.
        setScreenLock(false);
        super.onDestroyView();
    }

    /**
     * Turns the screen width from pixels into density-independent pixels for the adaptive banner;
     * for example 1080 px at density 2.625 gives 411.43, which the int cast cuts to 411.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * For each qasida and each of its singers, builds the folder name from the qasida folder, an
     * underscore and the singer folder, so folders "a" and "b" give "a_b". A pair becomes an entry
     * only when getListAudioFiles returns a non-null list. A null or empty static list leaves the
     * playlist empty.
     */
    private void initPlayList() {
        // Add prinevik into playlist
        prinevikPlayList = new ArrayList<>();

        if (PrinevikMainActivity.listPrinevik != null && PrinevikMainActivity.listPrinevik.size() > 0) {
            // Charger la liste des prinevik
            for (Qasida qasida : PrinevikMainActivity.listPrinevik) {
                // Singers
                for (Singer singer : qasida.getQasidaSingerList()) {
                    // Folder name
                    String folderName = qasida.getQasidaFolder() + "_" + singer.getFolder();
                    List<String> listAudios = PrinevikUtils.getListAudioFiles(context, folderName);

                    if (listAudios != null) {
                        QasidaAudio qasidaAudio = new QasidaAudio();
                        qasidaAudio.setQasidaName(qasida.getName());
                        qasidaAudio.setQasidaSinger(singer.getName());
                        qasidaAudio.setSingerFolder(singer.getFolder());
                        qasidaAudio.setListAudioFiles(listAudios);
                        prinevikPlayList.add(qasidaAudio);
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter with a new one over the given list; a null list keeps the previous
     * adapter. A tap stops playback, takes the tapped entry's position with indexOf, restarts at
     * track 0 and sets newAudio so the title is refreshed before playing.
     */
    public void updateListPlayerView(List<QasidaAudio> listPrinevik) {
        if (listPrinevik != null) {
            playerListAdapter = new PlayerListAdapter(context, listPrinevik, item -> {
                itemSelected = true;
                stopPlayer();
                newAudio = true;
                currentPlaylistIndex = listPrinevik.indexOf(item);
                currentTrackIndex = 0;

                // itemSelected is set true at the start of this handler, so each tap goes on to
                // start playback.
                if (itemSelected)
                    playCurrentQasida();
            });
            recyclerView.setAdapter(playerListAdapter);
        }
    }

    /**
     * Clears the selected flag on every other entry and sets it on the given position, then
     * refreshes the whole list so bind redraws each row's colour and status icon from those flags.
     */
    private void updateIconStatus(PlayerListAdapter playerListAdapter, int position) {

        // Reset all item icon status
        for (QasidaAudio qAudio : playerListAdapter.listTitles) {
            if (qAudio.isSelected()) {
                if (!qAudio.equals(playerListAdapter.listTitles.get(position)))
                    qAudio.setSelected(false);
            }

            playerListAdapter.listTitles.get(position).setSelected(true);
        }

        // Notify
        playerListAdapter.notifyDataSetChanged();
    }

    /**
     * With name "X" and singer "Y" the labels read "*** X ***" and the lowercased label_feature
     * string followed by " Y". The title slides out to the right and the singer slides in from the
     * left, then the image is chosen by the singer folder.
     */
    private void updateQasidaTitle() {
        // Set current qasida title
        String suffix = getResources().getString(R.string.label_feature).toLowerCase();
        String qasidaTitle = "*** " + currentQasida.getQasidaName() + " ***";
        qasidaTv.setText(qasidaTitle);
        qasidaTv.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right));

        String singerTitle = suffix + " " + currentQasida.getQasidaSinger();
        singerTv.setText(singerTitle);
        singerTv.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left));

        // Update singer image
        updateSingerImage(currentQasida.getSingerFolder());
    }

    /**
     * Looks up the drawable by singer folder in singersImagesMap; a folder with no mapping falls
     * back to img_qasida.
     */
    private void updateSingerImage(String singerFolder) {
        Integer img = PrinevikUtils.singersImagesMap.get(singerFolder);
        if (img == null) {
            img = R.drawable.img_qasida;
        }
        singerImage.setImageResource(img);
    }

    /**
     * The icon shows play while playerPaused is true and pause otherwise.
     */
    private void updateButtonPlay() {
        if (playerPaused) {
            buttonPlay.setImageResource(R.drawable.button_play_selector);
        } else {
            buttonPlay.setImageResource(R.drawable.button_pause_selector);
        }
    }

    /**
     * Scrolls to the current entry, then has the adapter redraw only the previously highlighted
     * row and the new one.
     */
    private void setListViewSelection() {
        // Update list view
        recyclerView.scrollToPosition(currentPlaylistIndex);
        playerListAdapter.updateAdapterView(currentPlaylistIndex);
    }

    /**
     * Runs once per created view; buttonPlay is kept in a field because updateButtonPlay and
     * startPlayer change its icon later.
     */
    private void createMediaPlayer() {

        // Create mediaPlayer
        mPlayer = new MediaPlayer();

        // Buttons
        buttonPlay = binding.btnPlay;
        ImageButton buttonStop = binding.btnStop;
        ImageButton buttonPrevious = binding.btnPrevious;
        ImageButton buttonNext = binding.btnNext;
        ImageButton buttonForward = binding.btnForward;
        ImageButton buttonBackward = binding.btnBackward;
        ImageButton buttonPlayList = binding.btPlayList;
        ImageButton buttonReset = binding.btClearPlayList;

        // Button listener
        buttonPlay.setOnClickListener(v -> {

            // Play works as a toggle. While audio is playing it stops rather than pauses and
            // resets the track to 0, so the next press restarts the current entry from its first
            // file. Otherwise it plays from the current indexes; startPlayer has already switched
            // to the pause icon before playerPaused is cleared.
            if (prinevikPlayList != null && prinevikPlayList.size() > 0) {
                // Check if MediaPlayer is playing audio then stop it
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    setScreenLock(false);
                    playerPaused = true;
                    currentTrackIndex = 0;
                    updateButtonPlay();
                } else {
                    // Play current qasida
                    playCurrentQasida();
                    playerPaused = false;
                }
            } else {
                Toast.makeText(activity, R.string.playlist_message, Toast.LENGTH_SHORT).show();
            }
        });

        //Button Stop
        buttonStop.setOnClickListener(v -> {
            // Stops only if playing, but sets the track back to 0 in every case, so the next Play
            // starts the entry from its first file.
            stopPlayer();
            currentTrackIndex = 0;
        });

        // Button Previous
        buttonPrevious.setOnClickListener(v -> {
            if (prinevikPlayList != null && prinevikPlayList.size() > 0) {
                // Moves to the previous entry, with no wrap: at entry 0 the press does nothing.
                // newAudio makes the title and image follow the new entry.
                if (currentPlaylistIndex > 0) {
                    // Stop player if playing
                    stopPlayer();
                    currentPlaylistIndex -=1;
                    currentTrackIndex = 0;
                    newAudio = true;
                    // Start play
                    playCurrentQasida();
                }
            } else {
                Toast.makeText(activity, R.string.playlist_message, Toast.LENGTH_SHORT).show();
            }
        });

        // Button Next
        buttonNext.setOnClickListener(v -> {
            if (prinevikPlayList != null && prinevikPlayList.size() > 0) {
                // Bounded by the size of the list on screen, which may be a custom selection
                // rather than prinevikPlayList; at the last entry the press does nothing.
                if (currentPlaylistIndex < playerListAdapter.listTitles.size() - 1) {
                    // Stop player if playing
                    stopPlayer();
                    currentPlaylistIndex +=1;
                    currentTrackIndex = 0;
                    newAudio = true;
                    // Start play
                    playCurrentQasida();
                }
            } else {
                Toast.makeText(activity, R.string.playlist_message, Toast.LENGTH_SHORT).show();
            }
        });

        // Button Backward
        buttonBackward.setOnClickListener(v -> {
            if (prinevikPlayList != null && prinevikPlayList.size() > 0) {
                // Steps back one file inside the same entry; newAudio stays false, so the title is
                // not refreshed, and at track 0 nothing happens.
                if (currentTrackIndex > 0) {
                    stopPlayer();
                    currentTrackIndex -= 1;
                    playCurrentQasida();
                }
            } else {
                Toast.makeText(activity, R.string.playlist_message, Toast.LENGTH_SHORT).show();
            }
        });

        // Button Forward
        buttonForward.setOnClickListener(v -> {
            if (prinevikPlayList != null && prinevikPlayList.size() > 0) {
                // Nothing to skip before the first qasida has been played
                if (currentListAudios != null && currentTrackIndex < currentListAudios.size() - 1) {
                    stopPlayer();
                    currentTrackIndex += 1;
                    playCurrentQasida();
                }
            } else {
                Toast.makeText(activity, R.string.playlist_message, Toast.LENGTH_SHORT).show();
            }
        });

        // Button play list
        buttonPlayList.setOnClickListener(v -> {
            // Check the qasida playList
            if (prinevikPlayList.isEmpty()) {
                // Display warning message
                Toast.makeText(activity, R.string.playlist_message, Toast.LENGTH_SHORT).show();
            } else {
                // prinevikPlayList is always non-null here, because initPlayList assigns it in
                // onCreateView before this listener exists.
                showPlayListDialog();
            }
        });

        // Button Reset
        buttonReset.setOnClickListener(v -> {
            // Brings back the full list only after a custom playlist was applied. Playback and
            // both indexes are left as they are, and currentPlaylistIndex now points into the full
            // list.
            if (newPlaylist) {
                updateListPlayerView(prinevikPlayList);
                newPlaylist = false;
            }
        });
    }

    /**
     * Needs both indexes in range for the list on screen and that entry's files. The title is
     * refreshed only when newAudio is set: after Next it changes, after Forward it stays. The
     * selected flag is updated after playback starts.
     */
    private void playCurrentQasida() {
        setListViewSelection();
        // Get current qasida
        currentQasida = playerListAdapter.listTitles.get(currentPlaylistIndex);
        currentListAudios = currentQasida.getListAudioFiles();

        if (newAudio) {
           updateQasidaTitle();
           newAudio = false;
        }

        // Start play
        startPlayer();
        updateIconStatus(playerListAdapter, currentPlaylistIndex);
    }

    /**
     * Plays the file at currentTrackIndex of currentListAudios. reset puts a used player back to
     * idle so a new data source can be set, and prepare blocks until the file is ready. An
     * IOException or IllegalStateException is logged, and then neither the wake lock nor the pause
     * icon is applied. The completion listener is set again on each start.
     */
    private void startPlayer() {

        String strAudioFile = currentListAudios.get(currentTrackIndex);

        if (strAudioFile != null) {
            try {
                // Check if MediaPlayer is alive
                if (mPlayer != null)
                    mPlayer.reset();

                mPlayer.setDataSource(strAudioFile);
                mPlayer.prepare();
                mPlayer.start();
                setScreenLock(true);
                buttonPlay.setImageResource(R.drawable.button_pause_selector);

                mPlayer.setOnCompletionListener(player -> {
                    // The lock is released between files and taken again by startPlayer if
                    // playback continues.
                    setScreenLock(false);

                    // Pre-increments the track. With 3 files, finishing track 2 makes the index 3,
                    // equal to the size, so playback moves to the next entry at track 0. With 4
                    // entries, finishing the last one makes the entry index 4, which wraps to 0,
                    // stops the player and shows the play icon.
                    if (++currentTrackIndex == currentListAudios.size()) {
                        currentPlaylistIndex += 1;
                        currentTrackIndex = 0;

                        if (currentPlaylistIndex == playerListAdapter.listTitles.size()) {
                            currentPlaylistIndex = 0;

                            // Stop player
                            mPlayer.stop();

                            newAudio = true;
                            playerPaused = true;
                            // Update play icon
                            updateButtonPlay();
                        } else {
                            newAudio = true;
                            playCurrentQasida();
                        }

                    } else {
                        playCurrentQasida();
                    }
                });

            } catch (IllegalStateException | IOException e) {
                // Only logs the stack trace; the user gets no message, and the indexes keep
                // pointing at the file that failed.
                Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Does nothing unless audio is playing, so the flag and the icon are left unchanged when the
     * player is already stopped.
     */
    private void stopPlayer() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            setScreenLock(false);
            playerPaused = true;
            // Update icon button
            updateButtonPlay();
        }
    }

    // Keep the CPU awake while a qasida is playing
    private void setScreenLock(boolean lock) {
        // The lock is created on first use and is not reference counted, so repeated acquires do
        // not stack and one release frees it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_TAG);
            wakeLock.setReferenceCounted(false);
        }

        // The timeout is 10 * 60 * 1000 = 600000 ms, after which the lock lapses on its own even
        // if playback is still going.
        if (lock)
            wakeLock.acquire(10 * 60 * 1000L /*Approximately 10 minutes*/);
        else {
            // Releases only a lock that is held, so a stop without a prior acquire changes
            // nothing.
            if (wakeLock.isHeld())
                wakeLock.release();
        }
    }

    /**
     * Sets the dialog theme on the activity before building. The candidate list is rebuilt from
     * listPrinevik each time with new QasidaAudio objects, and unlike initPlayList this path also
     * stores the qasida folder name.
     */
    private void showPlayListDialog() {
        activity.setTheme(R.style.qasidaDialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.files_selection_dialog_layout, null);
        // Label: selection msg
        TextView selectionMessage = dialogView.findViewById(R.id.selection_msg_label);
        // Clears the message label inside the dialog.
        selectionMessage.setText("");

        // List of qasida audios
        List<QasidaAudio> listQasidaAudios = new ArrayList<>();

        // Collect the prinevik that have audio files
        for (Qasida qasida : PrinevikMainActivity.listPrinevik) {
            // Singers
            for (Singer singer : qasida.getQasidaSingerList()) {
                // Folder name
                String folderName = qasida.getQasidaFolder() + "_" + singer.getFolder();
                List<String> listAudios = PrinevikUtils.getListAudioFiles(context, folderName);

                // Check if we have audio files
                if (listAudios != null) {
                    QasidaAudio qasidaAudio = new QasidaAudio();
                    qasidaAudio.setQasidaName(qasida.getName());
                    qasidaAudio.setFolderName(qasida.getQasidaFolder());
                    qasidaAudio.setQasidaSinger(singer.getName());
                    qasidaAudio.setSingerFolder(singer.getFolder());
                    qasidaAudio.setListAudioFiles(listAudios);
                    // Add data
                    listQasidaAudios.add(qasidaAudio);
                }
            }
        }

        // Item listener
        AudioFilesSelectionListAdapter.QasidaAudioItemClickListener audioItemClickListener = (item, view) -> {

            // Expects the row's tag to be its FileViewHolder; the item's selected flag is flipped
            // and the checkbox is set to match it.
            FileViewHolder holder = (FileViewHolder) view.getTag();
            item.toggleChecked();
            holder.cbSelected.setChecked(item.isSelected());
        };

        // Audio files adapter
        AudioFilesSelectionListAdapter audioFilesSelectionListAdapter =
                new AudioFilesSelectionListAdapter(listQasidaAudios, audioItemClickListener);
        // Recycler view
        RecyclerView recyclerView = dialogView.findViewById(R.id.selection_list_files);
        // Set layout manager to position the items
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Attach the adapter to the recyclerview to populate items
        recyclerView.setAdapter(audioFilesSelectionListAdapter);

        builder.setView(dialogView);
        builder.setIcon(R.drawable.ic_dialog_dl);
        builder.setTitle(R.string.dialog_playlist_selection)
                .setPositiveButton(R.string.dl_yes, (dialog, id) -> {
                    // Keeps the checked entries in dialog order. If none are checked, playback and
                    // the list stay unchanged and the dialog just closes.
                    List<QasidaAudio> selectedListAudios = new ArrayList<>();

                    for(QasidaAudio audio : listQasidaAudios) {
                        if (audio.isSelected()) {
                            selectedListAudios.add(audio);
                        }
                    }
                    // Get selected audio files
                    if (selectedListAudios.size() > 0) {
                        // Stop player
                        stopPlayer();
                        // Set new audio
                        newAudio = true;
                        // Marks a custom list as active so Reset can bring back the full one; both
                        // indexes start at 0 for the new adapter.
                        newPlaylist = true;
                        currentPlaylistIndex = 0;
                        currentTrackIndex = 0;
                        updateListPlayerView(selectedListAudios);
                        // Play first qasida
                        playCurrentQasida();
                    }
                    // Dismiss dialog
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.dl_no, (dialog, id) -> {
                    // Cancelling clears newPlaylist, so Reset does nothing until another selection
                    // is confirmed.
                    newPlaylist = false;
                    dialog.dismiss();
                })
        ;
        // Create the AlertDialog object
        AlertDialog ad = builder.create();
        // Remove dialog title
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Display dialog
        ad.show();
    }

    /**
     * Shows the playlist entries. listTitles is public because the fragment reads it directly for
     * navigation, and selectedItem records the highlighted row so that only two rows are redrawn.
     */
    public static class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        public List<QasidaAudio> listTitles;
        private final OnItemClickListener listener;
        /**
         * Starts at 0, so the first highlight change redraws row 0 and the new row.
         */
        private int selectedItem = 0;

        interface OnItemClickListener {
            void onItemClick(QasidaAudio item);
        }

        public PlayerListAdapter(Context context, List<QasidaAudio> listTitles, OnItemClickListener listener) {
            this.context = context;
            this.listTitles = listTitles;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.playlist_item_layout, parent, false);
            return new ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).bind(listTitles.get(position), listener);
        }

        @Override
        public int getItemCount() {
            return listTitles.size();
        }

        /**
         * Moving the highlight from 2 to 5 redraws rows 2 and 5; when both positions are the same,
         * that row is simply notified twice.
         */
        public void updateAdapterView(int newCardPosition) {
            int previous = selectedItem;
            selectedItem = newCardPosition;
            notifyItemChanged(previous);
            notifyItemChanged(newCardPosition);
        }

        /**
         * Declared as an inner class so that it can reach the adapter's selectedItem, listTitles
         * and context.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            CardView cardView;
            private final TextView qasidaNameTv;
            private final TextView qasidaSingerTv;
            private final ImageView iconPlayingStatus;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.cardView = itemView.findViewById(R.id.play_item_row_id);
                this.qasidaNameTv = this.itemView.findViewById(R.id.qasida_song_name);
                this.qasidaSingerTv = this.itemView.findViewById(R.id.qasida_singer_name);
                this.iconPlayingStatus = this.itemView.findViewById(R.id.ic_playing_status);
            }

            /**
             * The colour and the status icon follow the item's own selected flag, which
             * updateIconStatus sets, not the selectedItem position.
             */
            public void bind(QasidaAudio item, OnItemClickListener listener) {
                this.qasidaNameTv.setText(item.getQasidaName());
                this.qasidaSingerTv.setText(item.getQasidaSinger());

                // Update status icon
                if (item.isSelected()) {
                    this.qasidaNameTv.setTextColor(ContextCompat.getColor(context, R.color.green));
                    this.iconPlayingStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_playing_status));
                } else {
                    this.qasidaNameTv.setTextColor(ContextCompat.getColor(context, R.color.playlist_title_text_color));
                    this.iconPlayingStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_idle_status));
                }

                // Finds the tapped position with indexOf, which returns the first equal item, and
                // redraws the old and new rows before handing the item to the fragment's listener.
                this.itemView.setOnClickListener(v -> {
                    int previous = selectedItem;
                    int newCardPosition = listTitles.indexOf(item);
                    selectedItem = newCardPosition;
                    notifyItemChanged(previous);
                    notifyItemChanged(newCardPosition);

                    listener.onItemClick(item);
                });
            }
        }
    }
}
