/*
 * Checks once per ACTION_CHECK intent for a newer app version and reports back by local broadcast.
 * It reads the server address from this service's manifest meta-data and appends the language as a
 * "lang" query. Gson reads the reply into LatestVersion, and its versionCode is compared with the
 * installed long version code. The result intent starts as RESULT_CANCELED and turns to RESULT_OK,
 * with the notes attached, only when the server's version is higher. It is sent on both success
 * and caught failure.
 */
package org.prinevik.project.android.free.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the update server, whose address is the service's "update_url" meta-data, for the latest
 * version and its notes in the requested language. The main screen gets the answer as a local
 * broadcast: RESULT_OK with the notes when that version is newer than this app, RESULT_CANCELED
 * otherwise or when the server cannot be reached.
 */
public class AppUpdaterService extends IntentService {

    private static final String TAG = AppUpdaterService.class.getSimpleName();

    /**
     * Receivers must filter on ACTION_RESULT, and callers must send ACTION_CHECK exactly, or
     * onHandleIntent ignores the intent.
     */
    public static final String ACTION_CHECK = "org.prinevik.project.android.free.app.services.action.check";
    public static final String EXTRA_LANGUAGE = "org.prinevik.project.android.free.app.services.extra.language";
    public static final String ACTION_RESULT = "org.prinevik.project.android.free.services.action.result";
    public static final String EXTRA_CONTENT = "org.prinevik.project.android.free.services.extra.content";
    public static final String META_UPDATE_URL = "update_url";

    /**
     * The server's answer: {"versionCode": 2, "content": "notes"}.
     */
    static class LatestVersion {
        /**
         * Gson fills fields by JSON key, so the keys must be versionCode and content. A missing
         * versionCode stays 0 and reports no update against any positive installed code.
         */
        long versionCode;
        String content;
    }

    public AppUpdaterService() {
        // IntentService handles intents one at a time on a worker thread named by TAG, so the
        // network call is off the main thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_CHECK.equals(intent.getAction())) {
            return;
        }
        Intent result = new Intent(ACTION_RESULT);
        // Preset so that every caught failure still broadcasts a result the main screen can act
        // on.
        result.putExtra("resultCode", Activity.RESULT_CANCELED);
        try {
            String server = getPackageManager().getServiceInfo(new ComponentName(this, AppUpdaterService.class),
                    PackageManager.GET_META_DATA).metaData.getString(META_UPDATE_URL);
            String language = intent.getStringExtra(EXTRA_LANGUAGE);
            // For language "fr" the request is (server)?lang=fr. URLEncoder escapes the code,
            // turning a space into "+".
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "?lang="
                    + URLEncoder.encode(language, "UTF-8")).openConnection();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                LatestVersion latest = new Gson().fromJson(reader, LatestVersion.class);
                long current = PackageInfoCompat.getLongVersionCode(
                        getPackageManager().getPackageInfo(getPackageName(), 0));
                // latest is null when the body is empty. A server code of 5 against an installed 4
                // gives RESULT_OK; 4 against 4 stays canceled.
                if (latest != null && latest.versionCode > current) {
                    result.putExtra("resultCode", Activity.RESULT_OK);
                    result.putExtra(EXTRA_CONTENT, latest.content);
                }
            } finally {
                // Runs whether reading succeeded or threw.
                connection.disconnect();
            }
        } catch (IOException | PackageManager.NameNotFoundException | JsonParseException e) {
            Log.e(TAG, "Update check failed : " + e);
        }
        // A local broadcast only reaches receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
