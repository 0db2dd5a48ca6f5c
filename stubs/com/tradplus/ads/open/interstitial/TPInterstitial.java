// Stand-in for the TradPlus SDK's interstitial ad, which no registry serves: loadAd makes it ready
// at once and showAd uses that readiness up; no ad is fetched or shown.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

public class TPInterstitial {
    private boolean ready;

    public TPInterstitial(Context context, String unitId) {
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        ready = false;
    }

    public void onDestroy() {
        ready = false;
    }
}
