/*
 * Base of loaders; holds the host's result dispatcher and the ad lifetime.
 */
package ads.mediation.union.sdk.bridge.core.base;

import com.qumeng.overseas.advlib.trdparty.unionset.network.AdObserverManager;

public abstract class AdLoader {
    /**
     * Passed in by the host and never replaced.
     */
    protected final AdObserverManager observerMan;
    // 广告有效期（毫秒）
    protected final long ttl;

    public AdLoader(AdObserverManager observerMan, long ttl) {
        this.observerMan = observerMan;
        this.ttl = ttl;
    }
}
