/*
 * Covers the home screen's path into the viewer. A row or a button picks the action, and the level
 * dialog that follows sets the level. Both go into statics before home finishes and starts the
 * viewer. Intents are taken one at a time from the shadow queue, so their order matters.
 */
package lanbetra.stretchexercises.lite;

import static lanbetra.stretchexercises.lite.Screens.dialog;
import static lanbetra.stretchexercises.lite.Screens.next;
import static lanbetra.stretchexercises.lite.Screens.nextClass;
import static lanbetra.stretchexercises.lite.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void startHomeLevelAndViewerShowTheChosenGroup() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		// The start screen first starts the promo page. Taking that intent off the queue here lets
		// the next call return home's intent.
		next(start); // the promo page
		start.findViewById(R.id.enterButton).performClick();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(start)).setup().get();
		home.findViewById(R.id.act_b).performClick();
		// The act_b row together with the advanced level gives level 1 and action 1. The viewer
		// then shows acton_Title_e along with that group's title and first item.
		dialog().findViewById(R.id.AdvancedStretching).performClick();
		assertEquals(1, ActionAcitivity.selectIndex);
		assertEquals(1, ActionListActivity.currentActionIndex);
		assertTrue(home.isFinishing());

		Intent intent = next(home);
		ActionAcitivity viewer = Robolectric.buildActivity(ActionAcitivity.class, intent).setup().get();
		String[] names = viewer.getResources().getStringArray(R.array.acton_Title_e);
		ListView list = viewer.findViewById(R.id.actionlist);
		assertEquals(names.length, list.getAdapter().getCount());
		assertEquals(viewer.getString(R.string.home_item_title_1), text(viewer, R.id.nametext));
		assertEquals(names[0], text(viewer, R.id.actTextName));
		assertEquals(viewer.getString(R.string.act_e_0), text(viewer, R.id.actItemInfo));
	}

	@Test
	public void eachRowAndButtonPicksItsActionAndEachLevelItsGroup() {
		// Views come in pairs per action (row, then button), so i / 2 is the action and i % 2
		// alternates the level. For example, i = 3 is item_button_1 with AdvancedStretching, which
		// gives action 1 and level 1.
		int[] views = { R.id.act_a, R.id.item_button_0, R.id.act_b, R.id.item_button_1,
				R.id.act_c, R.id.item_button_2 };
		int[] levels = { R.id.basicstretching, R.id.AdvancedStretching };
		for (int i = 0; i < views.length; i++) {
			HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
			home.findViewById(views[i]).performClick();
			dialog().findViewById(levels[i % 2]).performClick();
			assertEquals(i / 2, ActionListActivity.currentActionIndex);
			assertEquals(i % 2, ActionAcitivity.selectIndex);
			assertEquals(ActionAcitivity.class.getName(), nextClass(home));
		}
	}

	@Test
	public void sharedControlsWorkAndBackOpensANewStartScreen() {
		// The shared check ends with Exit finishing home, so back is tried on a new instance.
		Screens.checkSharedControls(Robolectric.setupActivity(HomeActivity.class), true);
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		Screens.back(home);
		assertEquals(StartActivity.class.getName(), nextClass(home));
		assertTrue(home.isFinishing());
	}
}
