/*
 * Confirms that the app's launcher intent targets the start screen, which first starts the promo
 * page and sends Enter to home. It also checks that the about and exit dialogs close on their
 * buttons, and that only Yes in the exit dialog finishes the screen.
 */
package lanbetra.stretchexercises.lite;

import static lanbetra.stretchexercises.lite.Screens.dialog;
import static lanbetra.stretchexercises.lite.Screens.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/**
	 * Reads the launcher intent from the package manager, so the manifest entry itself is checked,
	 * and then starts the screen with that intent.
	 */
	private static StartActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
	}

	@Test
	public void launcherOpensTheStartScreenWhichOpensThePromoAndEnterOpensHome() {
		StartActivity start = launch();
		assertEquals(YogaFreatrueActivity.class.getName(), nextClass(start));
		start.findViewById(R.id.enterButton).performClick();
		assertEquals(HomeActivity.class.getName(), nextClass(start));
		assertTrue(start.isFinishing());
	}

	@Test
	public void aboutShowsItsDialogAndItsButtonClosesIt() {
		StartActivity start = launch();
		StartActivity.displayAbout(start);
		Dialog about = dialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.ok).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void exitYesFinishesTheScreenAndNoOnlyClosesTheDialog() {
		StartActivity start = launch();
		StartActivity.showExitWindows(start);
		dialog().findViewById(R.id.b_no).performClick();
		assertFalse(dialog().isShowing());
		assertFalse(start.isFinishing());
		// A second call builds a new dialog, which dialog() now returns.
		StartActivity.showExitWindows(start);
		dialog().findViewById(R.id.b_yes).performClick();
		assertFalse(dialog().isShowing());
		assertTrue(start.isFinishing());
	}
}
