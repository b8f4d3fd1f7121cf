/*
 * Builds a playlist of qasida recordings, plays it one audio file at a time through a single
 * MediaPlayer, and lets the user pick, skip or filter entries. onViewCreated reads the catalogue
 * through QasidaUtils and turns each qasida/singer pair that has an audio list into a QasidaAudio
 * entry in prinevikPlayList. It then binds that list to the list view and wires the buttons in
 * createMediaPlayer. Playback state is shared through currentPlaylistIndex (which entry),
 * currentTrackIndex (which file in that entry) and the playerPaused and newAudio flags.
 * playCurrentQasida resolves those indices, startPlayer plays one file, and its completion
 * listener advances the indices. The playlist dialog rebuilds every entry and replaces
 * prinevikPlayList with the checked ones.
 */
package org.prinevik.project.android.free.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.model.Qasida;
import org.prinevik.project.android.free.model.QasidaAudio;
import org.prinevik.project.android.free.model.QasidaSinger;
import org.prinevik.project.android.free.utils.QasidaUtils;

/**
 * Retained across configuration changes and locked to portrait in onCreateView, so fields such as
 * mPlayer and the indices outlive a rebuilt view while the widgets are looked up again.
 */
public class QasidaPlayerFragment extends Fragment
{
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	final static String TAG = QasidaPlayerFragment.class.getSimpleName();
	/**
	 * Tag given to the partial wake lock that setScreenLock creates.
	 */
	private final static String WAKE_TAG = "QaidasApp:waketag";

	// Controls and Layout
	private ImageButton buttonPlay;
	private TextView qasidaTv, singerTv;
	private ImageView singerImage;
	private ListView playlistView;
	/**
	 * One player is reused for every file; startPlayer resets it before setting each new data
	 * source.
	 */
	public MediaPlayer mPlayer;
	/**
	 * Recreated by every updateListPlayerView call; updateIconStatus reads its listTitles to mark
	 * the playing row.
	 */
	private QasidaPlayListAdapter mAdapter;

	// Player variables
	private List<Qasida> listPrinevik;
	/**
	 * Entries that can actually be played, in catalogue order; after the dialog it holds only the
	 * checked entries.
	 */
	private List<QasidaAudio> prinevikPlayList;
	/**
	 * File paths of the entry at currentPlaylistIndex; null until playCurrentQasida first runs.
	 */
	private List<String> currentListAudios;
	private QasidaAudio currentQasida;
	/**
	 * currentPlaylistIndex indexes prinevikPlayList; currentTrackIndex indexes the current qasida's
	 * audio list.
	 */
	private int currentTrackIndex = 0, currentPlaylistIndex = 0;
	/**
	 * Drives the play or pause icon through updateButtonPlay; true at start and after any stop.
	 */
	private boolean playerPaused = true;
	/**
	 * When true, the next playCurrentQasida refreshes the titles and singer image and then clears
	 * it. It is set when moving to a different entry, not when moving between files of the same
	 * entry.
	 */
	private boolean newAudio = true;
	/**
	 * Saved and restored with the indices, but only read inside the list click handler right after
	 * that handler sets it.
	 */
	private boolean itemSelected = false;

	// Public Constant Strings
	public static final String ARG_CUURENT_TRACK_INDEX = "current_track";
	/**
	 * Bundle keys shared by onSaveInstanceState and onCreateView.
	 */
	public static final String ARG_CURRENT_QASIDA_INDEX = "current_qasida";
	public static final String ARG_SELECTED_ITEM = "selected_item";

	// AdMob Ads
	private AdView mAdView;

