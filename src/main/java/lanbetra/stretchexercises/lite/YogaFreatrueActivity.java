/*
 * Shows a promotion screen for another app, at most on every fifth launch and only while that
 * app's fixed package name is not installed. onCreate checks installation first, then a launch
 * counter kept in shared preferences, and finishes at once if either rules the screen out.
 * Otherwise the layout's button opens the app's store page and closes this activity.
 */
package lanbetra.stretchexercises.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class YogaFreatrueActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Short-circuit order means the counter is neither read nor advanced while the package is
		// installed.
		if (checkFreatureApkInstalled() || !isDisplayFreatureActivity()) {
			finish();
		} else {
			setContentView(R.layout.yoga_freatrue_layout);
			init();
		}

	}

	private boolean checkFreatureApkInstalled() {

		try {
			// A package that is not installed throws NameNotFoundException, so the method reaches
			// the false return.
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					"com.dailyyoga.inc", PackageManager.GET_UNINSTALLED_PACKAGES);

			if (info != null) {
				System.out.println("checkFreatureApkInstalled >> true ");
				return true;
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		System.out.println("checkFreatureApkInstalled >> false ");
		return false;
	}

	// is display guard, per 5 will display once
	private boolean isDisplayFreatureActivity() {

		boolean diplaySwich = true;

		SharedPreferences sharedPreferences = getSharedPreferences(
				"TusCountDisplay", Context.MODE_WORLD_READABLE);
		// Example: stored counts 0 and 5 show the screen, while 1 to 4 do not.
		int count = sharedPreferences.getInt("Count", 0);
		int nextCount = count + 1;

		// Both branches save count plus one, and only the returned flag differs.
		if (count % 5 == 0) {
			Editor editor = sharedPreferences.edit();
			editor.putInt("Count", nextCount);
			editor.commit();

			diplaySwich = true;
		} else {
			Editor editor = sharedPreferences.edit();
			editor.putInt("Count", nextCount);
			editor.commit();

			diplaySwich = false;
		}

		return diplaySwich;
	}

	private void searchFreatrueApp() {

		// use market url jump to browser
		String urlStrg = "https://market.android.com/details?id=com.dailyyoga.inc&feature=search_result";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStrg));
		startActivity(intent);
	}

	private void init() {
		Button freeGet = (Button) findViewById(R.id.freeGet);
		freeGet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				searchFreatrueApp();

				// Finishing after starting the view intent keeps this screen out of the back
				// stack.
				finish();

			}
		});
		

	}

}
