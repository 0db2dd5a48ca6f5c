// Stand-in for the TradPlus SDK's banner view, which no registry serves: an empty frame that
// leaves its parent when destroyed.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TPBanner extends FrameLayout {
    public TPBanner(Context context) {
        super(context);
    }

    public void onDestroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
