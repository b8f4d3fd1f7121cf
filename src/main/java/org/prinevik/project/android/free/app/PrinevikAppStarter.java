/*
 * Decides on each launch whether to show the splash screen or go straight to the main activity,
 * based on the date of the previous launch. onCreate reads a stored flag and the last launch date
 * from one preference file. onStart turns the current time into today's date and compares it with
 * the stored day, then saves the new flag and date. onResume, which runs after onStart, opens the
 * chosen activity and finishes this one.
 */
package org.prinevik.project.android.free.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PrinevikAppStarter extends Activity {

	/**
	 * Both fields are opened on the same preference file name, so the two keys share one file and
	 * savePreferences writes both through prefsStarted's editor.
	 */
	SharedPreferences prefsStarted, prefsDate;
	private final String KEY_STARTED ="org.prinevik.project.android.free.app.started", 
	KEY_DATE="org.prinevik.project.android.free.app.date";
	boolean started = false;
	long lastStarted;
	Calendar currentDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefsStarted = getSharedPreferences("org.prinevik.project.android.free.app", 
				Context.MODE_PRIVATE);
		prefsDate = getSharedPreferences("org.prinevik.project.android.free.app", 
				Context.MODE_PRIVATE);
		started = prefsStarted.getBoolean(KEY_STARTED, false);
		lastStarted = prefsDate.getLong(KEY_DATE, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Calendar cr = Calendar.getInstance();
		// The time fields are left at zero (local midnight), so the value saved and compared is a
		// whole day rather than an instant.
		currentDate = new GregorianCalendar(cr.get(Calendar.YEAR), 
				cr.get(Calendar.MONTH), cr.get(Calendar.DAY_OF_MONTH));
		// A value of 0 means no date was ever saved; started then keeps the stored flag, which is
		// false when the key is absent, so the splash is chosen.
		if(lastStarted != 0){
			Calendar lt = Calendar.getInstance();
			lt.setTimeInMillis(lastStarted);
			// Example: the saved value is midnight of day D and the app is opened again on D, so
			// the days are equal, after() is false, started is true and the main activity opens;
			// on D+1, after() is true, started is false and the splash is shown.
			GregorianCalendar lastStartedDay = new GregorianCalendar(lt.get(Calendar.YEAR), 
					lt.get(Calendar.MONTH), lt.get(Calendar.DAY_OF_MONTH));
			// Splash screen is shown only on the first start of a day
			started = !currentDate.after(lastStartedDay);
		}
		// Today is saved on every start, so a second launch on the same day goes straight to the
		// main activity.
		savePreferences();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent;
		if(started)
			intent = new Intent(PrinevikAppStarter.this, PrinevikMainActivity.class);
		else
			intent = new Intent(PrinevikAppStarter.this, PrinevikSplashScreen.class);
		startActivity(intent);
		// Finishing removes this launcher, so pressing back from the next screen does not return
		// to it.
		finish();
	}
	private void savePreferences(){
		SharedPreferences.Editor editor = prefsStarted.edit();
		editor.putBoolean(KEY_STARTED, started);
		editor.putLong(KEY_DATE, currentDate.getTimeInMillis());
		editor.apply();
	}
}
