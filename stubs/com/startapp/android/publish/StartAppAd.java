// Stand-in for the ad SDK's StartAppAd, which is not rebuilt here: showAd() only logs that an
// ad shows at this point, so the every-sixth-tap rule can be seen; the other calls do nothing.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void showAd() {
		Log.i("StartAppAd", "an interstitial ad shows here");
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
