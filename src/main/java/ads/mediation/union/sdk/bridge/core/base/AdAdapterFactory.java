/*
 * Builds a network's SdkAdapter; each getAdapter call goes through createAdapter.
 */
package ads.mediation.union.sdk.bridge.core.base;

public abstract class AdAdapterFactory {
    protected abstract SdkAdapter createAdapter();

    public SdkAdapter getAdapter() {
        return createAdapter();
    }
}
