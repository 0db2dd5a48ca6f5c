// Stand-in for the TradPlus SDK's native ad, which no registry serves: showAd puts a plain view
// into the container and onDestroy takes it out again.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TPNative {
    private final String iconImageUrl;
    private View adView;

    public TPNative(Context context, String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void showAd(ViewGroup container) {
        adView = new View(container.getContext());
        container.addView(adView);
    }

    public void onDestroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
