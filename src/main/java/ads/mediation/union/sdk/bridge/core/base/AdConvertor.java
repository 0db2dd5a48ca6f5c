/*
 * Each instance holds one loaded ad: the constructor takes the ad object from the result entity
 * and the reward listener from the request. Subclasses override the show and view methods for the
 * types they support. reportEvent builds a map with the event name, lets appendPlatformExtraData
 * add the platform and any extras of a subclass, then logs one line under REPORT_TAG. isAdReady
 * and listenerMuted are the checks a subclass consults before showing and before calling
 * listeners.
 */
package ads.mediation.union.sdk.bridge.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.qumeng.overseas.advlib.__remote__.utils.LogUtils;
import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.core.IAppDownloadListener;
import com.qumeng.overseas.advlib.core.ICliBundle;
import com.qumeng.overseas.advlib.core.IMultiAdObject;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns one loaded ad of a network into what the host shows. The defaults do nothing; each
 * network's convertor overrides what its ads support.
 */
public abstract class AdConvertor {
    // Reports go out through the log, which stands in for the report server.
    private static final String REPORT_TAG = "AdReport";

    /**
     * Null when the constructor gets no entity.
     */
    protected Object adModel;
    protected AdModelWrapper adModelWrapper;
    protected AdResultEntity resultEntity;
    protected AdRequestParam.ADRewardVideoListener rewardVideoListener;
    /**
     * Stays 0.0 unless a subclass sets it.
     */
    protected double defaultRevenue;
    private boolean listenerMuted;

    public AdConvertor(AdResultEntity adEntity, AdRequestParam adRequestParam) {
        resultEntity = adEntity;
        adModel = adEntity != null ? adEntity.getAdObject() : null;
        // Without a request, rewardVideoListener stays null, so reward callbacks need a null
        // check.
        if (adRequestParam != null) {
            rewardVideoListener = adRequestParam.getRewardVideoListener();
        }
    }

    public abstract boolean isSupportedModel(Object adModel);

    public abstract String getPlatformName();

    public ICliBundle getCliBundle() {
        return new ICliBundle();
    }

    public View createAdView(Context context, ViewGroup container) {
        return null;
    }

    public ViewGroup getNativeAdView(ViewGroup container, IMultiAdObject.ADEventListener adEventListener) {
        return null;
    }

    public void resume() {
    }

    public void setAppDownloadListener(IAppDownloadListener downloadListener) {
    }

    public void bindAdView(ViewGroup adBannerView, ViewGroup containerView, IMultiAdObject.ADEventListener adEventListener) {
    }

    public void registerClickViews(ViewGroup adContainer, List<View> clickViews, IMultiAdObject.ADEventListener listener) {
    }

    public void showRewardVideo(Activity activity) {
    }

    public void showBanner(ViewGroup adContainer, AdRequestParam.ADBannerListener adBannerListener, IMultiAdObject.ADStateListener adStateListener) {
    }

    public void showSplash(ViewGroup container, IMultiAdObject.SplashEventListener splashEventListener) {
    }

    public void showInteractionAd(Activity activity, IMultiAdObject.ADEventListener interactionAdListener,
                                  IMultiAdObject.ADStateListener adStateListener, DialogInterface.OnDismissListener onDismissListener) {
    }

    public void recycle() {
    }

    /**
     * The hook runs after "event" is put, so an override can read or replace it; an override that
     * skips super loses the "platform" entry.
     */
    protected void appendPlatformExtraData(Map<String, Object> extra, String eventType) {
        extra.put("platform", getPlatformName());
    }

    /**
     * The log line is the type, a space, then the map's text, e.g. "dspShow {event=dspShow,
     * platform=...}"; the key order follows HashMap and is not fixed.
     */
    protected void reportEvent(String eventType) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("event", eventType);
        appendPlatformExtraData(extra, eventType);
        LogUtils.d(REPORT_TAG, eventType + " " + extra);
    }

    /**
     * The arguments are not read; every call gives one "dspRevenue" report.
     */
    protected void reportRevenue(Object... objects) {
        reportEvent("dspRevenue");
    }

    /**
     * False with no entity, and once elapsedRealtime reaches the entity's expiry time.
     */
    protected boolean isAdReady() {
        return resultEntity != null && !resultEntity.isExpired();
    }

    protected boolean isListenerMuted() {
        return listenerMuted;
    }

    public void setListenerMuted(boolean listenerMuted) {
        this.listenerMuted = listenerMuted;
    }

    /**
     * The first argument becomes the message, e.g. {"no fill"} gives "no fill"; null or empty
     * arguments give "show failed", and a null first element gives "null".
     */
    protected void notifyShowFailed(Object[] objects, IMultiAdObject.ADEventListener listener) {
        if (listener != null) {
            listener.onAdFailed(objects != null && objects.length > 0
                    ? String.valueOf(objects[0]) : "show failed");
        }
    }
}