	/**
	 * Created lazily by setScreenLock and set back to null on every release request.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	// To construct the FragmentView
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Check for savedInstanceState for restoring the previous player state of the activity
		if (savedInstanceState != null)
		{
			// Restored values overwrite the current fields; playback does not resume here, the
			// indices are only used the next time something starts playing.
			currentTrackIndex = savedInstanceState.getInt(ARG_CUURENT_TRACK_INDEX);
			currentPlaylistIndex = savedInstanceState.getInt(ARG_CURRENT_QASIDA_INDEX);
			itemSelected = savedInstanceState.getBoolean(ARG_SELECTED_ITEM);
		}
		
		// Set orientation to portrait
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Retain this fragment instance across configuration changes
		this.setRetainInstance(true);

		// Render the fragment layout xml
		return inflater.inflate(R.layout.qasida_player_layout, container, false);
	}

	/**
	 * Writes the same three keys that onCreateView reads back.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(ARG_CURRENT_QASIDA_INDEX, currentPlaylistIndex);
		outState.putInt(ARG_CUURENT_TRACK_INDEX, currentTrackIndex);
		outState.putBoolean(ARG_SELECTED_ITEM, itemSelected);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Initialize the UI
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");

		// Found by id in the whole activity layout rather than in the view passed in.
		singerImage = (ImageView) getActivity().findViewById(R.id.singer_img);
		qasidaTv = (TextView) getActivity().findViewById(R.id.label_qasida);
		singerTv = (TextView) getActivity().findViewById(R.id.label_singer);
		qasidaTv.setTypeface(myTypeface);
		singerTv.setTypeface(myTypeface);

		// Rebuilt on every view creation, so a filtered selection from the dialog is replaced by
		// the full list when the view is recreated.
		prinevikPlayList = new ArrayList<>();

		// Load the playlist
		listPrinevik = QasidaUtils.getListPrinevikFromXmlFile(getActivity().getApplicationContext());
		if (listPrinevik != null && listPrinevik.size() > 0)
		{
			for (Qasida qasida : listPrinevik)
			{
				for (QasidaSinger qasidaSinger : qasida.getQasidaSingerList())
				{
					// A qasida folder "a" with singer subfolder "b" gives the folder name "a_b".
					String folderName = qasida.getQasidaFolder() + "_" + qasidaSinger.getSubfolder();
					List<String> listCurrentAudios = QasidaUtils.getListAudioFiles(getActivity(), folderName);
					// Folders without an audio list are skipped. Playlist positions therefore need
					// not match positions in listPrinevik.
					if (listCurrentAudios != null)
					{
						QasidaAudio qasidaAudio = new QasidaAudio();
						qasidaAudio.setQasidaName(qasida.getName());
						qasidaAudio.setQasidaSinger(qasidaSinger.getSinger());
						qasidaAudio.setSingerFolder(qasidaSinger.getSubfolder());
						qasidaAudio.setListAudioFiles(listCurrentAudios);

						prinevikPlayList.add(qasidaAudio);
					}
				}
			}
		}

		playlistView = (ListView) getActivity().findViewById(R.id.player_list);
		// Needs playlistView assigned on the line above, since the adapter is attached to it.
		updateListPlayerView();

		// Create the MediaPlayer
		createMediaPlayer();

		// Initialize the Ad mob banner
		mAdView = new AdView(getActivity());

		// From here mAdView refers to the banner in the layout, which loadAd fills and onDestroy
		// destroys.
		mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("3E1841CA079CB388CBC15FF1D88E60B5")
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("CA1CD8BAB273D3DE35B53790D8DD3767")
				.build();

		mAdView.loadAd(adRequest);
	}

	/**
	 * Attaches a fresh adapter over prinevikPlayList. A row click stops playback, points to the
	 * first file of the clicked entry, marks it as a new entry so the titles change, and plays it.
	 */
	public void updateListPlayerView()
	{
		// Initialize the playlist
		if (prinevikPlayList != null)
		{
			mAdapter = new QasidaPlayListAdapter(getActivity(), prinevikPlayList);

			playlistView.setAdapter(mAdapter);
			playlistView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
				{
					// Check if new item is clicked
					itemSelected = true;
					stopPlayer();
					newAudio = true;

					currentPlaylistIndex = position;
					currentTrackIndex = 0;

					// itemSelected was set true a few lines above, so a click always starts the
					// clicked entry.
					if (itemSelected) playCurrentQasida();
				}
			});
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Check if the fragment is in single pane and the toolbar is not hidden (fullscreen mode)
		if (!PrinevikMainActivity.dualPane && PrinevikMainActivity.actionBar.isShowing())
			PrinevikMainActivity.actionBar.hide();

