/*
 * Adapts a loaded TradPlus ad object (native, banner, splash, interstitial or rewarded) to the
 * host's uniform ad interface so it can be shown and its events reported. The constructor wraps
 * the inherited adModel in a TradPlusAdWrapper, whose type checks decide which show method acts.
 * The reward, banner, splash and interstitial paths each install an event callback on resultEntity
 * before displaying. That callback turns incoming method names into host listener calls plus
 * reportEvent or reportRevenue. appendPlatformExtraData adds TradPlus winner, revenue and country
 * fields to reported events, and recycle destroys whichever TradPlus object is held.
 */
package adapter.tradplus.convertor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qumeng.overseas.advlib.__remote__.utils.LogUtils;
import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.core.IAppDownloadListener;
import com.qumeng.overseas.advlib.core.ICliBundle;
import com.qumeng.overseas.advlib.core.IMultiAdObject;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.reward.TPReward;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.List;
import java.util.Map;

import ads.mediation.union.sdk.bridge.core.base.AdConvertor;
import ads.mediation.union.sdk.bridge.core.base.AdEventHandler;
import ads.mediation.union.sdk.bridge.core.platform.tradplus.adapter.SdkAvailabilityChecker;

/**
 * TradPlus Adapters Ad数据转、调度中心
 */
public class TradPlusAdConvertor extends AdConvertor {
    private static final String TAG = "TradPlusAdConvertor";

    /**
     * 构造函数
     */
    public TradPlusAdConvertor(AdResultEntity adEntity, AdRequestParam adRequestParam) {
        // The wrapper is built from the inherited adModel, plus the entity's ad object when an
        // entity is given, so a null entity still yields a wrapper; its isNativeAd, isBannerAd and
        // similar checks gate every show method below.
        super(adEntity, adRequestParam);
        // 创建dsp广告对象封装类
        if (adEntity != null) {
            adModelWrapper = new TradPlusAdWrapper(adModel, adEntity.getAdObject());
        } else {
            adModelWrapper = new TradPlusAdWrapper(adModel);
        }
    }

    /**
     * True only when the TradPlus SDK is present and the object's runtime class name starts with
     * com.tradplus.ads. A null model or a class from another package gives false, and the SDK
     * check runs first so the class name is not inspected when the SDK is absent.
     */
    public static boolean isTradPlusModel(Object adModel) {
        return SdkAvailabilityChecker.isSdkAvailable()
                && adModel != null
                && adModel.getClass().getName().startsWith("com.tradplus.ads");
    }

    @Override
    public boolean isSupportedModel(Object adModel) {
        return isTradPlusModel(adModel);
    }

    @Override
    public String getPlatformName() {
        return "TRADPLUS";
    }

    @Override
    public ICliBundle getCliBundle() {
        // Extends the base bundle: for native ads it writes the app logo into an existing appInfo
        // sub-bundle (skipped when none exists) and adds the interaction type; every ad type gets
        // the source_mark value.
        ICliBundle iCliBundle = super.getCliBundle();
        if (adModelWrapper != null && adModelWrapper.isNativeAd()) {
            Bundle appInfoBundle = iCliBundle.tbundle.getBundle("appInfo");
            if (appInfoBundle != null) {
                appInfoBundle.putString("applogo", adModelWrapper.getAppLogo());
            }
            iCliBundle.tbundle.putInt("interaction_type", adModelWrapper.getInteractionType());
        }
        iCliBundle.tbundle.putString("source_mark", "tradPlus·");
        return iCliBundle;
    }


    @Override
    public View createAdView(Context context, ViewGroup container) {
        // Always null; native ads supply their view through getNativeAdView instead.
        return null;
    }

    @Override
    public ViewGroup getNativeAdView(ViewGroup container, IMultiAdObject.ADEventListener adEventListener) {
        // The TPNative cast in createNativeAdView is reached only after both the raw-model check
        // and the wrapper's native check pass.
        if (!isTradPlusModel(adModel)) {
            return null;
        }

        if (adModelWrapper != null && adModelWrapper.isNativeAd()) {
            return createNativeAdView(container);
        }
        return null;
    }

    /**
     * The native ad renders into a new frame; the host places the frame in its container.
     */
    private ViewGroup createNativeAdView(ViewGroup container) {
        // The frame uses the container's context but is not attached here; this path installs no
        // event callback, unlike the reward, banner, splash and interstitial show methods.
        FrameLayout adView = new FrameLayout(container.getContext());
        ((TPNative) adModel).showAd(adView);
        return adView;
    }

