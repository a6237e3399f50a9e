/*
 * Checks when the promo page stays open. It uses a launch count kept in the "TusCountDisplay"
 * preferences and checks whether one package is installed; whenever it is not due, the page
 * finishes at once.
 */
package lanbetra.stretchexercises.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YogaFreatrueActivityTest {
	@Test
	public void shownOnEveryFifthLaunchAndFreeGetOpensTheMarketAndCloses() {
		YogaFreatrueActivity promo = null;
		// The count survives across instances through preferences. The page stays open when count
		// % 5 is 0, so launches 0 and 5 show it and launches 1 to 4 finish.
		for (int count = 0; count <= 5; count++) {
			promo = Robolectric.setupActivity(YogaFreatrueActivity.class);
			assertEquals("launch with Count " + count, count % 5 != 0, promo.isFinishing());
		}
		// The last instance, launch 5, is still open. Its button starts a view intent naming the
		// promoted package and finishes the page.
		promo.findViewById(R.id.freeGet).performClick();
		assertTrue(Screens.nextView(promo).contains("id=com.dailyyoga.inc"));
		assertTrue(promo.isFinishing());
	}

	@Test
	public void neverShownWhileTheYogaAppIsInstalled() {
		PackageInfo yoga = new PackageInfo();
		yoga.packageName = "com.dailyyoga.inc";
		yoga.applicationInfo = new ApplicationInfo();
		yoga.applicationInfo.packageName = yoga.packageName;
		// Built but never created, only to reach the package manager and preferences.
		YogaFreatrueActivity promo = Robolectric.buildActivity(YogaFreatrueActivity.class).get();
		shadowOf(promo.getPackageManager()).installPackage(yoga);
		assertTrue(Robolectric.setupActivity(YogaFreatrueActivity.class).isFinishing());
		// The count stays 0, so the installed check happens before any counting.
		assertEquals(0, promo.getSharedPreferences("TusCountDisplay", 0).getInt("Count", 0));
	}
}
