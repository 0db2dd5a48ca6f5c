/*
 * Answers what kind of ad an object is, plus logo and interaction type.
 */
package ads.mediation.union.sdk.bridge.core.base;

public interface AdModelWrapper {
    boolean isNativeAd();

    boolean isRewardVideoAd();

    boolean isBannerAd();

    boolean isSplashAd();

    boolean isInteractionAd();

    String getAppLogo();

    int getInteractionType();
}