    @Override
    public void resume() {
    }

    @Override
    public void setAppDownloadListener(IAppDownloadListener downloadListener) {

    }

    @Override
    public void bindAdView(ViewGroup adBannerView, ViewGroup containerView, IMultiAdObject.ADEventListener adEventListener) {
    }

    @Override
    public void registerClickViews(ViewGroup adContainer, List<View> clickViews, IMultiAdObject.ADEventListener listener) {
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // Does nothing unless the wrapper reports a rewarded ad. The callback is set before showAd
        // so that events fired during playback are routed to it. The show itself also needs the
        // entity's object to be a TPReward and isAdReady() to be true; otherwise only an error
        // line is printed and no listener is told.
        if (adModelWrapper != null && adModelWrapper.isRewardVideoAd()) {
            resultEntity.setEventCallback(new AdEventHandler.Callback() {
                @Override
                public void callbackMethod(String methodName, Object... objects) {
                    // Every case except the video error skips the host listener while
                    // isListenerMuted() is true, yet reportEvent and reportRevenue still run, so
                    // tracking continues while the host is muted; unmatched method names are
                    // ignored.
                    switch (methodName) {
                        case "onADVideoReward":
                            LogUtils.d(TAG, "reward \u5956\u52b1\u4e0a\u62a5");
                            reportEvent("dspReward");
                            if (rewardVideoListener != null && !isListenerMuted()) {
                                rewardVideoListener.onReward(null);
                            }
                            break;
                        case "onADExposed":
                            LogUtils.d(TAG, "reward show\u4e0a\u62a5");
                            if (rewardVideoListener != null && !isListenerMuted()) {
                                rewardVideoListener.onAdShow(null);
                            }
                            reportEvent("dspShow");
                            break;
                        case "onAdClick":
                            LogUtils.d(TAG, "reward click\u4e0a\u62a5");
                            reportEvent("dspClick");
                            if (rewardVideoListener != null && !isListenerMuted()) {
                                rewardVideoListener.onAdClick(null);
                            }
                            break;
                        case "onAdClosed":
                            LogUtils.d(TAG, "reward close\u4e0a\u62a5");
                            if (rewardVideoListener != null && !isListenerMuted()) {
                                rewardVideoListener.onAdClose(null);
                            }
                            reportEvent("dsp_close");
                            break;
                        // Errors ignore the mute flag and always carry error_code 10000. The
                        // message is the first callback argument when present: arguments
                        // ("timeout") give error_msg "timeout", while no arguments keep "reward
                        // error".
                        case "onADVideoError":
                            String error = "reward error";
                            LogUtils.d(TAG, error);
                            if (rewardVideoListener != null) {
                                Bundle bundle = new Bundle();
                                if (objects != null && objects.length > 0) {
                                    error = String.valueOf(objects[0]);
                                }
                                bundle.putString("error_code", "10000");
                                bundle.putString("error_msg", error);
                                rewardVideoListener.onVideoError(bundle);
                            }
                            break;
                        case "onADVideoStart":
                            LogUtils.d(TAG, "reward start\u4e0a\u62a5");
                            if (rewardVideoListener != null && !isListenerMuted()) {
                                rewardVideoListener.onVideoStart(null);
                            }
                            break;
                        case "onADVideoEnd":
                            LogUtils.d(TAG, "reward end\u4e0a\u62a5");
                            if (rewardVideoListener != null && !isListenerMuted()) {
                                rewardVideoListener.onVideoComplete(null);
                            }

                            break;
                        // The raw callback arguments go to reportRevenue unchanged; no listener is
                        // involved.
                        case "onAdRevenue":
                            LogUtils.d(TAG, "reward \u6536\u5165\u4e0a\u62a5");
                            reportRevenue(objects);
                            break;
                    }
                }
            });
            if (resultEntity.getAdObject() instanceof TPReward) {
                TPReward tpReward = (TPReward) resultEntity.getAdObject();
                if (isAdReady()) {
                    tpReward.showAd(activity, null);
                    reportEvent("dsp_show_trigger");
                } else {
                    System.err.println("onShowRewardVideo: 广告未准备");
                }
            }
        }
    }

