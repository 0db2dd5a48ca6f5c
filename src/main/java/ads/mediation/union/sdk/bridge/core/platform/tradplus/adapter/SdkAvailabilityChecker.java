/*
 * Checks once whether the TradPlus SDK classes load and caches the answer for later calls.
 */
package ads.mediation.union.sdk.bridge.core.platform.tradplus.adapter;

import ads.mediation.union.sdk.bridge.core.base.SdkAdapter;

public final class SdkAvailabilityChecker {
    // -1 表示尚未检查，0 表示 SDK 可用
    private static int sdkCheckState = -1;

    private SdkAvailabilityChecker() {
    }

    public static boolean isSdkAvailable() {
        // checkClass returns only 0 or 1, so after the first call this branch is never taken
        // again.
        if (sdkCheckState == -1) {
            sdkCheckState = SdkAdapter.checkClass("com.tradplus.ads.base.bean.TPAdInfo");
        }
        return sdkCheckState == 0;
    }
}