		// A recreated view has a new adapter and blank labels, so the playing row and titles are
		// drawn again while audio continues.
		if (mPlayer != null && mPlayer.isPlaying())
		{
			updateIconStatus(mAdapter, currentPlaylistIndex);
			updateQasidaTitle();
		}
	}

	@Override
	public void onPause()
	{
		// Allow the system to sleep again
		setScreenLock(false);

		// The player is not stopped here; only the flag and icon switch to the paused state, and
		// the wake lock is dropped.
		if (!playerPaused) playerPaused = true;

		updateButtonPlay();

		super.onPause();
	}

	@Override
	public void onStop()
	{
		// Undoes the action bar hiding done in onResume, single-pane layout only.
		if (!PrinevikMainActivity.dualPane && !PrinevikMainActivity.actionBar.isShowing())
		{
			PrinevikMainActivity.actionBar.show();
		}

		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		if (mPlayer != null)
		{
			mPlayer.release();
		}
		// Assumes onViewCreated ran and assigned mAdView.
		mAdView.destroy();
		// Resets the static flag in PrinevikMainActivity once the player is gone.
		PrinevikMainActivity.qasidaPlayerIsShowing = false;
		super.onDestroy();
	}

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	// List adapter method
	private void updateIconStatus(QasidaPlayListAdapter adapter, int position)
	{
		// Clears the selected flag on every other row and sets it on the row at position. For
		// example, with row 0 highlighted and position 2, row 0 is cleared and row 2 set. With an
		// empty list the loop never runs and nothing is marked.
		for (QasidaAudio track : adapter.listTitles)
		{
			if (track.isSelected() && !track.equals(adapter.listTitles.get(position)))
			{
				track.setSelected(false);
			}

			adapter.listTitles.get(position).setSelected(true);
		}

		adapter.notifyDataSetChanged();
	}

	//Update TextView display
	private void updateQasidaTitle()
	{
		// The label is lowercased and joined with the singer name, so a label "With" and singer
		// "S" give "with S".
		String feature = getActivity().getResources().getString(R.string.label_feature).toLowerCase();
		String title = "*** " + currentQasida.getQasidaName() + " ***";

		qasidaTv.setText(title);
		qasidaTv.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right));

		title = feature + " " + currentQasida.getQasidaSinger();
		singerTv.setText(title);
		singerTv.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));

		updateSingerImage(currentQasida.getSingerFolder());
	}

	// Update the Image based on the current singer
	private void updateSingerImage(String subfolder)
	{
		// Falls back to the image mapped under "qasida"; if that key is missing too, img stays
		// null and unboxing it for setImageResource throws NullPointerException.
		Integer img = QasidaUtils.singersImagesMap.get(subfolder);
		if (img == null)
		{
			img = QasidaUtils.singersImagesMap.get("qasida");
		}
		singerImage.setImageResource(img);
	}

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	// Initialize the Player
	private void createMediaPlayer()
	{
		// A recreated view replaces the player of the earlier one, which is released first.
		if (mPlayer != null) mPlayer.release();
		// Every button handler below shares this player and the index fields.
		mPlayer = new MediaPlayer();

		buttonPlay = (ImageButton) getActivity().findViewById(R.id.btnPlay);

		ImageButton buttonStop = (ImageButton) getActivity().findViewById(R.id.btnStop);
		ImageButton buttonPrevious = (ImageButton) getActivity().findViewById(R.id.btnPrevious);
		ImageButton buttonNext = (ImageButton) getActivity().findViewById(R.id.btnNext);
		ImageButton buttonForward = (ImageButton) getActivity().findViewById(R.id.btnForward);
		ImageButton buttonBackward = (ImageButton) getActivity().findViewById(R.id.btnBackward);
		ImageButton buttonPlaylist = (ImageButton) getActivity().findViewById(R.id.btPlayList);

		// Toggles: while audio plays it stops and rewinds to the first file of the same entry;
		// otherwise it plays the current file.
		buttonPlay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (prinevikPlayList != null && prinevikPlayList.size() > 0)
				{
					if (mPlayer != null && mPlayer.isPlaying())
					{
						mPlayer.stop();
						setScreenLock(false);
						playerPaused = true;
						currentTrackIndex = 0;
						updateButtonPlay();
					} else
					{
						playCurrentQasida();
						// Set after the call even when startPlayer failed and logged an exception;
						// startPlayer already switched the icon to pause on success.
						playerPaused = false;
					}
				} else
				{
					Toast.makeText(getActivity(), R.string.playlist_message, Toast.LENGTH_SHORT).show();
				}
			}
		});

		// stopPlayer acts only while audio is playing, but the track index is reset in both cases.
		buttonStop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				stopPlayer();
				currentTrackIndex = 0;
			}
		});

		buttonPrevious.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (prinevikPlayList != null && prinevikPlayList.size() > 0)
				{
					// Does nothing on the first entry; there is no wraparound to the end.
					if (currentPlaylistIndex > 0)
					{
						stopPlayer();

						currentPlaylistIndex -= 1;
						currentTrackIndex = 0;
						newAudio = true;
						playCurrentQasida();
					}
				} else
				{
					Toast.makeText(getActivity(), R.string.playlist_message, Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (prinevikPlayList != null && prinevikPlayList.size() > 0)
				{
					// Does nothing on the last entry; there is no wraparound to the start.
					if (currentPlaylistIndex < prinevikPlayList.size() - 1)
					{
						stopPlayer();

						currentPlaylistIndex += 1;
						currentTrackIndex = 0;
						newAudio = true;
						playCurrentQasida();
					}
				} else
				{
					Toast.makeText(getActivity(), R.string.playlist_message, Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonBackward.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (prinevikPlayList != null && prinevikPlayList.size() > 0)
				{
					// Steps back one file within the current entry only, never into the previous
					// entry. newAudio stays false, so the titles stay as they are.
					if (currentTrackIndex > 0)
					{
						stopPlayer();
						currentTrackIndex -= 1;
						playCurrentQasida();
					}
				} else
				{
					Toast.makeText(getActivity(), R.string.playlist_message, Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonForward.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (prinevikPlayList != null && prinevikPlayList.size() > 0)
				{
					// No track list is loaded until a qasida has been played
					if (currentListAudios != null && currentTrackIndex < currentListAudios.size() - 1)
					{
						stopPlayer();

						currentTrackIndex += 1;
						playCurrentQasida();
					}

				} else
				{
					Toast.makeText(getActivity(), R.string.playlist_message, Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonPlaylist.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// prinevikPlayList is never null here because onViewCreated creates it before
				// calling createMediaPlayer.
				if (prinevikPlayList.isEmpty())
				{
					Toast.makeText(getActivity(), R.string.playlist_message, Toast.LENGTH_SHORT).show();
				} else
				{
					showPlayListDialog();
				}
			}
		});
	}

	private void updateButtonPlay()
	{
		if (playerPaused)
		{
			buttonPlay.setImageResource(R.drawable.button_play_selector);
		} else
		{
			buttonPlay.setImageResource(R.drawable.button_pause_selector);
		}
	}

	/**
	 * A no-op when nothing is playing, so the flags, icon and wake lock are left as they are.
	 */
	private void stopPlayer()
	{
		if (mPlayer != null && mPlayer.isPlaying())
		{
			mPlayer.stop();
			setScreenLock(false);
			playerPaused = true;
			updateButtonPlay();
		}
	}

	/**
	 * Checks and scrolls to the list row, then resolves the entry and its file list.
	 * currentListAudios must be set before startPlayer reads it. The titles are refreshed only for
	 * a new entry, and the row is highlighted after playback starts.
	 */
	private void playCurrentQasida()
	{
		playlistView.setItemChecked(currentPlaylistIndex, true);
		playlistView.setSelection(currentPlaylistIndex);
		playlistView.smoothScrollToPosition(currentPlaylistIndex);

		// currentPlaylistIndex must be a valid index into prinevikPlayList, or get() throws.
		currentQasida = prinevikPlayList.get(currentPlaylistIndex);
		currentListAudios = currentQasida.getListAudioFiles();

		if (newAudio)
		{
			updateQasidaTitle();
			newAudio = false;
		}
		startPlayer();
		updateIconStatus(mAdapter, currentPlaylistIndex);
	}

	private void startPlayer()
	{
		// currentTrackIndex must lie inside currentListAudios; an entry with an empty file list
		// makes this get throw.
		String audioPath = currentListAudios.get(currentTrackIndex);
		if (audioPath != null)
		{
			try
			{
				if (mPlayer != null)
				{
					// reset returns the player to its idle state, so setDataSource is accepted
					// after an earlier file or a stop.
					mPlayer.reset();
				}
				mPlayer.setDataSource(audioPath);
				// prepare is synchronous, so the calling thread waits until the file is ready to
				// play.
				mPlayer.prepare();
				mPlayer.start();

				// Keep the system awake
				setScreenLock(true);

				buttonPlay.setImageResource(R.drawable.button_pause_selector);

				// Re-set on every start. Example: an entry of 3 files finishes file 2, the index
				// becomes 3 and equals the size, so playback moves to file 0 of the next entry. If
				// that was the last entry, the index wraps to 0 and playback stops instead of
				// continuing.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override public void onCompletion(MediaPlayer mediaPlayer)
					{
						// Allow the system to sleep again
						setScreenLock(false);

						currentTrackIndex += 1;
						if (currentTrackIndex == currentListAudios.size())
						{
							currentPlaylistIndex += 1;
							currentTrackIndex = 0;
							if (currentPlaylistIndex == prinevikPlayList.size())
							{
								currentPlaylistIndex = 0;
								mPlayer.stop();
								newAudio = true;
								playerPaused = true;
								updateButtonPlay();
							} else
							{
								newAudio = true;
								playCurrentQasida();
							}
						} else
						{
							playCurrentQasida();
						}
					}
				});

			} catch (IllegalStateException | IOException e)
			{
				// Only logged. The wake lock and pause icon are not set, because those steps come
				// after start.
				Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
			}
		}
	}

	// this method keeps the system awake while playing a Qasida
	@SuppressLint({"Wakelock", "WakelockTimeout"})
	private void setScreenLock(boolean lock)
	{
		// PARTIAL_WAKE_LOCK keeps the CPU running, not the screen; the PowerManager comes from the
		// activity, so this needs the fragment attached.
		if (mWakeLock == null)
		{
			PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);

			mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK |
					PowerManager.ON_AFTER_RELEASE, WAKE_TAG);
		}

		if (lock)
		{
			mWakeLock.acquire();
		}
		else
		{
			if (mWakeLock.isHeld())
			{
				mWakeLock.release();
			}
			// Dropping the reference means the next lock request builds a new wake lock.
			mWakeLock = null;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	// Playlist selection dialog
	private void showPlayListDialog()
	{
		// Applied to the activity before the builder is created, so the dialog picks up this
		// style.
		getActivity().setTheme(R.style.qasidaDialogStyle);
		AlertDialog.Builder playlistDialog = new AlertDialog.Builder(getActivity());
		View dlPlaylistSection = getActivity().getLayoutInflater().inflate(R.layout.files_selection_dialog_layout, null);
		TextView dlMsgTv = (TextView) dlPlaylistSection.findViewById(R.id.selection_msg_label);
		dlMsgTv.setText("");

		// The list is rebuilt from listPrinevik on each opening, so earlier check marks do not
		// carry over. listPrinevik is non-null here because a non-empty playlist can only be built
		// from it.
		final List<QasidaAudio> allPrinevik = new ArrayList<>();

		// Load the playlist
		for (Qasida qasida : listPrinevik)
		{
			for (QasidaSinger qasidaSinger : qasida.getQasidaSingerList())
			{
				String folderName = qasida.getQasidaFolder() + "_" + qasidaSinger.getSubfolder();
				List<String> listCurrentAudios = QasidaUtils.getListAudioFiles(getActivity(), folderName);
				if (listCurrentAudios != null)
				{
					QasidaAudio qasidaAudio = new QasidaAudio();
					qasidaAudio.setQasidaName(qasida.getName());
					// Unlike the entries built in onViewCreated, these also record the qasida
					// folder name.
					qasidaAudio.setFolderName(qasida.getQasidaFolder());
					qasidaAudio.setQasidaSinger(qasidaSinger.getSinger());
					qasidaAudio.setSingerFolder(qasidaSinger.getSubfolder());
					qasidaAudio.setListAudioFiles(listCurrentAudios);

					allPrinevik.add(qasidaAudio);
				}
			}
		}

		// Initialize the QasidaAudio file selection list adapter and attach it to the ListView
		final AudioFileSelectionListAdapter listAdapter = new AudioFileSelectionListAdapter(getActivity(), allPrinevik);
		ListView listView = (ListView) dlPlaylistSection.findViewById(R.id.selection_list_files);
		listView.setAdapter(listAdapter);

		// Add the onItemClick listener to the ListView to handle the user selection
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Toggles the flag on the dialog's own entry objects and mirrors it onto the row's
				// checkbox through the view holder stored in the row tag.
				QasidaAudio currentRow = listAdapter.getItem(position);
				currentRow.toggleChecked();//Update the checked status
				FileViewHolder viewHolder = (FileViewHolder) view.getTag();//Deals with returning the Tag.
				viewHolder.getCbSelected().setChecked(currentRow.isSelected());//Update the view.
			}
		});

		playlistDialog.setView(dlPlaylistSection);
		playlistDialog.setIcon(R.drawable.ic_dialog_dl);
		playlistDialog.setTitle(R.string.dialog_playlist_selection)
				.setPositiveButton(R.string.dl_yes, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						// Add the selected qasida to the playlist
						if (allPrinevik.size() > 0)
						{
							// Replaces the playlist with the checked entries in catalogue order.
							// If none are checked, the playlist becomes empty, nothing plays, and
							// the playback buttons show the empty-playlist toast.
							prinevikPlayList.clear();
							for (QasidaAudio currentQasida : allPrinevik)
							{
								if (currentQasida.isSelected())
								{
									prinevikPlayList.add(currentQasida);
								}
							}

							// Reset the player and play the newly selected Qasida
							stopPlayer();
							newAudio = true;
							currentPlaylistIndex = 0;
							currentTrackIndex = 0;
							// Rebinds the list view so it shows the changed playlist.
							updateListPlayerView();
							if (!prinevikPlayList.isEmpty())
							{
								playCurrentQasida();
							}
						}
						dialogInterface.dismiss();
					}
				})
				.setNegativeButton(R.string.dl_no, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						dialogInterface.dismiss();
					}
				});

		// Create and show the AlertDialog
		AlertDialog downloadsDirAlert = playlistDialog.create();
		// Requested before show, since a window feature has to be set before the dialog's content
		// is created.
		downloadsDirAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		downloadsDirAlert.show();
	}
}
