/*
 * Plugs the TopOn SDK (ATSDK) into the mediation bridge as an SdkAdapter. Whether the SDK is
 * present is checked once by class name and cached in a static field that both isAvailable and the
 * factory read. initSdk passes the configured app id and key, with the callback, to
 * DspSdkInitializer. Ad loading and conversion go to DspAdLoader and DspAdConvertor.
 */
package adapter.topon;

import com.anythink.core.api.ATSDK;
import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.core.QMConfig;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdObserverManager;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;

import java.util.Map;

import ads.mediation.union.sdk.bridge.core.platform.topon.internal.DspAdConvertor;
import ads.mediation.union.sdk.bridge.core.platform.topon.internal.DspAdLoader;
import ads.mediation.union.sdk.bridge.core.platform.topon.internal.DspSdkInitializer;
import ads.mediation.union.sdk.bridge.core.base.AdConvertor;
import ads.mediation.union.sdk.bridge.core.base.AdLoader;
import ads.mediation.union.sdk.bridge.core.base.SdkAdapter;

public class TopOnAdapter extends SdkAdapter {
    // -1 表示尚未检查，0 表示 SDK 可用
    private static int sdkCheckState = -1;

    /**
     * The class check runs only while the cached state is -1; any other result is kept, and only 0
     * counts as available.
     */
    public static boolean isSdkAvailable() {
        if (sdkCheckState == -1) {
            sdkCheckState = SdkAdapter.checkClass(ATSDK.class.getName());
        }
        return sdkCheckState == 0;
    }

    @Override
    protected void initSdk(QMConfig config, SdkAdapter.InitCallback callback) {
        // With no config or no context, the method returns without invoking the callback at all.
        if (config == null) {
            return;
        }
        if (config.getContext() == null) {
            return;
        }

        if (config.isDebug()) {
            ATSDK.setNetworkLogDebug(true);
        }

        Map map = config.getMap();
        if (map != null) {
            Object appId = map.get("appId_topOn");
            Object appKey = map.get("appKey_topOn");
            // Both values must be Strings; for example, a numeric appId falls through to
            // onSdkInitFailed.
            if (appId instanceof String && appKey instanceof String) {
                DspSdkInitializer.init(config.getContext(),
                        (String) appId, (String) appKey, callback);

                // Returning here leaves the success or failure report to DspSdkInitializer, so
                // onSdkInitFailed below is not also fired.
                return;
            }
        }
        if (callback != null) {
            callback.onSdkInitFailed();
        }
    }

    @Override
    protected AdLoader createAdLoader(AdObserverManager observerMan, long ttl) {
        return new DspAdLoader(observerMan, ttl);
    }

    @Override
    protected AdConvertor createAdConvertor(AdResultEntity adEntity,
                                            AdRequestParam adRequestParam) {
        // Null means this adapter does not handle the entity's ad info.
        if (DspAdConvertor.isTopOnModel(adEntity.getAdInfo())) {
            return new DspAdConvertor(adEntity, adRequestParam);
        }
        return null;
    }

    @Override
    public boolean isAvailable() {
        return isSdkAvailable();
    }

    @Override
    public String getNetworkName() {
        return "topon";
    }

    @Override
    public String getSdkVersion() {
        try {
            return ATSDK.getSDKVersionName();
        } catch (Throwable e) {
            return super.getSdkVersion();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
