// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is an empty
// View that can be added to a layout and takes no room, and loadAd shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		// With no ad to show it takes no room; a bare View would fill the rest of its layout.
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
