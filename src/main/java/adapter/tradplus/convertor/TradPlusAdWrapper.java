/*
 * Classifies a TradPlus ad by `instanceof` checks against the SDK's ad classes, and gives a native
 * ad's icon URL as its logo. The fields are final and set once in the constructor, so an ad's
 * answers never change. At most one type check can be true, since one object is tested against
 * distinct classes.
 */
package adapter.tradplus.convertor;

import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.reward.TPReward;
import com.tradplus.ads.open.splash.TPSplash;

import ads.mediation.union.sdk.bridge.core.base.AdModelWrapper;

/**
 * Tells the ad type of a TradPlus ad: natives from the model, the other types from the ad object.
 */
public class TradPlusAdWrapper implements AdModelWrapper {
    // TradPlus's native model carries no interaction type.
    private static final int INTERACTION_TYPE_UNKNOWN = 0;

    private final Object adModel;
    private final Object adObject;

    /**
     * With no ad object, only isNativeAd can return true, because every other check tests the null
     * adObject.
     */
    public TradPlusAdWrapper(Object adModel) {
        this(adModel, null);
    }

    public TradPlusAdWrapper(Object adModel, Object adObject) {
        this.adModel = adModel;
        this.adObject = adObject;
    }

    @Override
    public boolean isNativeAd() {
        return adModel instanceof TPNative;
    }

    @Override
    public boolean isRewardVideoAd() {
        return adObject instanceof TPReward;
    }

    @Override
    public boolean isBannerAd() {
        return adObject instanceof TPBanner;
    }

    @Override
    public boolean isSplashAd() {
        return adObject instanceof TPSplash;
    }

    @Override
    public boolean isInteractionAd() {
        return adObject instanceof TPInterstitial;
    }

    @Override
    public String getAppLogo() {
        // The cast cannot fail, since it runs only after the `instanceof` check on the same field;
        // non-native ads have no logo and give null.
        return isNativeAd() ? ((TPNative) adModel).getIconImageUrl() : null;
    }

    @Override
    public int getInteractionType() {
        // Returns 0 for every ad type, natives included.
        return INTERACTION_TYPE_UNKNOWN;
    }
}
