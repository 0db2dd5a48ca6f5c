/*
 * Starts the TopOn SDK with the app id and key, then reports the outcome once through the
 * callback, which may be null.
 */
package ads.mediation.union.sdk.bridge.core.platform.topon.internal;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.qumeng.overseas.advlib.__remote__.utils.LogUtils;

import ads.mediation.union.sdk.bridge.core.base.SdkAdapter;

public final class DspSdkInitializer {
    private static final String TAG = "DspSdkInitializer";

    private DspSdkInitializer() {
    }

    public static void init(Context context, String appId, String appKey, SdkAdapter.InitCallback callback) {
        try {
            ATSDK.init(context, appId, appKey);
        } catch (Throwable e) {
            LogUtils.e(TAG, "init failed: " + e);
            if (callback != null) {
                callback.onSdkInitFailed();
            }
            // Returning here keeps a success callback from following a failure.
            return;
        }
        if (callback != null) {
            callback.onSdkInitSuccess();
        }
    }
}
