/*
 * Static helpers for the qasida app. They read the qasida catalogue and the locale list from raw
 * XML or JSON resources and the qasida texts from assets. They find, list, merge and rename
 * downloaded audio folders, looking in internal storage first and then in each external files
 * directory. They also unzip downloaded archives into a qasida_sub folder, hold one shared screen
 * wake lock, and check connectivity. Audio lookups go through getListAudioFiles, which turns a
 * folder name into a sorted list of absolute paths or null; checkAudioFiles and
 * getQasidaAudioFiles call it after trying a one-time rename through renameFolder.
 */
package org.prinevik.project.android.free.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import androidx.core.content.ContextCompat;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.models.DownLoadFile;
import org.prinevik.project.android.free.models.DurusPage;
import org.prinevik.project.android.free.models.Locales;
import org.prinevik.project.android.free.models.Qasida;
import org.prinevik.project.android.free.models.Singer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PrinevikUtils {

	private static final String TAG = PrinevikUtils.class.getSimpleName();

	/**
	 * Tag given to newWakeLock in setScreenLock; it names the lock and has no effect on how the
	 * lock behaves.
	 */
	private static final String WAKE_TAG = "QaidasApp:waketag";

	/**
	 * Created on the first setScreenLock call and set back to null on release, so the next lock
	 * request builds a new one.
	 */
	private static PowerManager.WakeLock mWakeLock;

	/**
	 * Element names read from the prinevik XML. Each qasida element holds name, arabic, folder and
	 * size, plus one audio element per singer that holds singer, subfolder and url.
	 */
	private static final String TAG_QASIDA = "qasida";

	private static final String TAG_NAME = "name";

	private static final String TAG_ARABIC = "arabic";

	private static final String TAG_FOLDER = "folder";

	private static final String TAG_SIZE = "size";

	private static final String TAG_SINGER = "singer";

	private static final String TAG_SUBFOLDER = "subfolder";

	private static final String TAG_AUDIO = "audio";

	private static final String TAG_URL = "url";

	/**
	 * Asset folder that holds one folder of texts per qasida.
	 */
	public static final String qasidaPath = "qasidas" + File.separator;
	
	/**
	 * Orders title maps by their "name" value in natural, case-sensitive String order; each map
	 * built by getListTitlesFromXmlFile carries that key.
	 */
	private static Comparator<Map<String,String>> mapComparator = new Comparator<Map<String,String>>() {
	    public int compare(Map<String, String> m1, Map<String, String> m2) {
	    	return m1.get("name").compareTo(m2.get("name"));
	    }
	};
	
	/**
	 * Maps a singer folder key to its drawable id; a key missing here gives null from get, so a
	 * lookup needs a fallback.
	 */
	public static Map<String, Integer> singersImagesMap = 
			new HashMap<String, Integer>();
	
	static {
		singersImagesMap.put("qasida", R.drawable.img_qasida);
		singersImagesMap.put("cherif_ly", R.drawable.img_cherif_ly);
		singersImagesMap.put("abdoul_gassama", R.drawable.img_abdoul_gassama);
		singersImagesMap.put("cheikh_gueye", R.drawable.img_cheikh_gueye);
		singersImagesMap.put("bolle_mbaye", R.drawable.img_bolle_mbaye);
		singersImagesMap.put("ndongo_thiam", R.drawable.img_ndongo_thiam);
		singersImagesMap.put("khadim_thiam", R.drawable.img_khadim_thiam);
		singersImagesMap.put("tapha_gning", R.drawable.img_tapha_gning);
		singersImagesMap.put("saliou_mbacke", R.drawable.img_saliou_mbacke);
		singersImagesMap.put("mor_sall", R.drawable.img_mor_sall);
		singersImagesMap.put("mbaye_beye", R.drawable.img_mbaye_beye);
		singersImagesMap.put("malick_ba", R.drawable.img_malick_ba);
		singersImagesMap.put("affiya_gueye", R.drawable.img_affiya_gueye);
		singersImagesMap.put("khadim_gueye", R.drawable.img_khadim_gueye);
		singersImagesMap.put("ibrahima_gueye", R.drawable.img_ibrahima_gueye);
		singersImagesMap.put("mustapha_seck", R.drawable.img_mustapha_seck);
		singersImagesMap.put("bassirou_mboup", R.drawable.img_bassirou_mboup);
		singersImagesMap.put("bassirou_niass", R.drawable.img_bassirou_niass);
		singersImagesMap.put("abdou_lahat_toure", R.drawable.img_abdou_lahat_toure);
	}
	
	/**
	 * Maps a language code to the radio button id of the language choice, so a stored code can
	 * select its button.
	 */
	public static Map<String, Integer> langOptionsMap =
			new HashMap<String, Integer>();
	
	static {
		langOptionsMap.put("en", R.id.rbtn_lang_en);
		langOptionsMap.put("fr", R.id.rbtn_lang_fr);
		langOptionsMap.put("it", R.id.rbtn_lang_it);
		langOptionsMap.put("es", R.id.rbtn_lang_es);
	}

	/**
	 * Renumbers the tapha_gning folders of jalibatul_maraghibi down by one, from 3 to 2 through 10
	 * to 9, in ascending order, so each target name has just been freed by the previous step. For
	 * index 3 the target is folder 2, which refactorJalibatuFolders has already emptied and
	 * removed. A folder moves only when it has files and its target has none or does not exist.
	 */
	private static void renameJalibatuFolders(Context context) {

		for (int index = 3; index <= 10; index++) {
			// old folder name
			String oldFolderName = "jalibatul_maraghibi_" 
					+ index + "_tapha_gning";
			// new folder name
			String newFolderName = "jalibatul_maraghibi_" 
					+ (index - 1) + "_tapha_gning";

			List<String> listOfOldAudioFiles = 
					getListAudioFiles(context, oldFolderName);
			List<String> listOfNewAudioFiles = 
					getListAudioFiles(context, newFolderName);

			// The base path is the first file path cut at its last "jalibatul", so
			// /a/files/jalibatul_maraghibi_3_tapha_gning/01.mp3 gives /a/files/, and both folders
			// are made under it.
			if (listOfOldAudioFiles != null && listOfOldAudioFiles.size() > 0 
					&& listOfNewAudioFiles == null) {
				// rename old folder with new name
				// get base folder path
				String folderPath = listOfOldAudioFiles
						.get(0)
						.substring(
								0,
								listOfOldAudioFiles.get(0).lastIndexOf(
										"jalibatul"));
				// rename folder
				File oldFolder = new File(folderPath, oldFolderName);
				File newFolder = new File(folderPath, newFolderName);
				oldFolder.renameTo(newFolder);
			}

		}

	}

	/**
	 * Builds both names as prefix_subfolder: old prefix rabbiya, new prefix rabbiya_ahmadu and
	 * subfolder s give rabbiya_s to rabbiya_ahmadu_s.
	 */
	private static boolean renameAudioFolders(Context context, 
			String lastQasidaFolderName, String newQasidaFolderName, 
			String subFolderName) {
		// list of old audio files
		String oldFolderName = lastQasidaFolderName + "_" + subFolderName;
		String newFolderName = newQasidaFolderName + "_" + subFolderName;

		return PrinevikUtils.renameFolder(context, oldFolderName, newFolderName);
	}

	// rename audio folder
	private static boolean renameFolder(Context context, 
			String oldFolderName, String newFolderName) {

		// first : check internal storage folder
		File oldFolder = new File(context.getFilesDir(), oldFolderName);
		// Internal storage is tried first, and a folder there is renamed within getFilesDir only
		// when it holds at least one file; getListFiles gives null for an empty folder.
		if (oldFolder.exists() && oldFolder.isDirectory()) {
			List<String> listOfOldAudioFiles = 
					getListAudioFiles(context, oldFolderName);
			if (listOfOldAudioFiles != null && listOfOldAudioFiles.size() > 0) {
				// rename old folder with new name
				File newFolder = new File(context.getFilesDir(), newFolderName);
				// A failed rename does not return false here; the search goes on to the external
				// directories.
				if (oldFolder.renameTo(newFolder))
					return true;
			}
		}

		// second : check external storage folder
		if (PrinevikUtils.isExternalStorageWritable()) {
			// LOLLIPOP OR HIGHER BUILD VERSION
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Each external files directory is tried in returned order, and the first
				// successful rename ends the search. The new folder gets the same parent as the
				// old one, so a rename never crosses volumes.
				File[] externalFiles = ContextCompat
						.getExternalFilesDirs(context, null);
				if (externalFiles.length > 0) {
					// check valid files folders
					for (File externalFile : externalFiles) {
						if (externalFile != null) {
							oldFolder = new File(externalFile.getAbsolutePath(),
									oldFolderName);
							if (oldFolder.exists() && oldFolder.isDirectory()) {
								List<String> listOfOldAudioFiles = 
										getListAudioFiles(context, oldFolderName);
								if (listOfOldAudioFiles != null && 
										listOfOldAudioFiles.size() > 0) {
									// rename old folder with new name
									File newFolder = new File(externalFile
											.getAbsolutePath(), newFolderName);
									if (oldFolder.renameTo(newFolder))
										return true;

								}
							}
						}
					}
				}
			} else { // BELOW LOLLIPOP BUILD VERSION
				// Before Lollipop only the primary external files directory is checked, and its
				// rename result is returned directly.
				oldFolder = new File(context.getExternalFilesDir(null),
						oldFolderName);
				if (oldFolder.exists() && oldFolder.isDirectory()) {
					List<String> listOfOldAudioFiles = 
							getListAudioFiles(context, oldFolderName);
					if (listOfOldAudioFiles != null && 
							listOfOldAudioFiles.size() > 0) {
						// rename old folder with new name
						File newFolder = new File(context
								.getExternalFilesDir(null), newFolderName);
						return oldFolder.renameTo(newFolder);
					}
				}
			}

		}

		// Reached when no folder of that name with files was found or every rename attempt failed.
		return false;
	}

	// retrieve a list of files from folder
	private static List<String> getListFiles(File folderFile) {
		// Paths are absolute and sorted as plain strings, so /x/10.mp3 comes before /x/2.mp3
		// because '1' sorts below '2'. A folder with no entries, or one that list cannot read,
		// gives null rather than an empty list.
		List<String> listOfAudioFiles = new ArrayList<String>();
		String[] arrayAudioFiles = folderFile.list();
		if (arrayAudioFiles != null && arrayAudioFiles.length > 0) {
			for (String fileName : arrayAudioFiles) {
				listOfAudioFiles.add(folderFile.getAbsolutePath()
						+ File.separator + fileName);
			}
			// sort files in folder
			Collections.sort(listOfAudioFiles);
			return listOfAudioFiles;
		}

		return null;
	}

	// resolve a zip entry inside its base folder
	private static File entryFile(File baseFolder, String entryName)
			throws IOException {
		// Canonical paths resolve ".." and symbolic links, so an entry such as ../x that lands
		// outside baseFolder is rejected. Adding the separator to the prefix keeps a sibling such
		// as base2 from passing as a child of base. The IOException ends extraction in the catch
		// block of the caller.
		File entry = new File(baseFolder, entryName);
		String basePath = baseFolder.getCanonicalPath();
		String entryPath = entry.getCanonicalPath();
		if (!entryPath.equals(basePath)
				&& !entryPath.startsWith(basePath + File.separator)) {
			throw new IOException("Zip entry outside target folder: "
					+ entryName);
		}
		return entry;
	}

	/**
	 * Creates the folder for a zip directory entry together with any missing parents; an existing
	 * directory is left as it is.
	 */
	private static void _dirChecker(String destination, String dir) {
		File f = new File(destination, dir);

		if (!f.isDirectory()) {
			f.mkdirs();
		}
	}

	/**
	 * Writable only when the primary external storage is mounted read-write;
	 * isExternalStorageReadable below also accepts a read-only mount.
	 */
	private static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	private static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	// Refactor Jalibatul Maraghibi folders
	public static boolean refactorJalibatuFolders(Context context) {

		/*
		 * first : get audio files of jalibatul maraghibi 1
		 */
		List<String> listOfJalibatuOneAudioFiles = PrinevikUtils
				.getListAudioFiles(context,
						"jalibatul_maraghibi_1_tapha_gning");

		/*
		 * second : get audio files of jalibatul maraghibi 2
		 */
		List<String> listOfJalibatuTwoAudioFiles = PrinevikUtils
				.getListAudioFiles(context,
						"jalibatul_maraghibi_2_tapha_gning");
		
		// Merges folder 2 of jalibatul_maraghibi into folder 1, then renumbers 3 to 10, choosing
		// its case by exact file counts. If folder 1 has 44 files and folder 2 has 60, it copies,
		// checks for 104 and deletes folder 2. Otherwise, if folder 1 has 44, it deletes folder 1.
		// Otherwise, if folder 2 has 60, it deletes folder 2. Only a copy error returns false.
		Log.d(TAG, "Refactoring jalibatu folders ...");

		if (listOfJalibatuOneAudioFiles != null
				&& listOfJalibatuOneAudioFiles.size() == 44
				&& listOfJalibatuTwoAudioFiles != null
				&& listOfJalibatuTwoAudioFiles.size() == 60) {
			
			// retrieve path of new paths
			String jalibatuOnePath = listOfJalibatuOneAudioFiles.get(0).substring(0,
					listOfJalibatuOneAudioFiles.get(0).lastIndexOf("/"));
			// The folder path is everything before the last slash of the first file, so
			// /a/b/jalibatul_maraghibi_2_tapha_gning/01.mp3 gives
			// /a/b/jalibatul_maraghibi_2_tapha_gning.
			String jalibatuTwoPath = listOfJalibatuTwoAudioFiles.get(0).substring(0,
					listOfJalibatuTwoAudioFiles.get(0).lastIndexOf("/"));

			// transfer audio files of jalibatu second to first
			for (String jalibatuTwoFile : listOfJalibatuTwoAudioFiles) {
				// audio file
				String audioFile = jalibatuTwoFile
						.substring(jalibatuTwoFile.lastIndexOf("/") + 1);
				// The X prefix keeps a copy from replacing a folder 1 file with the same name, and
				// it places the copies after names that sort below X in getListFiles order.
				try {
					// destination path
					String destPath = jalibatuOnePath + "/X" + audioFile;

					// initialize inputs and outputs
					InputStream in = new FileInputStream(jalibatuTwoFile);
					OutputStream out = new FileOutputStream(destPath);

					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					in.close();
					out.flush();
					out.close();
				} catch (IOException e) {
					// On an IOException the method returns false at once. Folder 2 stays intact,
					// and the files copied so far stay in folder 1.
					e.printStackTrace();
					
					return false;
				}

			}

			// reread new list of jalibatu first
			List<String> listOfNewJalibatuOneAudioFiles = PrinevikUtils
					.getListAudioFiles(context,
							"jalibatul_maraghibi_1_tapha_gning");

			// once all files are copied we delete folder of jalibatu second
			if (listOfNewJalibatuOneAudioFiles != null
					&& listOfNewJalibatuOneAudioFiles.size() == 104) {
				// if everything is ok
				for (String jalibatuTwoFile : listOfJalibatuTwoAudioFiles) {
					// delete file
					File jalibatuTwoAudioFile = new File(jalibatuTwoFile);
					// Deletion runs only after the reread gave 44 + 60 = 104 files, which means
					// every copy reached folder 1.
					if (jalibatuTwoAudioFile.exists()) {
						jalibatuTwoAudioFile.delete();
					}
				}

				// delete Jalibatu Second folder itself
				File jalibatuTwoFolder = new File(jalibatuTwoPath);
				// File.delete removes a directory only when it is empty, so the file loop above
				// must run first.
				jalibatuTwoFolder.delete();

				// rename Jalibatu Folders from 3 -> 10 to 2 -> 9
				renameJalibatuFolders(context);
				
				// return success and exit
				return true;
			}

		} else if (listOfJalibatuOneAudioFiles != null
				&& listOfJalibatuOneAudioFiles.size() == 44) {
			// retrieve path of new paths
			String jalibatuOnePath = listOfJalibatuOneAudioFiles.get(0).substring(0,
					listOfJalibatuOneAudioFiles.get(0).lastIndexOf("/"));

			// delete Jalibatu First folder
			File jalibatuOneFolder = new File(jalibatuOnePath);
			// This case runs when folder 1 has exactly 44 files and the first case failed because
			// folder 2 does not have exactly 60.
			if (jalibatuOneFolder.exists()) {
				for (String jalibatuOneAudio : listOfJalibatuOneAudioFiles) {
					File fileToDelete = new File(jalibatuOneAudio);
					if (fileToDelete.exists()) {
						fileToDelete.delete();
					}
				}

				jalibatuOneFolder.delete();

				// rename Jalibatu Folders from 3 -> 10 to 2 -> 9
				renameJalibatuFolders(context);
			}

			// return success and exit
			return true;
		} else if (listOfJalibatuTwoAudioFiles != null
				&& listOfJalibatuTwoAudioFiles.size() == 60) {
			// retrieve path of new paths
			String jalibatuTwoPath = listOfJalibatuTwoAudioFiles.get(0).substring(0,
					listOfJalibatuTwoAudioFiles.get(0).lastIndexOf("/"));

			// delete Jalibatu Second folder itself
			File jalibatuTwoFolder = new File(jalibatuTwoPath);
			// This case runs when folder 2 has exactly 60 files and folder 1 does not have 44;
			// after deleting it, renumbering fills slot 2 from folder 3.
			if (jalibatuTwoFolder.exists()) {
				for (String jalibatuTwoFile : listOfJalibatuTwoAudioFiles) {
					File fileToDelete = new File(jalibatuTwoFile);
					if (fileToDelete.exists()) {
						fileToDelete.delete();
					}
				}

				jalibatuTwoFolder.delete();

				// rename Jalibatu Folders from 3 -> 10 to 2 -> 9
				renameJalibatuFolders(context);
			}
		}

		// Also reached when no case matched or the 104 check failed, so true means that no copy
		// failed, not that anything changed.
		return true;

	}

	/**
	 * For each qasida whose folder matches a case, moves each singer's audio folder from its older
	 * prefix to the current folder name. For example, with qasida folder bushra_lana and subfolder
	 * s, bushra_s becomes bushra_lana_s. Qasidas whose folder matches no case are left untouched.
	 */
	public static void renamePrinevikFolder(Context context, List<Qasida> listOfPrinevik) {
		
		for (Qasida qasida : listOfPrinevik) { // prinevik
			String qasidaFolder = qasida.getQasidaFolder();			
			
			// The switch keys are the current folder names. Each case runs the same loop and
			// differs only in the old prefix under which the audio was stored.
			switch (qasidaFolder) {
			
			case "sana_ilaahi":
				// sana ilaahi
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					// For the first singer, checkAudioFiles may first rename a bare sana_ilahi
					// folder to sana_ilahi_sub. It returns true when that folder now has files,
					// and only then is the move to sana_ilaahi_sub tried.
					if (PrinevikUtils.checkAudioFiles(context, "sana_ilahi", audioFolder, index)) {
						// old folder name = sana_ilahi_(sub folder)

						// rename folder
						if (renameAudioFolders(context, "sana_ilahi",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "sana_ilahi renamed with sucess !");
						}
					}
				}
				break;
				
			case "rabbiya_ahmadu":
				
				// rabbiya ahmadu
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "rabbiya", audioFolder, index)) {
						// old folder name = rabbiya_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "rabbiya",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "rabbiya renamed with sucess !");
						}
					}
				}
				break;
				
			case "alaa_inani":
				// alaa inani
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "alainani", audioFolder, index)) {
						// old folder name = alainani_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "alainani",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "alainani renamed with sucess !");
						}
					}
				}
				break;
				
			case "kawin_liya":
				// kawin liya
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "kawin", audioFolder, index)) {
						// old folder name = kawin_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "kawin",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "kawin renamed with sucess !");
						}
					}
				}
				break;
				
			case "anta_rabbi":
				// anta rabbi
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "antarabbi", audioFolder, index)) {
						// old folder name = antarabbi_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "antarabbi",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "antarabbi renamed with sucess !");
						}
					}
				}
				break;
				
			case "innabna_laahi":
				// innabna laahi
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "innabnal", audioFolder, index)) {
						// old folder name = innabnal_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "innabnal",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "innabnal renamed with sucess !");
						}
					}
				}
				break;
				
			case "bushra_lana":
				// bushra lana
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "bushra", audioFolder, index)) {
						// old folder name = bushra_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "bushra",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "bushra renamed with sucess !");
						}
					}
				}
				break;
				
			case "miftahun_nasri":
				// miftahun nasri
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "miftahun", audioFolder, index)) {
						// old folder name = miftahun_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "miftahun",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "miftahun renamed with sucess !");
						}
					}
				}
				break;
				
			case "tuhfatu_mutadarihin":
				// tuhfatu mutadarihin
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "tuhfatu", audioFolder, index)) {
						// old folder name = tuhfatu_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "tuhfatu",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "tuhfatu renamed with sucess !");
						}
					}
				}
				break;
				
			case "lirabbin_ghafurin":
				// lirabbin ghafurin
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "lirabbin", audioFolder, index)) {
						// old folder name = lirabbin_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "lirabbin",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "lirabbin renamed with sucess !");
						}
					}
				}
				break;
				
			case "yaa_rakhmanu":
				// yaa rakhmanu
				for (int index = 0; index < qasida.getQasidaSingerList()
				.size(); index++) {
					String audioFolder = qasida.getQasidaSingerList()
							.get(index).getFolder();
					if (PrinevikUtils.checkAudioFiles(context, "rakhmanu", audioFolder, index)) {
						// old folder name = rakhmanu_(sub folder)
						
						// rename folder
						if (renameAudioFolders(context, "rakhmanu",
								qasidaFolder, audioFolder)) {
							Log.d(TAG, "rakhmanu renamed with sucess !");
						}
					}
				}
				break;
			}
			
		}
		
	}

	/**
	 * Builds the old prefix_subfolder name before the wajjahtu_hamdan special case, so subfolder s
	 * gives wajjahtu_hamdan_s. The bare name is shortened only for the first-singer rename, so a
	 * folder named wajjahtu moves to wajjahtu_hamdan_s. Returns true after that rename or when the
	 * prefix_subfolder folder has at least one file.
	 */
	public static boolean checkAudioFiles(Context context, String lastQasidaFolderName,
										  String singerAudioSubfolder, int audioPosition) {
		
		String audioFolderName = lastQasidaFolderName + "_"
				+ singerAudioSubfolder;
		
		// reformat old qasida folder name
		if (lastQasidaFolderName.equals("wajjahtu_hamdan"))
			lastQasidaFolderName = "wajjahtu";

		// first audio files of first reciter
		if (audioPosition == 0 && PrinevikUtils.renameFolder(context, lastQasidaFolderName,
				audioFolderName)) {
			// Only position 0 tries this rename: a folder named after the qasida alone is taken as
			// the audio of the first singer.
			return true;
		}

		// A non-null list always has at least one path, because getListFiles gives null for an
		// empty folder.
		List<String> listOfAudioFiles = PrinevikUtils.getListAudioFiles(
				context, audioFolderName);

		if (listOfAudioFiles != null) {
			return true;
		}
		return false;
	}

	/**
	 * True when any entry of the shared download list is marked as downloading; a null or empty
	 * list counts as no download.
	 */
	public static boolean isDownloadProcessing() {
		if (PrinevikMainActivity.listFilesToDownload == null)
			return false;
		else if (PrinevikMainActivity.listFilesToDownload.size() > 0) {
			for (DownLoadFile fileToDownLoad : PrinevikMainActivity.listFilesToDownload) {
				if (fileToDownLoad.isDownloading())
					return true;
			}
		}
		return false;
	}

	// retrieve Qasida audio files
	public static List<String> getQasidaAudioFiles(Context context,
			String qasidaFolderName, String subFolderName, int audioPosition) {
		// Runs checkAudioFiles first, so that a bare or older folder is renamed into qasida_sub
		// before listing. Returns null rather than an empty list when nothing is found.
		if (checkAudioFiles(context, qasidaFolderName, subFolderName, audioPosition)) {
			// folder name = (qasida folder)_(sub folder)
			String folderName = qasidaFolderName + "_" + subFolderName;
			
			// check folder audio files
			List<String> listOfAudioFiles = PrinevikUtils.getListAudioFiles(
					context, folderName);
			
			if (listOfAudioFiles != null && listOfAudioFiles.size() > 0) {
				return listOfAudioFiles;
			}
		}

		return null;
	}

	/**
	 * Looks in the internal files directory, then in each directory from getExternalFilesDirs in
	 * returned order, or only the primary external directory before Lollipop. The first existing
	 * folder of that name decides the result, even when it is empty, and that gives null without
	 * looking further.
	 */
	public static List<String> getListAudioFiles(Context context,
			String qasidaFolderName) {

		// FIRST STEP : check INTERNAL storage folder

		File internalFile = new File(context.getFilesDir(), qasidaFolderName);

		if (internalFile.exists() && internalFile.isDirectory()) {
			return getListFiles(internalFile);
		}

		// SECOND STEP : check EXTERNAL storage folder
		if (isExternalStorageReadable()) {
			// check list of external files memories
			// LOLLIPOP OR HIGHER BUILD VERSION
			File externalFile;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				File[] externalFiles = ContextCompat.getExternalFilesDirs(
						context, null);
				if (externalFiles.length > 0) {
					// check valid files folders
					for (File file : externalFiles) {
						if (file != null) {
							externalFile = new File(file.getAbsolutePath(),
									qasidaFolderName);
							if (externalFile.exists()
									&& externalFile.isDirectory()) {
								return getListFiles(externalFile);

							}
						}
					}
				}

			} else { // BELOW LOLLIPOP BUILD VERSION
				externalFile = new File(context.getExternalFilesDir(null),
						qasidaFolderName);
				if (externalFile.exists() && externalFile.isDirectory()) {
					return getListFiles(externalFile);
				}
			}

		}

		return null;
	}

	/**
	 * windowType "first" or "last" picks one of two raw Arabic resources. qasidaEncoding is a
	 * charset name.
	 */
	public static List<String> getListTarjumanTexts(Context context, 
			String windowType, String qasidaEncoding) {
		InputStream rawText;
		List<String> textLines = new ArrayList<>();
		switch (windowType) {
			case "first":
				rawText = context.getResources().openRawResource(R.raw.tarjuman_first_ar);
				break;
			case "last":
				rawText = context.getResources().openRawResource(R.raw.tarjuman_last_ar);
				break;
			default:
				rawText = null;
				break;
		}
		// An unsupported charset name throws UnsupportedEncodingException, which is an
		// IOException, so the method returns null. Each line is kept without its terminator.
		try {

			BufferedReader stream = new BufferedReader(
					new InputStreamReader(rawText, qasidaEncoding));
			String line;
			while ((line = stream.readLine()) != null) {
				textLines.add(line);
			}
			stream.close();
			
			return textLines;
			
		} catch (IOException e) {
			Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
			return null;
		}
	}

	/**
	 * Reads only the first name that AssetManager.list returns for the folder, line by line in the
	 * given charset. A folder with no entries, or a read error, gives null.
	 */
	public static List<String> getListQasidaTexts(Context context,
										String qasidaFolder, String qasidaEncoding) {

		Resources resources = context.getResources();
		AssetManager assetManager = resources.getAssets();
		List<String> textLines = new ArrayList<>();
		
		try {
			
			// array of Qasida Files
			String[] files = assetManager.list(qasidaFolder);

			if (files.length > 0) { // always the first one
				InputStream stream = resources.getAssets().open(qasidaFolder + 
						File.separator + files[0]);
				
				BufferedReader rd = new BufferedReader(
						new InputStreamReader(stream, qasidaEncoding));
				String line;
				while ((line = rd.readLine()) != null) {
					textLines.add(line);
				}
				rd.close();

				return textLines;
			}
		} catch (IOException e) {
			Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
		}

		return null;
	}

	/**
	 * Builds one Qasida per qasida element from the first name, arabic, folder and size
	 * descendants, plus one Singer per audio element. The list is sorted by the natural order of
	 * Qasida. Returns null when no qasida is found or when parsing or reading fails. A size that
	 * is not an integer throws NumberFormatException, which the catch does not cover.
	 */
	public static List<Qasida> getListPrinevikFromXmlFile(Context context) {

		List<Qasida> qasidaList = new ArrayList<Qasida>();

		InputStream stream = context.getResources().openRawResource(
				R.raw.prinevik);

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;

		try {
			docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(stream, "UTF-8");

			Element rootElement = doc.getDocumentElement();
			NodeList prinevikList = rootElement.getElementsByTagName(TAG_QASIDA);

			for (int i = 0; i < prinevikList.getLength(); i++) {
				Node node = prinevikList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;

					Qasida qasidaItem = new Qasida();
					// item(0) is the first matching descendant in document order; a qasida without
					// one of these tags makes item(0) null.
					qasidaItem.setName(element.getElementsByTagName(TAG_NAME)
							.item(0).getTextContent());
					qasidaItem.setArabicName(element.getElementsByTagName(
							TAG_ARABIC).item(0).getTextContent());
					qasidaItem.setQasidaFolder(element
							.getElementsByTagName(TAG_FOLDER).item(0)
							.getTextContent());
					qasidaItem.setQasidaSize(Integer.parseInt(element
							.getElementsByTagName(TAG_SIZE).item(0)
							.getTextContent()));

					// Audio elements keep document order, so a singer's index in qasidaSingerList
					// is the audioPosition used elsewhere, and index 0 is the one checkAudioFiles
					// may rename from the bare folder.
					NodeList audioList = element
							.getElementsByTagName(TAG_AUDIO);

					List<Singer> qasidaSingerList = new ArrayList<Singer>();

					for (int j = 0; j < audioList.getLength(); j++) {
						Node item = audioList.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element ve = (Element) item;

							Singer qasidaSinger = new Singer();
							qasidaSinger.setName(ve
									.getElementsByTagName(TAG_SINGER).item(0)
									.getTextContent());
							qasidaSinger.setFolder(ve
									.getElementsByTagName(TAG_SUBFOLDER)
									.item(0).getTextContent());
							qasidaSinger.setUrl(ve.getElementsByTagName(TAG_URL)
									.item(0).getTextContent());

							qasidaSingerList.add(qasidaSinger);
						}
					}

					qasidaItem.setQasidaSingerList(qasidaSingerList);

					// add item to main list
					qasidaList.add(qasidaItem);
				}

			}

			// An empty result returns null, not an empty list.
			if (qasidaList.size() > 0) {
				// sort list
				Collections.sort(qasidaList);

				return qasidaList;
			}

		} catch (ParserConfigurationException | IOException | SAXException e) {
			Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * Reads raw/prinevik, a JSON array of qasidas, sorted like the XML reader. Returns null when
	 * the file holds none or cannot be read.
	 */
	public static List<Qasida> getListPrinevikFromJsonFile(Context context) {
		try (Reader reader = new InputStreamReader(context.getResources()
				.openRawResource(R.raw.prinevik), StandardCharsets.UTF_8)) {
			// Gson fills Qasida fields by their names, and fromJson can return null for an empty
			// document, which the check below covers. try-with-resources closes the reader and the
			// raw stream it wraps.
			List<Qasida> qasidaList = new Gson().fromJson(reader,
					new TypeToken<List<Qasida>>() {}.getType());
			if (qasidaList != null && qasidaList.size() > 0) {
				Collections.sort(qasidaList);
				return qasidaList;
			}
		} catch (IOException | JsonParseException e) {
			Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * One durus page per qasida of the loaded list that has its Arabic text: its Arabic name and
	 * its verses.
	 */
	public static List<DurusPage> getDurusPages(Context context) {
		// Depends on PrinevikMainActivity.listPrinevik being loaded first; when it is null the
		// result is an empty list. Texts come from qasidas/folder/Arabic in UTF-8, so bushra_lana
		// reads qasidas/bushra_lana/Arabic, and a qasida without that asset is left out.
		List<DurusPage> pages = new ArrayList<>();
		List<Qasida> prinevik = PrinevikMainActivity.listPrinevik;
		if (prinevik != null) {
			for (Qasida qasida : prinevik) {
				List<String> texts = getListQasidaTexts(context, qasidaPath
						+ qasida.getQasidaFolder() + File.separator + "Arabic", "UTF-8");
				if (texts != null) {
					DurusPage page = new DurusPage();
					page.setArabicTitle(qasida.getArabicName());
					page.setListArabicTexts(texts);
					pages.add(page);
				}
			}
		}
		return pages;
	}

	/**
	 * Reads raw/locales into one Locales object per locale element, in document order and
	 * unsorted. Returns null when there are none or when parsing fails.
	 */
	public static List<Locales> getLocaleLanguages(Context context) {

		List<Locales> localesList = new ArrayList<Locales>();

		InputStream stream = context.getResources().openRawResource(
				R.raw.locales);

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;

		try {
			docBuilder = docFactory.newDocumentBuilder();
			// No encoding is passed here, unlike the prinevik file, so the parser relies on the XML
			// declaration or its default. Each locale needs all six child tags, or item(0) is
			// null.
			Document doc = docBuilder.parse(stream);

			NodeList nodesList = doc.getElementsByTagName("locale");

			for (int i = 0; i < nodesList.getLength(); i++) {
				Node node = nodesList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;

					Locales locale = new Locales();

					locale.setCode(element.getElementsByTagName("code").item(0)
							.getTextContent());
					locale.setName(element.getElementsByTagName("name").item(0)
							.getTextContent());
					locale.setCharset(element.getElementsByTagName("charset")
							.item(0).getTextContent());
					locale.setFolder(element.getElementsByTagName("folder")
							.item(0).getTextContent());
					locale.setLabelFeaturing(element.getElementsByTagName(
							"featuring").item(0).getTextContent());
					locale.setLabelTranslation(element.getElementsByTagName(
							"notranslate").item(0).getTextContent());

					// add to list of locales
					localesList.add(locale);
				}
			}

			if (localesList.size() > 0)
				return localesList;

		} catch (ParserConfigurationException | IOException | SAXException e) {
			Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * Reads the same XML as getListPrinevikFromXmlFile but keeps only name and arabic for each
	 * qasida, as maps keyed "name" and "arabic". The maps are sorted by name through mapComparator
	 * rather than by the order of Qasida.
	 */
	public static List<Map<String, String>> getListTitlesFromXmlFile(Context context) {

		List<Map<String, String>> listOfTitles = new ArrayList<Map<String, String>>();

		InputStream stream = context.getResources().openRawResource(
				R.raw.prinevik);

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;

		try {
			docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(stream, "UTF-8");

			Element rootElement = doc.getDocumentElement();
			NodeList prinevikList = rootElement.getElementsByTagName(TAG_QASIDA);

			for (int i = 0; i < prinevikList.getLength(); i++) {
				Node node = prinevikList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;

					String englishTitle = element
							.getElementsByTagName(TAG_NAME).item(0)
							.getTextContent();
					String arabicTitle = element
							.getElementsByTagName(TAG_ARABIC).item(0)
							.getTextContent();

					Map<String, String> map = new HashMap<String, String>();
					map.put("name", englishTitle);
					map.put("arabic", arabicTitle);

					// add map to list
					listOfTitles.add(map);

				}

			}

			if (listOfTitles.size() > 0) {
				// sort list
				Collections.sort(listOfTitles, mapComparator);

				return listOfTitles;
			}

		} catch (ParserConfigurationException | SAXException | IOException e) {
			Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
		}
		return null;
	}

	// unzip archive into destination folder
	static void updateFolder(String destination,
			ParcelFileDescriptor zipFileDescriptor) {

		// Extracts every entry under destination. All exceptions are caught and only logged, so
		// the caller cannot tell a partial extraction from a complete one, and entries written
		// before an error stay on disk.
		try {
			FileDescriptor fd = zipFileDescriptor.getFileDescriptor();

			FileInputStream fis = new FileInputStream(fd);
			ZipInputStream zis = new ZipInputStream(fis);
			ZipEntry ze;

			byte[] buffer = new byte[1024];
			File destDir = new File(destination);

			int count;

			while ((ze = zis.getNextEntry()) != null) {
				if (ze.isDirectory()) {
					// entryFile is called here only for its check. The directory is then made from
					// the raw name under destination, which that check has shown stays inside.
					entryFile(destDir, ze.getName());
					_dirChecker(destination, ze.getName());
				} else {

					// A file entry is opened directly, so its parent folder must already exist,
					// for example from an earlier directory entry; otherwise FileOutputStream
					// throws and extraction stops.
					File entry = entryFile(destDir, ze.getName());
					FileOutputStream fout = new FileOutputStream(entry);
					BufferedOutputStream bufferOut = new BufferedOutputStream(
							fout);
					while ((count = zis.read(buffer)) != -1) {
						bufferOut.write(buffer, 0, count);
					}
					// The inner read loop ends at the end of this entry, not of the archive;
					// closeEntry lets getNextEntry move on to the next one.
					zis.closeEntry();
					bufferOut.close();
				}
			}

			zis.close();
			fis.close();
		} catch (Exception e) {
			Log.e(TAG, "unzip", e);
		}

	}
	
	// unzip audio archive into the qasida audio folder
	static void unzip(Context context, String qasidaFolderName,
			String singerEntrySubFolderName, int audioPosition,
			ParcelFileDescriptor zipFileDescriptor, boolean checkWriteableExternalFile) {
		// Unzips into a folder named qasida_sub, so bushra_lana with subfolder s gives
		// bushra_lana_s. The folder goes on a removable external volume when asked and writable,
		// otherwise into internal storage. correctFile turns false on any exception, including an
		// entry name that entryFile rejects.
		boolean correctFile = true;
		File qasidaFolder = null;

		// folder name = (qasida folder)_(sub folder)
		qasidaFolderName = qasidaFolderName + "_"
				+ singerEntrySubFolderName;

		try {
			FileDescriptor fd = zipFileDescriptor.getFileDescriptor();

			FileInputStream fis = new FileInputStream(fd);
			ZipInputStream zis = new ZipInputStream(fis);
			ZipEntry ze;

			byte[] buffer = new byte[1024];

			// SHOULD WE OPT FOR EXTERNAL STORAGE ???
			if (checkWriteableExternalFile && 
					PrinevikUtils.isExternalStorageWritable()) {

				File[] externalFiles = ContextCompat.getExternalFilesDirs(
						context, null);
				if (externalFiles.length > 0) {
					// check valid files folders
					for (File file : externalFiles) {
						// The first removable external directory wins. If none is removable, or
						// the API level is below Lollipop, qasidaFolder stays null and the archive
						// goes to internal storage.
						// An unavailable directory is a null entry, and it is skipped.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && file != null &&
								Environment.isExternalStorageRemovable(file)) {
							qasidaFolder = new File(file, qasidaFolderName);
							break;
						}
					}

				} else {
					// Reached only when getExternalFilesDirs returned an empty array; the primary
					// external files directory is used instead.
					qasidaFolder = new File(context.getExternalFilesDir(null),
							qasidaFolderName);
				}
			}
			
			// EXTERNAL FILE NOT EXISTS : CONTINUE WITH INTERNAL STORAGE
			if (qasidaFolder == null) {
				qasidaFolder = new File(context.getFilesDir(), qasidaFolderName);
			}
			
			// mkdir creates only the last level, so the chosen parent directory must already
			// exist.
			if (!qasidaFolder.exists()) {
				qasidaFolder.mkdir();
			}
			
			int count;
			while ((ze = zis.getNextEntry()) != null) {
				if (ze.isDirectory()) {
					// Same entry checks as in updateFolder, with qasidaFolder as the base.
					entryFile(qasidaFolder, ze.getName());
					_dirChecker(qasidaFolder.getPath(), ze.getName());
				} else {

					File entry = entryFile(qasidaFolder, ze.getName());
					FileOutputStream fout = new FileOutputStream(entry);
					BufferedOutputStream bufferOut = new BufferedOutputStream(
							fout);
					while ((count = zis.read(buffer)) != -1) {
						bufferOut.write(buffer, 0, count);
					}
					zis.closeEntry();
					bufferOut.close();
				}
			}

			zis.close();
			
		} catch (Exception e) {
			Log.e(TAG, "unzip", e);
			correctFile = false;
		}
		
		if ((!correctFile || audioPosition != 0) && qasidaFolder != null &&
				qasidaFolder.exists()) {

			// delete folder
			qasidaFolder.delete();
		}
	}

	/**
	 * True when the app has an external files directory on a removable volume. Before Lollipop it
	 * is always false, because the API-level test fails for every entry.
	 */
	public static boolean isExternalStorageAvailable(Context context) {
		for (File file : ContextCompat.getExternalFilesDirs(context, null)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && 
					file != null && Environment.isExternalStorageRemovable(file)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Passing true acquires the shared lock with no timeout and creates it on first use. Passing
	 * false releases it if held and drops it, so a later acquire gets a fresh lock.
	 * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright, and ON_AFTER_RELEASE restarts the
	 * screen timeout when the lock is released.
	 */
	@SuppressLint({"Wakelock", "WakelockTimeout"})
	public static void setScreenLock(Context context, boolean setLock) {

		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | 
					PowerManager.ON_AFTER_RELEASE, WAKE_TAG);
		}
		
		if (setLock)
			mWakeLock.acquire();
		else {
			if (mWakeLock.isHeld())
				mWakeLock.release();
			
			mWakeLock = null;
		}
	}

	/**
	 * Checks only the default active network; when there is none, the result is false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnected();

		return isConnected;
	}

	/**
	 * True when any network reports CONNECTED, not only the default one. Only the reported state
	 * is checked; no request is sent to test reachability.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Network[] networks = connectivityManager.getAllNetworks();
	        NetworkInfo networkInfo;
	        for (Network mNetwork : networks) {
	            networkInfo = connectivityManager.getNetworkInfo(mNetwork);
	            // A network that disconnected since the listing has no info any more.
	            if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
	                return true;
	            }
	        }
	    }else {
        if (connectivityManager != null) {
            //noinspection deprecation
            NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
            if (netInfoArray != null) {
                for (NetworkInfo netInfo : netInfoArray) {
                    if (netInfo.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
    }
    return false;
	}

	/**
	 * setTheme is applied to the given context before the builder is made, so the builder resolves
	 * its look from that theme, and the change stays on the context after the dialog. The OK label
	 * is a fixed string, while the message, icon and title come from resources.
	 */
	public static void showConnectionErrorDialog(Context context) {

		context.setTheme(R.style.qasidaDialogStyle);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.setMessage(R.string.conn_error_message)
				.setIcon(R.drawable.ic_dialog_error)
				.setTitle(R.string.dialog_conn_error);

		// Get the AlertDialog from create()
		AlertDialog dialog = builder.create();

		dialog.show();
	}

}
