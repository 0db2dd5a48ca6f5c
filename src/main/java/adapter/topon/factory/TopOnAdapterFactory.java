/*
 * Builds a TopOnAdapter only when the TopOn SDK class is present; otherwise it returns null, so no
 * TopOn adapter is created.
 */
package adapter.topon.factory;

import adapter.topon.TopOnAdapter;
import ads.mediation.union.sdk.bridge.core.base.AdAdapterFactory;
import ads.mediation.union.sdk.bridge.core.base.SdkAdapter;

public class TopOnAdapterFactory extends AdAdapterFactory {
    @Override
    protected SdkAdapter createAdapter() {
        if (TopOnAdapter.isSdkAvailable()) {
            return new TopOnAdapter();
        }
        return null;
    }
}
