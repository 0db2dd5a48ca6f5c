package ads.mediation.union.sdk.bridge.core.base;

import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.core.QMConfig;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdObserverManager;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;

/**
 * Base of every network adapter. The host starts the SDK through init and gets loaders and
 * convertors through getAdLoader and getAdConvertor.
 */
public abstract class SdkAdapter {
    private static final String DEFAULT_SDK_VERSION = "unknown";

    public interface InitCallback {
        void onSdkInitSuccess();

        void onSdkInitFailed();
    }

    /**
     * 0 when the class is found, 1 when it is not; never -1, which callers cache as "not checked".
     */
    public static int checkClass(String className) {
        try {
            Class.forName(className);
            return 0;
        } catch (Throwable e) {
            return 1;
        }
    }

    protected abstract void initSdk(QMConfig config, InitCallback callback);

    protected abstract AdLoader createAdLoader(AdObserverManager observerMan, long ttl);

    protected abstract AdConvertor createAdConvertor(AdResultEntity adEntity,
                                                     AdRequestParam adRequestParam);

    public abstract boolean isAvailable();

    public abstract String getNetworkName();

    public abstract boolean isEnabled();

    public String getSdkVersion() {
        return DEFAULT_SDK_VERSION;
    }

    public void init(QMConfig config, InitCallback callback) {
        initSdk(config, callback);
    }

    public AdLoader getAdLoader(AdObserverManager observerMan, long ttl) {
        return createAdLoader(observerMan, ttl);
    }

    public AdConvertor getAdConvertor(AdResultEntity adEntity, AdRequestParam adRequestParam) {
        return createAdConvertor(adEntity, adRequestParam);
    }
}
