/*
 * TopOn loader; adds nothing to AdLoader's dispatcher and ttl fields.
 */
package ads.mediation.union.sdk.bridge.core.platform.topon.internal;

import com.qumeng.overseas.advlib.trdparty.unionset.network.AdObserverManager;

import ads.mediation.union.sdk.bridge.core.base.AdLoader;

public class DspAdLoader extends AdLoader {
    public DspAdLoader(AdObserverManager observerMan, long ttl) {
        super(observerMan, ttl);
    }
}