    @Override
    public void showBanner(ViewGroup adContainer, AdRequestParam.ADBannerListener adBannerListener, IMultiAdObject.ADStateListener adStateListener) {
        // Needs the model itself to be a TPBanner in addition to the wrapper's banner check; if
        // any check fails, nothing is shown and the listener gets onAdFailed with a fixed message.
        if (adModelWrapper != null && adModelWrapper.isBannerAd() && adModel instanceof TPBanner) {
            resultEntity.setEventCallback(new AdEventHandler.Callback() {
                @Override
                public void callbackMethod(String methodName, Object... objects) {
                    // Banner close and click arrive as onADClose and onADClick, whereas the other
                    // ad types here match onAdClosed and onAdClick, so the case labels are not
                    // interchangeable between methods.
                    switch (methodName) {
                        case "onADExposed":
                            LogUtils.d(TAG, "Banner show");
                            reportEvent("dspShow");

                            if (adBannerListener != null && !isListenerMuted()) {
                                adBannerListener.onADExposed();
                            }
                            break;
                        case "onADExposureFailed":
                            LogUtils.d(TAG, "Banner show fail");
                            if (adBannerListener != null) {
                                // The first callback argument, stringified, becomes the failure
                                // reason; this case ignores the mute flag.
                                adBannerListener.onAdFailed(String.valueOf(objects[0]));
                            }
                            break;
                        case "onADClose":
                            LogUtils.d(TAG, "Banner close");
                            if (adBannerListener != null && !isListenerMuted()) {
                                adBannerListener.onAdClose();
                            }
                            reportEvent("dsp_close");

                            break;
                        case "onADClick":
                            LogUtils.d(TAG, "Banner click");
                            reportEvent("dspClick");

                            if (adBannerListener != null && !isListenerMuted()) {
                                adBannerListener.onAdClick();
                            }
                            break;
                        case "onAdRevenue":
                            LogUtils.d(TAG, "InteractionAd 收入上报");
                            reportRevenue(objects);
                            break;
                    }
                }
            });
            TPBanner bannerAd = (TPBanner) adModel;
            // The container is emptied first so the banner is its only child, then the TPBanner
            // view itself is added at wrap-content size; unlike the other types, dsp_show_trigger
            // is reported without a readiness check.
            adContainer.removeAllViews();
            adContainer.addView(bannerAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reportEvent("dsp_show_trigger");
        } else {
            String error = "dspAdModelWrapper is null or not bannerAd or adModel is not TPBanner";
            if (adBannerListener != null) {
                adBannerListener.onAdFailed(error);
            }
        }
    }

    @Override
    public void showSplash(ViewGroup container, IMultiAdObject.SplashEventListener splashEventListener) {
        // Requires a non-null container and a splash wrapper, and expects the entity's ad object
        // to be a TPSplash.
        if (container != null && adModelWrapper != null && adModelWrapper.isSplashAd()) {
            resultEntity.setEventCallback(new AdEventHandler.Callback() {
                @Override
                public void callbackMethod(String methodName, Object... objects) {
                    switch (methodName) {
                        case "onADExposed":
                            LogUtils.d(TAG, "开屏 show");
                            reportEvent("dspShow");
                            if (splashEventListener != null && !isListenerMuted()) {
                                splashEventListener.onAdShow();
                            }
                            break;
                        case "onADExposureFailed":
                            LogUtils.d(TAG, "开屏 show fail");
                            if (splashEventListener != null) {
                                // Exposure failure always reports this fixed code and message,
                                // whatever arguments arrive, and ignores the mute flag.
                                splashEventListener.onAdFailed("300001: Ad render view error");
                            }
                            break;
                        case "onAdClosed":
                            LogUtils.d(TAG, "开屏 close");
                            if (splashEventListener != null && !isListenerMuted()) {
                                // Closing the splash is passed to the host as a skip.
                                splashEventListener.onAdSkip();
                            }
                            reportEvent("dsp_close");
                            break;
                        case "onAdClick":
                            LogUtils.d(TAG, "开屏 click");
                            reportEvent("dspClick");
                            if (splashEventListener != null && !isListenerMuted()) {
                                splashEventListener.onAdClicked();
                            }
                            break;
                        case "onAdRevenue":
                            LogUtils.d(TAG, "开屏 收入上报");
                            reportRevenue(objects);
                            break;
                    }
                }
            });
            TPSplash splash = (TPSplash) resultEntity.getAdObject();
            // When the splash is not ready, nothing is shown, no trigger is reported and no
            // listener is called.
            if (splash.isReady()) {
                splash.showAd(container);
                reportEvent("dsp_show_trigger");
            }
        }
    }


    @Override
    public void showInteractionAd(Activity activity, IMultiAdObject.ADEventListener interactionAdListener,
                                  IMultiAdObject.ADStateListener adStateListener, DialogInterface.OnDismissListener onDismissListener) {
        // Returns early unless the wrapper reports an interaction ad; past that point the entity's
        // ad object is expected to be a TPInterstitial.
        if (adModelWrapper == null || !adModelWrapper.isInteractionAd()) {
            return;
        }
        TPInterstitial interstitial = (TPInterstitial) resultEntity.getAdObject();
        resultEntity.setEventCallback(new AdEventHandler.Callback() {
            @Override
            public void callbackMethod(String methodName, Object... objects) {
                switch (methodName) {
                    case "onADExposed":
                        LogUtils.d(TAG, "InteractionAd show上报");
                        reportEvent("dspShow");
                        if (interactionAdListener != null && !isListenerMuted()) {
                            interactionAdListener.onADExposed();
                        }
                        break;
                    case "onADExposureFailed":
                        LogUtils.d(TAG, "InteractionAd show fail");
                        // Show failures are delegated to the inherited notifyShowFailed with the
                        // raw arguments and listener.
                        notifyShowFailed(objects, interactionAdListener);
                        break;
                    case "onADVideoError":
                        LogUtils.d(TAG, "InteractionAd error");
                        // Uses the first argument as the message when present, else "reward
                        // error", and ignores the mute flag.
                        String error = "reward error";
                        if (interactionAdListener != null) {
                            if (objects != null && objects.length > 0) {
                                error = String.valueOf(objects[0]);
                            }
                            interactionAdListener.onAdFailed(error);
                        }
                        break;
                    case "onAdClosed":
                        LogUtils.d(TAG, "InteractionAd onADClosed");
                        // Close is sent to adStateListener as event code 2 with an empty Bundle
                        // rather than to interactionAdListener.
                        if (adStateListener != null && !isListenerMuted()) {
                            adStateListener.onAdEvent(2, new Bundle());
                        }
                        reportEvent("dsp_close");
                        break;
                    case "onAdClick":
                        LogUtils.d(TAG, "InteractionAd click上报");
                        reportEvent("dspClick");
                        if (interactionAdListener != null && !isListenerMuted()) {
                            interactionAdListener.onAdClick();
                        }
                        break;
                    case "onAdRevenue":
                        LogUtils.d(TAG, "InteractionAd 收入上报");
                        reportRevenue(objects);
                        break;
                }
            }
        });
        // As with splash, an interstitial that is not ready is neither shown nor reported.
        if (interstitial.isReady()) {
            interstitial.showAd(activity, null);
            reportEvent("dsp_show_trigger");
        }
    }

    @Override
    protected void appendPlatformExtraData(Map<String, Object> extra, String eventType) {
        super.appendPlatformExtraData(extra, eventType);
        Object adInfo = resultEntity.getAdInfo();
        if (adInfo instanceof TPAdInfo) {
            TPAdInfo tpAdInfo = (TPAdInfo) adInfo;
            double revenue = 0.0d;
            try {
                revenue = Double.parseDouble(tpAdInfo.ecpm) / 1000;
                if (revenue <= 0) {
                    revenue = defaultRevenue;
                }
            } catch (Throwable th) {
                LogUtils.e(TAG, "appendPlatformExtraData: revenue parse error");
            }
            // A source name of exactly "Adx" is reported as tradplus_adx; any other name,
            // including null, passes through unchanged.
            extra.put("opt_mediation_winner_adsrc", "Adx".equals(tpAdInfo.adSourceName) ? "tradplus_adx" : tpAdInfo.adSourceName);
            extra.put("opt_mediation_winner_slotid", tpAdInfo.adSourceId);
            // Revenue is left out of dspShow events and included for every other event type.
            if (!"dspShow".equals(eventType)) {
                extra.put("opt_mediation_winner_show_revenue", revenue);
            }
            extra.put("opt_mediation_country_code", tpAdInfo.isoCode);
        }
    }

    @Override
    public void recycle() {
        // Native ads are destroyed through adModel; other types are found on the entity's ad
        // object. An object matching none of the four TradPlus types, or a null entity, is left
        // alone.
        if (adModel instanceof TPNative) {
            ((TPNative) adModel).onDestroy();
        } else {
            if (resultEntity != null) {
                Object adObject = resultEntity.getAdObject();
                if (adObject instanceof TPSplash) {
                    ((TPSplash) adObject).onDestroy();
                } else if (adObject instanceof TPInterstitial) {
                    ((TPInterstitial) adObject).onDestroy();
                } else if (adObject instanceof TPBanner) {
                    ((TPBanner) adObject).onDestroy();
                } else if (adObject instanceof TPReward) {
                    ((TPReward) adObject).onDestroy();
                }
            }
        }
    }

}
