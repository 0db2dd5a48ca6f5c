// Stand-in for the TradPlus SDK's splash ad, which no registry serves: loadAd makes it ready at
// once and showAd puts a plain view into the container.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TPSplash {
    private boolean ready;

    public TPSplash(Context context, String unitId) {
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        ready = false;
    }

    public void onDestroy() {
        ready = false;
    }
}
