/*
 * Helpers the screen tests share: resetting the app's static state, reading the intents that were
 * started, dialogs and text, back presses, and one routine that exercises the controls several
 * screens have in common. Started intents are consumed in order, so each check must read exactly
 * the intents its own actions produced.
 */
package lanbetra.stretchexercises.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** What the screens' tests share: the app's static state, started intents and the common controls. */
class Screens {
	/**
	 * The address that both more-apps entries must open.
	 */
	static final String PRODUCTS = "http://apps.example/products.php";

	/**
	 * Puts every static the screens share back to its start value, so that one test's selections
	 * do not carry into the next.
	 */
	static void reset() {
		ActionAcitivity.selectIndex = 0;
		ActionListActivity.currentActionIndex = 0;
		ActionListActivity.currentActItemIndex = 0;
		SetActivity.isAnimationPlay = false;
		SetActivity.animationModeIndex = 0;
		SetActivity.timeIndex = 0;
	}

	/**
	 * Takes the next started intent off the shadow's queue. A second call returns the following
	 * intent, or null when none is left.
	 */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String nextClass(Activity activity) {
		return next(activity).getComponent().getClassName();
	}

	static String nextView(Activity activity) {
		Intent intent = next(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * Looks up the view in either a dialog or an activity, whichever owner is passed, and assumes
	 * that view is a TextView.
	 */
	static String text(Object owner, int id) {
		TextView view = owner instanceof Dialog ? ((Dialog) owner).findViewById(id)
				: ((Activity) owner).findViewById(id);
		return view.getText().toString();
	}

	/**
	 * Advances the main looper's clock by one second, running posted work that falls due within
	 * it.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Only a key-down is dispatched. The screens act on it, and the idle lets any posted follow-up
	 * run.
	 */
	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Tips (where the screen has them), other apps, contact and the options menu; Exit finishes the screen. */
	static void checkSharedControls(Activity activity, boolean hasTips) {
		// The tips dialog's title and content must match the app's tips strings.
		if (hasTips) {
			activity.findViewById(R.id.t).performClick();
			assertEquals(activity.getString(R.string.tipstitle), text(dialog(), R.id.title));
			assertEquals(activity.getString(R.string.tipsmassege), text(dialog(), R.id.content));
		}
		// The other-apps dialog lists four rows. Row 2 must open the third app_name_uri entry as a
		// view intent.
		activity.findViewById(R.id.c).performClick();
		ListView apps = dialog().findViewById(R.id.mylistview);
		assertEquals(4, apps.getAdapter().getCount());
		apps.performItemClick(null, 2, 2);
		assertEquals(activity.getResources().getStringArray(R.array.app_name_uri)[2], nextView(activity));
		dialog().findViewById(R.id.moreApp).performClick();
		assertEquals(PRODUCTS, nextView(activity));

		activity.findViewById(R.id.homecontact).performClick();
		assertTrue(nextView(activity).contains("id=androidcap.myyoga"));

		// The menu is built on a RoboMenu. Each id is paired by position with the title it must
		// carry.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		int[] ids = { 8, 10, 5, 11 };
		int[] titles = { R.string.MoreApps, R.string.set, R.string.about_Name, R.string.exit };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(activity.getString(titles[i]), menu.findItem(ids[i]).getTitle().toString());
		}
		// Every item except About starts an intent, and that intent is read right away. Exit comes
		// last because confirming it finishes the screen.
		activity.onOptionsItemSelected(menu.findItem(8));
		assertEquals(PRODUCTS, nextView(activity));
		activity.onOptionsItemSelected(menu.findItem(10));
		assertEquals(SetActivity.class.getName(), nextClass(activity));
		activity.onOptionsItemSelected(menu.findItem(5));
		assertNotNull(dialog().findViewById(R.id.ok));
		activity.onOptionsItemSelected(menu.findItem(11));
		dialog().findViewById(R.id.b_yes).performClick();
		assertTrue(activity.isFinishing());
	}
}
