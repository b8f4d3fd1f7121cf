/*
 * Shows a splash layout, plays an intro sound and holds a screen lock through PrinevikUtils while
 * the splash is visible. After the timeout or on a touch, it opens the main activity, starts
 * AppUpdaterService with ACTION_CHECK and the device language, and finishes. onCreate builds the
 * player, the two intents and the timeout runnable. onResume starts playback and posts the
 * runnable, and onPause removes it. Pressing back cancels the timeout and finishes without opening
 * the main activity.
 */
package org.prinevik.project.android.free.app;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.Locale;

import org.prinevik.project.android.free.services.AppUpdaterService;
import org.prinevik.project.android.free.utils.PrinevikUtils;

public class PrinevikSplashScreen extends Activity {

	/**
	 * Delay in milliseconds (15 s) before the runnable moves on to the main activity.
	 */
	private static final int SPLASH_TIME_OUT=15000;
	/**
	 * This field is static, so each onCreate replaces the one intent shared by all instances.
	 */
	private static Intent mIntent;
	private Intent updateIntent;
	private MediaPlayer player;
	/**
	 * onTouchEvent runs for each event of a gesture, so these flags limit the main activity and
	 * the update service to one start each.
	 */
	private boolean started = false, serviceStarted = false;
	private Handler handler;
	private Runnable runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_splash_layout);
		player = MediaPlayer.create(this, R.raw.mawahibu_intro);
		mIntent = new Intent(PrinevikSplashScreen.this, PrinevikMainActivity.class);
		updateIntent = new Intent(PrinevikSplashScreen.this, AppUpdaterService.class);
		runnable = new Runnable(){

			@Override
			public void run(){
				if(!started){
					PrinevikSplashScreen.this.startActivity(mIntent);
					started=true;
				}
				player.release();
				PrinevikUtils.setScreenLock(getApplicationContext(), false);
				startUpdateService();
				PrinevikSplashScreen.this.finish();
			}
		};
	}
	@Override
    protected void onResume()
    {
        super.onResume();
        // The lock is held while the splash is visible; the timeout, back and touch paths each
        // clear it.
        PrinevikUtils.setScreenLock(getApplicationContext(), true);
        player.start();
        // The no-argument Handler posts to the current (main) thread; onPause removes the runnable
        // so only one timeout is pending at a time.
        handler = new Handler();
        handler.postDelayed(runnable, SPLASH_TIME_OUT);
    }
	@Override
	protected void onPause() {
		// The timeout runs only while the splash is shown; onResume posts it again.
		handler.removeCallbacks(runnable);
		super.onPause();
	}
	@Override
	public void onBackPressed() {
		// The main activity intent is never started on this path, so back leaves the app from the
		// splash.
		handler.removeCallbacks(runnable);
		if(player != null){
			// stop() can throw IllegalStateException in some player states; the failure is only
			// logged and release() still runs.
			try{
				if(player.isPlaying())
					player.stop();	
			}
			catch(Exception e){
				e.printStackTrace();
			}			
			player.release();
		}
		PrinevikUtils.setScreenLock(getApplicationContext(), false);
		finish();
		super.onBackPressed();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		PrinevikUtils.setScreenLock(getApplicationContext(), false);
		// Cancels the pending timeout so it cannot open the main activity after this finish; the
		// player is released here instead.
		handler.removeCallbacks(runnable);
		if(player != null){
			try{
				if(player.isPlaying())
					player.stop();	
			}catch(Exception e){
				e.printStackTrace();
			}
			player.release();
		}
		if(!started){
			startActivity(mIntent);
			started=true;
		}
		if(!serviceStarted)
			startUpdateService();
		finish();
		return super.onTouchEvent(event);
	}

	private void startUpdateService(){
		// The default locale's language code, such as "en", is sent as EXTRA_LANGUAGE.
		String language = Locale.getDefault().getLanguage();
		updateIntent.putExtra(AppUpdaterService.EXTRA_LANGUAGE, language);
		updateIntent.setAction(AppUpdaterService.ACTION_CHECK);
		startService(updateIntent);
		serviceStarted = true;
	}
}
