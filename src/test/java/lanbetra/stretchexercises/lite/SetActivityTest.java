/*
 * Exercises the settings screen: toggling playback, which also enables or disables the speed
 * entry, and picking speed and screen timeout from list dialogs. It also checks that the viewer
 * later restores these statics from storage, or falls back to defaults when nothing is stored.
 */
package lanbetra.stretchexercises.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.provider.Settings;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	/**
	 * Idles the main looper so the preference list is ready before rows are tapped.
	 */
	private static SetActivity open() {
		SetActivity settings = Robolectric.setupActivity(SetActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	/** Taps the row at this position, as the user does: 0 playback, 1 speed, 2 screen timeout. */
	private static void tap(SetActivity settings, int position) {
		settings.getListView().performItemClick(null, position, position);
	}

	/**
	 * Clicks the item at this index in the most recent list dialog.
	 */
	private static void pick(int which) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/**
	 * Checks that the static flag, the checkbox, its title and summary, and the speed entry all
	 * agree. The speed entry is enabled only while playback is on.
	 */
	private static void assertPlayback(SetActivity settings, boolean on) {
		CheckBoxPreference box = (CheckBoxPreference) settings.findPreference("animationEnbled");
		Preference speed = settings.findPreference("setSlideTime");
		assertEquals(on, SetActivity.isAnimationPlay);
		assertEquals(on, box.isChecked());
		assertEquals(settings.getString(on ? R.string.titleAnimationPlaytrue : R.string.titleAnimationPlayfalse), box.getTitle());
		assertEquals(settings.getString(on ? R.string.setAnimationPlaytrue : R.string.setAnimationPlayfalse), box.getSummary());
		assertEquals(on, speed.isEnabled());
	}

	@Test
	public void playbackSwitchesTitleSummaryAndTheSpeedEntry() {
		SetActivity settings = open();
		assertPlayback(settings, false);
		tap(settings, 0);
		assertPlayback(settings, true);
		tap(settings, 0);
		assertPlayback(settings, false);
	}

	@Test
	public void speedAndTimeoutAreSetAndSavedOnLeavingForTheViewer() throws Exception {
		// Playback is on so that the speed row is enabled and its dialog opens.
		SetActivity.isAnimationPlay = true;
		SetActivity settings = open();
		tap(settings, 1);
		pick(2);
		assertEquals(2, SetActivity.animationModeIndex);
		tap(settings, 2);
		// Timeout entry 4 also writes 60000 into the system's screen-off timeout.
		pick(4);
		assertEquals(4, SetActivity.timeIndex);
		assertEquals(60000, Settings.System.getInt(settings.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		settings.finish();

		// Once the statics are wiped, only stored values can bring them back when the viewer is
		// created.
		Screens.reset();
		Robolectric.setupActivity(ActionAcitivity.class);
		assertTrue(SetActivity.isAnimationPlay);
		assertEquals(2, SetActivity.animationModeIndex);
		assertEquals(4, SetActivity.timeIndex);
	}

	@Test
	public void theViewerFallsBackToDefaultsWhenNothingIsSaved() {
		// Non-default statics with nothing stored: the viewer overwrites them with false, 1 and 0.
		SetActivity.isAnimationPlay = true;
		SetActivity.animationModeIndex = 2;
		SetActivity.timeIndex = 3;
		Robolectric.setupActivity(ActionAcitivity.class);
		assertFalse(SetActivity.isAnimationPlay);
		assertEquals(1, SetActivity.animationModeIndex);
		assertEquals(0, SetActivity.timeIndex);
	}
}
