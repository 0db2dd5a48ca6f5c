/*
 * Convertor for TopOn ads: it claims an ad only when the TopOn SDK is available and the object's
 * class belongs to the com.anythink packages. It overrides no show method, so each show call keeps
 * the base no-op.
 */
package ads.mediation.union.sdk.bridge.core.platform.topon.internal;

import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;

import adapter.topon.TopOnAdapter;
import ads.mediation.union.sdk.bridge.core.base.AdConvertor;

public class DspAdConvertor extends AdConvertor {
    public DspAdConvertor(AdResultEntity adEntity, AdRequestParam adRequestParam) {
        super(adEntity, adRequestParam);
    }

    public static boolean isTopOnModel(Object adInfo) {
        return TopOnAdapter.isSdkAvailable()
                && adInfo != null
                && adInfo.getClass().getName().startsWith("com.anythink");
    }

    @Override
    public boolean isSupportedModel(Object adModel) {
        return isTopOnModel(adModel);
    }

    @Override
    public String getPlatformName() {
        return "TOPON";
    }
}
