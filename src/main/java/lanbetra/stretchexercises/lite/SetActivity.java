/*
 * Shows a settings screen with three controls: a checkbox that turns animation playback on or off,
 * a dialog that picks an animation mode index, and a dialog that picks a screen-off timeout. The
 * chosen values are kept in static fields. When the screen opens, those fields set which item each
 * dialog preselects and the checkbox state. The animation-mode entry is enabled only while
 * playback is on. When finish() runs, all three values are written to the "stretch" shared
 * preferences.
 */
package lanbetra.stretchexercises.lite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.util.Log;

public class SetActivity extends PreferenceActivity {
	/**
	 * Index into R.array.animationtime, set by the animation dialog. Because it is static, it
	 * outlives each instance of this screen within the process.
	 */
	public static int animationModeIndex;
	/**
	 * Index into both R.array.times and times. For example, picking item 2 writes 30000 ms (30 s)
	 * as the timeout.
	 */
	public static int timeIndex;
	
	public static boolean isAnimationPlay;
	
	// Screen-off timeout values in milliseconds
	int[] times = new int[]{6000,15000,30000,50000,60000,
			120000,600000,1800000,3000000,-1};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.set);
		final Preference setAnimationtpreference = findPreference("setSlideTime");
		Log.d("d", "animationModeIndex="+animationModeIndex);
		// Returning false marks the click as not consumed, so the framework's default preference
		// click handling still runs after the dialog is shown.
		setAnimationtpreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
				new AlertDialog.Builder(SetActivity.this)
				.setTitle(getString(R.string.animationDialogTitle))
				.setSingleChoiceItems(
						getResources().getStringArray(R.array.animationtime),
						animationModeIndex,
						new DialogInterface.OnClickListener() {

					@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only the static field changes here; nothing is stored until
								// finish().
								animationModeIndex = which;
							}

						}).setNegativeButton(getString(R.string.ok),null)
						.show();
				
				return false;
			}
		});
		
		final CheckBoxPreference animationCheckBox = (CheckBoxPreference) findPreference("animationEnbled");
		// Drives the checkbox from the static field instead of the framework's saved value.
		animationCheckBox.setChecked(isAnimationPlay);
		
		animationCheckBox.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Returning false stops the framework from storing newValue, so the checkbox is
				// re-checked by hand below and the static field stays the only record.
				isAnimationPlay = (Boolean) newValue;
				if (isAnimationPlay) {
					animationCheckBox.setTitle(R.string.titleAnimationPlaytrue);
					animationCheckBox.setSummary(R.string.setAnimationPlaytrue);
					setAnimationtpreference.setEnabled(true);
				}else {
					
					animationCheckBox.setTitle(R.string.titleAnimationPlayfalse);
					animationCheckBox.setSummary(R.string.setAnimationPlayfalse);
					setAnimationtpreference.setEnabled(false);
				}
				animationCheckBox.setChecked(isAnimationPlay);
				return false;
			}
		});
		// Applies the same title, summary and enable logic as the listener once at startup, so the
		// screen matches isAnimationPlay before any change.
		if (isAnimationPlay) {
			animationCheckBox.setTitle(R.string.titleAnimationPlaytrue);
			animationCheckBox.setSummary(R.string.setAnimationPlaytrue);
			setAnimationtpreference.setEnabled(true);
		}else {
			
			animationCheckBox.setTitle(R.string.titleAnimationPlayfalse);
			animationCheckBox.setSummary(R.string.setAnimationPlayfalse);
			setAnimationtpreference.setEnabled(false);
		}
		Log.d("d", "timeIndex="+timeIndex);
		Preference setScreenTimeOutpreference = findPreference("setScreenTimeout");
		setScreenTimeOutpreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
				new AlertDialog.Builder(SetActivity.this)
				.setTitle(getString(R.string.timedialogTitle))
				.setSingleChoiceItems(
						getResources().getStringArray(R.array.times),
						timeIndex,
						new DialogInterface.OnClickListener() {

					@Override
							public void onClick(DialogInterface dialog, int which) {
								timeIndex = which;
								
								// Changes the system-wide timeout as soon as an item is picked,
								// not on finish. The write requires permission to modify system
								// settings.
								Settings.System.putInt(getContentResolver(),
										Settings.System.SCREEN_OFF_TIMEOUT, times[timeIndex]);
							}

						}).setNegativeButton(getString(R.string.ok),null)
						.show();
				
				return false;
			}
		});

	}
	
	/**
	 * Each value uses its own editor and synchronous commit(), so closing the screen performs
	 * three separate writes.
	 */
	private void saveDate() {
		SharedPreferences prefs = getSharedPreferences("stretch", MODE_PRIVATE);
		prefs.edit().putInt("SetActivity.animationModeIndex", animationModeIndex).commit();
		prefs.edit().putInt("SetActivity.timeIndex", timeIndex).commit();
		prefs.edit().putBoolean("SetActivity.isAnimationPlay", isAnimationPlay).commit();
	}
	@Override
	public void finish() {
		// Saving happens before super.finish(), so the values are stored whenever the screen is
		// closed through finish().
		saveDate();
		super.finish();
	}



}
