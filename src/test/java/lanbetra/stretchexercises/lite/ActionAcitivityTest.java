/*
 * Drives the exercise viewer under Robolectric. Each test sets the static selection fields, starts
 * the activity, and then reads state through shadows: which drawable resource the flipper's
 * current image came from, which art each position dot has, and which arrows are visible. The
 * tests cover arrows, swipes and dots, the one-frame case, the list and info panels with their
 * back-key order, the size of every resource table, and timed autoplay running on a real timer
 * thread. Every test starts from Screens.reset() because the app keeps its selection and settings
 * in static fields.
 */
package lanbetra.stretchexercises.lite;

import static lanbetra.stretchexercises.lite.Screens.idle;
import static lanbetra.stretchexercises.lite.Screens.nextClass;
import static lanbetra.stretchexercises.lite.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;
import java.util.TimerTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActionAcitivityTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	/**
	 * The viewer reads these three statics while it is being created, so they must be set before
	 * setupActivity. For example, (0, 2, 1) opens on act_c_1_0.
	 */
	private static ActionAcitivity open(int select, int action, int item) {
		ActionAcitivity.selectIndex = select;
		ActionListActivity.currentActionIndex = action;
		ActionListActivity.currentActItemIndex = item;
		return Robolectric.setupActivity(ActionAcitivity.class);
	}

	/**
	 * Compares by resource id rather than by bitmap: the shadow records the id each drawable was
	 * created from. This assumes the flipper's current child is an ImageView.
	 */
	private static int frame(ActionAcitivity viewer) {
		ViewFlipper flipper = viewer.findViewById(R.id.flipper);
		return shadowOf(((ImageView) flipper.getCurrentView()).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The position dots are the children of seletlayout, one per frame, in frame order.
	 */
	private static View dot(ActionAcitivity viewer, int index) {
		return ((LinearLayout) viewer.findViewById(R.id.seletlayout)).getChildAt(index);
	}

	private static int dotArt(ActionAcitivity viewer, int index) {
		return shadowOf(dot(viewer, index).getBackground()).getCreatedFromResId();
	}

	private static boolean shown(ActionAcitivity viewer, int id) {
		return viewer.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void click(ActionAcitivity viewer, int id) {
		viewer.findViewById(id).performClick();
	}

	/**
	 * Sends only a DOWN and an UP at the same y, with no MOVE events in between. The viewer
	 * decides the direction from the x values alone: going from 300 to 100 moves forward a frame,
	 * and going from 100 to 300 moves back.
	 */
	private static void swipe(ActionAcitivity viewer, float fromX, float toX, float y) {
		View flipper = viewer.findViewById(R.id.flipper);
		flipper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void arrowsSwipesAndDotsMoveTheFrameAndTheHighlightWithinTheEnds() {
		// Item 0 of group 0 has three frames, so there are three dots. At the first frame the left
		// arrow is hidden, and tapping it anyway leaves the frame unchanged.
		ActionAcitivity viewer = open(0, 0, 0);
		assertEquals(R.drawable.act_a_0_0, frame(viewer));
		assertEquals(R.drawable.a_s_l_t, dotArt(viewer, 0));
		assertFalse(shown(viewer, R.id.liftButton));
		click(viewer, R.id.liftButton);
		assertEquals(R.drawable.act_a_0_0, frame(viewer));

		click(viewer, R.id.rightButton);
		assertEquals(R.drawable.act_a_0_1, frame(viewer));
		// The first dot switches to its un-highlighted art and the second dot takes the highlight.
		// Each dot has its own pair of arts.
		assertEquals(R.drawable.a_s_l_f, dotArt(viewer, 0));
		assertEquals(R.drawable.a_s_m_t, dotArt(viewer, 1));
		assertTrue(shown(viewer, R.id.liftButton) && shown(viewer, R.id.rightButton));

		// A leftward swipe reaches the last frame. The right arrow is then hidden, and tapping it
		// does nothing.
		swipe(viewer, 300, 100, 200);
		assertEquals(R.drawable.act_a_0_2, frame(viewer));
		assertEquals(R.drawable.a_s_m_f, dotArt(viewer, 1));
		assertEquals(R.drawable.a_s_r_t, dotArt(viewer, 2));
		assertFalse(shown(viewer, R.id.rightButton));
		click(viewer, R.id.rightButton);
		assertEquals(R.drawable.act_a_0_2, frame(viewer));

		swipe(viewer, 100, 300, 30); // released above y = 60: ignored
		assertEquals(R.drawable.act_a_0_2, frame(viewer));
		swipe(viewer, 100, 300, 200);
		assertEquals(R.drawable.act_a_0_1, frame(viewer));

		// Tapping a dot jumps straight to that frame. The dot that was highlighted before reverts
		// to its plain art, as the second dot shows here.
		dot(viewer, 0).performClick();
		assertEquals(R.drawable.act_a_0_0, frame(viewer));
		assertEquals(R.drawable.a_s_m_f, dotArt(viewer, 1));
		dot(viewer, 2).performClick();
		assertEquals(R.drawable.act_a_0_2, frame(viewer));
		assertEquals(R.drawable.a_s_r_t, dotArt(viewer, 2));
		dot(viewer, 1).performClick();
		assertEquals(R.drawable.act_a_0_1, frame(viewer));
		assertEquals(R.drawable.a_s_r_f, dotArt(viewer, 2));
	}

	@Test
	public void aOneFrameItemHasNoDotsNorArrowsAndHomeOpensHome() {
		// Item 1 of group 2 has a single frame, so no dots are built and neither arrow is shown.
		ActionAcitivity viewer = open(0, 2, 1);
		assertEquals(R.drawable.act_c_1_0, frame(viewer));
		assertEquals(0, ((LinearLayout) viewer.findViewById(R.id.seletlayout)).getChildCount());
		assertFalse(shown(viewer, R.id.liftButton) || shown(viewer, R.id.rightButton));
		click(viewer, R.id.h);
		assertEquals(HomeActivity.class.getName(), nextClass(viewer));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void listAndInfoToggleAndBackClosesThemBeforeSavingAndGoingHome() {
		ActionAcitivity viewer = open(0, 2, 0);
		// Set directly on the static after creation, this value shows up in the preferences on
		// exit. That means the exit path saves the static's current value.
		SetActivity.animationModeIndex = 2;
		// Advances the main looper by one second, after which the list panel is showing.
		idle();
		assertTrue(shown(viewer, R.id.listView));
		ListView list = viewer.findViewById(R.id.actionlist);
		assertEquals(9, list.getAdapter().getCount());
		// The arrow first moves off frame 0. The later check of dot 0 then proves that picking a
		// row resets the frame position.
		click(viewer, R.id.rightButton);
		// Picking row 3 switches the viewer to that item's name, info text and first frame, and
		// closes the list.
		list.performItemClick(null, 3, 3);
		idle();
		String[] names = viewer.getResources().getStringArray(R.array.acton_Title_2);
		assertEquals(names[3], text(viewer, R.id.actTextName));
		assertEquals(viewer.getString(R.string.act_c_3), text(viewer, R.id.actItemInfo));
		assertEquals(R.drawable.act_c_3_0, frame(viewer));
		assertEquals(R.drawable.a_s_l_t, dotArt(viewer, 0));
		assertFalse(shown(viewer, R.id.listView));

		click(viewer, R.id.titlelayout);
		idle();
		assertTrue(shown(viewer, R.id.listView));
		assertFalse(shown(viewer, R.id.actinfowindows));
		click(viewer, R.id.actinfo);
		assertTrue(shown(viewer, R.id.actinfowindows));

		// Back closes the open panels one at a time: first the list, then the info window (which
		// also unchecks its box). Only the third back finishes the screen, opens home, zeroes both
		// indices and stores the mode under "stretch".
		Screens.back(viewer);
		assertFalse(shown(viewer, R.id.listView));
		assertTrue(shown(viewer, R.id.actinfowindows));
		Screens.back(viewer);
		assertFalse(shown(viewer, R.id.actinfowindows));
		assertFalse(((CheckBox) viewer.findViewById(R.id.actinfo)).isChecked());
		assertFalse(viewer.isFinishing());
		Screens.back(viewer);
		assertTrue(viewer.isFinishing());
		assertEquals(HomeActivity.class.getName(), nextClass(viewer));
		assertEquals(0, ActionListActivity.currentActionIndex);
		assertEquals(0, ActionListActivity.currentActItemIndex);
		assertEquals(2, viewer.getSharedPreferences("stretch", 0).getInt("SetActivity.animationModeIndex", -1));
	}

	@Test
	public void sharedControlsWork() {
		// The viewer has no tips button, so only the other shared controls are checked.
		Screens.checkSharedControls(open(0, 0, 0), false);
	}

	/**
	 * Walks both levels times three actions. For each, the row count of the viewer's frame table
	 * must equal the two title arrays, the icon table, the text table and the list, and every
	 * icon, text and frame must resolve.
	 */
	@Test
	public void everyGroupOpensAndEachRowOfItsTablesResolves() {
		for (int select = 0; select < 2; select++) {
			for (int action = 0; action < 3; action++) {
				ActionAcitivity viewer = open(select, action, 0);
				Resources res = viewer.getResources();
				int rows = viewer.allActions[select][action].length;
				int[] lists = ActionListActivity.actTitle[select][action];
				assertEquals(rows, res.getStringArray(lists[0]).length);
				assertEquals(rows, res.getStringArray(lists[1]).length);
				assertEquals(rows, ActionListActivity.actionIcons[select][action].length);
				assertEquals(rows, ActionListActivity.actItemText[select][action].length);
				assertEquals(rows, ((ListView) viewer.findViewById(R.id.actionlist)).getAdapter().getCount());
				for (int row = 0; row < rows; row++) {
					assertNotNull(res.getDrawable(ActionListActivity.actionIcons[select][action][row]));
					assertFalse(res.getString(ActionListActivity.actItemText[select][action][row]).isEmpty());
					for (int frame : viewer.allActions[select][action][row]) {
						assertNotNull(res.getDrawable(frame));
					}
				}
				// The speed and timeout tables do not depend on the group, so they are checked
				// only once, at the last pair.
				if (select == 1 && action == 2) {
					assertEquals(viewer.dutations.length, res.getStringArray(R.array.animationtime).length);
					assertEquals(new SetActivity().times.length, res.getStringArray(R.array.times).length);
				}
			}
		}
	}

	@Test
	public void autoplayAdvancesAndWrapsEveryChosenPeriodOnlyWhilePlaybackIsOn() throws Exception {
		// Settings go into the "stretch" preferences before the viewer starts, because the viewer
		// loads them at creation and would otherwise fall back to its defaults.
		Robolectric.setupActivity(StartActivity.class).getSharedPreferences("stretch", 0).edit()
				.putBoolean("SetActivity.isAnimationPlay", true)
				.putInt("SetActivity.animationModeIndex", 0).commit();
		ActionAcitivity.selectIndex = 0;
		ActionListActivity.currentActItemIndex = 3; // two frames
		ActivityController<ActionAcitivity> controller = Robolectric.buildActivity(ActionAcitivity.class).setup();
		ActionAcitivity viewer = controller.get();
		// The frame goes to 1 and then wraps to 0. The two wall-clock times measure one full
		// period.
		long first = waitFor(viewer, R.drawable.act_a_3_1);
		long second = waitFor(viewer, R.drawable.act_a_3_0);
		// The tolerance covers the real timer thread plus the 50 ms polling in waitFor.
		assertEquals(3000, second - first, 700); // dutations[0] seconds
		// With the static flag off, 3.5 seconds (more than a period) pass without the frame
		// changing.
		SetActivity.isAnimationPlay = false;
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.act_a_3_0, frame(viewer));
		// Destroying the activity cancels its java.util.Timer. A cancelled Timer rejects any
		// further schedule with IllegalStateException.
		controller.pause().stop().destroy();
		assertThrows(IllegalStateException.class, () -> viewer.playAnimationTimer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0)); // the timer was cancelled
	}

	/**
	 * Polls in wall-clock time for up to ten seconds. Each round it idles the main looper so that
	 * frame changes posted by the timer thread actually run, and it returns the time at which the
	 * wanted frame appeared.
	 */
	private static long waitFor(ActionAcitivity viewer, int frame) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (frame(viewer) != frame) {
			assertTrue("frame not reached in time", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return System.currentTimeMillis();
	}
}
