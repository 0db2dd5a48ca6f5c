// Stand-in for the TopOn SDK's entry point, which no registry serves: it keeps the keys it is
// started with and logs instead of reaching the network.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {
    private static final String TAG = "ATSDK";
    private static final String SDK_VERSION_NAME = "stand-in";

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        if (context == null || appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("context, appId and appKey are required");
        }
        Log.i(TAG, "init " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "network log " + (debug ? "on" : "off"));
    }

    public static String getSDKVersionName() {
        return SDK_VERSION_NAME;
    }
}
