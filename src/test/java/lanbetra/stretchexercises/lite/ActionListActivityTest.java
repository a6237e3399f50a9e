/*
 * Checks the list screen. The statics select the group, which decides the title and rows. Tapping
 * a row stores its index in a static, finishes the screen and starts the viewer, which then opens
 * at that item.
 */
package lanbetra.stretchexercises.lite;

import static lanbetra.stretchexercises.lite.Screens.next;
import static lanbetra.stretchexercises.lite.Screens.nextClass;
import static lanbetra.stretchexercises.lite.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionListActivityTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	/**
	 * Built with an ACTION_MAIN intent, because the screen is reached from a started intent.
	 */
	private static ActionListActivity open() {
		return Robolectric.buildActivity(ActionListActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	@Test
	public void listShowsTheGroupUnderItsTitleAndATapOpensTheViewerAtThatItem() {
		// Level 1 with action 2 maps to the title home_item_title_2 and the names in
		// acton_Title_f.
		ActionAcitivity.selectIndex = 1;
		ActionListActivity.currentActionIndex = 2;
		ActionListActivity screen = open();
		assertEquals(screen.getString(R.string.home_item_title_2), text(screen, R.id.title));
		String[] names = screen.getResources().getStringArray(R.array.acton_Title_f);
		ListView list = screen.findViewById(R.id.actionlist);
		assertEquals(names.length, list.getAdapter().getCount());
		assertEquals(names[6], ((Map<?, ?>) list.getAdapter().getItem(6)).get("ItemTitle"));

		// Row 6 is stored, and the viewer built from the started intent shows that name with four
		// dots, so the item has four frames.
		list.performItemClick(null, 6, 6);
		assertEquals(6, ActionListActivity.currentActItemIndex);
		assertTrue(screen.isFinishing());
		ActionAcitivity viewer = Robolectric.buildActivity(ActionAcitivity.class, next(screen)).setup().get();
		assertEquals(names[6], text(viewer, R.id.actTextName));
		assertEquals(4, ((LinearLayout) viewer.findViewById(R.id.seletlayout)).getChildCount());
	}

	@Test
	public void sharedControlsWorkAndBackOpensHome() {
		// Exit finishes the checked instance, so the back check needs a fresh one.
		Screens.checkSharedControls(open(), true);
		ActionListActivity screen = open();
		Screens.back(screen);
		assertEquals(HomeActivity.class.getName(), nextClass(screen));
		assertTrue(screen.isFinishing());
	}
}
