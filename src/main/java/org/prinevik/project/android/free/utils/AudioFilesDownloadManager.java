/*
 * Downloads the queued audio archives one after another on a single background thread. execute
 * copies PrinevikMainActivity.listFilesToDownload and marks every file downloading before the
 * thread starts. For each file, download saves the archive to the cache, unzips it through
 * PrinevikUtils.unzip, deletes the archive, and checks that the audio folder now has files. The
 * downloading flag is then cleared, and a toast posted to the main thread gives the outcome.
 */
package org.prinevik.project.android.free.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.prinevik.project.android.free.app.PrinevikMainActivity;
import org.prinevik.project.android.free.app.R;
import org.prinevik.project.android.free.models.DownLoadFile;

/**
 * Downloads, on a worker thread, each archive queued in {@link PrinevikMainActivity#listFilesToDownload}
 * and unpacks it into "(qasida folder)_(singer folder)", on the external card when asked and
 * present. Each queued file is marked downloading until its turn is over, and the user is told
 * how each one ended.
 */
public class AudioFilesDownloadManager {

    private static final String TAG = AudioFilesDownloadManager.class.getSimpleName();

    private final Context context;
    private final boolean saveToExtSD;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AudioFilesDownloadManager(Context context, boolean saveToExtSD) {
        // Keeps the application context, so the worker thread and later toasts do not hold the
        // calling activity.
        this.context = context.getApplicationContext();
        this.saveToExtSD = saveToExtSD;
    }

    public void execute() {
        // A snapshot, so later changes to the shared queue do not affect this run. The
        // DownLoadFile objects are shared, so flag changes made here are seen by
        // isDownloadProcessing.
        final List<DownLoadFile> files = new ArrayList<>(PrinevikMainActivity.listFilesToDownload);
        for (DownLoadFile file : files) {
            // Set on the calling thread before the worker starts, so isDownloadProcessing reports
            // busy at once.
            file.setDownloading(true);
        }
        new Thread(() -> {
            for (DownLoadFile file : files) {
                // Files run in order; a failure of one does not stop the next.
                boolean done = download(file);
                file.setDownloading(false);
                String message = context.getString(done ? R.string.dl_audio_end : R.string.dl_error_message);
                // Toasts must be shown on the main thread, hence the post. The text reads, for
                // example, "Name (Singer) : " followed by the dl_audio_end or dl_error_message
                // string.
                mainHandler.post(() -> Toast.makeText(context, file.getQasidaName() + " ("
                        + file.getQasidaSinger() + ") : " + message, Toast.LENGTH_LONG).show());
            }
        }, TAG).start();
    }

    /**
     * True when the archive was fetched and its audio files stand in their folder.
     */
    private boolean download(DownLoadFile file) {
        // The cache name joins both folder names. Folder "sana_ilaahi" with singer folder "x"
        // gives sana_ilaahi_x.zip.
        File archive = new File(context.getCacheDir(), file.getFolderName() + "_" + file.getSingerFolder() + ".zip");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(file.getDownloadUrl()).openConnection();
            try {
                // Any status other than 200 counts as failure. The finally blocks still disconnect
                // and delete the archive.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Download refused: " + file.getDownloadUrl());
                    return false;
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(archive)) {
                    // Copies in 8 KB chunks until read returns -1.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            } finally {
                connection.disconnect();
            }
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(archive, ParcelFileDescriptor.MODE_READ_ONLY)) {
                // audioPosition 0 is passed because unzip deletes the extracted folder when the
                // position is not 0. The last flag decides whether the external card is tried
                // first.
                PrinevikUtils.unzip(context, file.getFolderName(), file.getSingerFolder(), 0, descriptor, saveToExtSD);
            }
        } catch (IOException e) {
            Log.e(TAG, "Exception : " + Log.getStackTraceString(e));
            return false;
        } finally {
            // Runs on every path, including the early return, so no archive stays in the cache.
            archive.delete();
        }
        // unzip logs its errors and does not throw, so success is judged by whether the folder
        // exists and holds at least one file. Internal storage is searched before external.
        return PrinevikUtils.getListAudioFiles(context, file.getFolderName() + "_" + file.getSingerFolder()) != null;
    }
}
