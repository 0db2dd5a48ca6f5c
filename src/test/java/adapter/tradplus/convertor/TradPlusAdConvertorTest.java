/*
 * Drives TradPlusAdConvertor with real TradPlus ad objects. Each test wraps an ad in an
 * AdResultEntity and calls a show method. It then pushes SDK event names through entity.onAdEvent
 * and checks two records in order. heard lists every listener call made through the reflective
 * proxies. reports() reads the AdReport log lines that reportEvent writes. JUnit builds a new
 * instance per test, so heard, container and adInfo start again from the values set here.
 */
package adapter.tradplus.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.core.IMultiAdObject;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.reward.TPReward;
import com.tradplus.ads.open.splash.TPSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TradPlusAdConvertorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(context);
    private final TPAdInfo adInfo = new TPAdInfo();
    private final List<String> heard = new ArrayList<>();

    {
        // These ad-info values reach the report extras that reportsCarryThePlatformExtras checks;
        // showReports changes ecpm and adSourceName.
        adInfo.ecpm = "2.5";
        adInfo.adSourceName = "Adx";
        adInfo.adSourceId = "slot";
        adInfo.isoCode = "US";
    }

    /** A listener that writes each call, with its message, into heard. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // The proxy implements any listener interface. Each call becomes its method name followed
        // by the arguments, each after a ':'. It returns null, which suits the void listener
        // methods.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                // A Bundle argument is reduced to its "error_msg" value. Null values, including
                // Bundles without that key, are left out, so onAdShow(bundle) is recorded as plain
                // "onAdShow".
                Object value = arg instanceof Bundle ? ((Bundle) arg).getString("error_msg") : arg;
                if (value != null) {
                    call.append(':').append(value);
                }
            }
            heard.add(call.toString());
            return null;
        });
    }

    private static List<String> reports() {
        return ShadowLog.getLogsForTag("AdReport").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static List<String> reportTypes() {
        // The first word is the event type, because reportEvent logs the type, a space, then the
        // map.
        return reports().stream().map(msg -> msg.split(" ")[0]).collect(Collectors.toList());
    }

    private TPReward loadedReward() {
        TPReward reward = new TPReward(context, "unit");
        // loadAd makes the reward ready; the expiry and recycle tests then read isReady to see
        // whether the ad was used.
        reward.loadAd();
        return reward;
    }

    private TradPlusAdConvertor rewardConvertor(AdResultEntity entity) {
        AdRequestParam param = new AdRequestParam();
        // The reward listener travels in the request param, which the convertor's constructor
        // reads.
        param.setRewardVideoListener(listener(AdRequestParam.ADRewardVideoListener.class));
        return new TradPlusAdConvertor(entity, param);
    }

    @Test
    public void rewardVideoShowsAndTurnsEventsIntoListenerCallsAndReports() {
        AdResultEntity entity = new AdResultEntity(loadedReward(), adInfo, 60_000);
        rewardConvertor(entity).showRewardVideo(null);
        entity.onAdEvent("onADExposed");
        entity.onAdEvent("onADVideoReward");
        entity.onAdEvent("onAdClosed");
        assertEquals(List.of("onAdShow", "onReward", "onAdClose"), heard);
        // The show call itself adds dsp_show_trigger before any SDK event, so three events give
        // four reports; the close is reported as dsp_close.
        assertEquals(List.of("dsp_show_trigger", "dspShow", "dspReward", "dsp_close"), reportTypes());
    }

    @Test
    public void mutedRewardListenerHearsOnlyFailuresWhileReportsGoOut() {
        AdResultEntity entity = new AdResultEntity(loadedReward(), adInfo, 60_000);
        TradPlusAdConvertor convertor = rewardConvertor(entity);
        convertor.setListenerMuted(true);
        convertor.showRewardVideo(null);
        entity.onAdEvent("onADExposed");
        entity.onAdEvent("onADVideoError", "decode failed");
        // Muting stops onAdShow but the video error still gets through, with its message taken
        // from the Bundle; the error adds no report.
        assertEquals(List.of("onVideoError:decode failed"), heard);
        assertEquals(List.of("dsp_show_trigger", "dspShow"), reportTypes());
    }

    @Test
    public void expiredRewardIsNotShown() {
        TPReward reward = loadedReward();
        AdResultEntity entity = new AdResultEntity(reward, adInfo, 1000);
        // With ttl 1000 and a 1000 ms sleep, elapsedRealtime reaches the expiry time exactly, and
        // isExpired compares with >=, so the ad counts as expired.
        SystemClock.sleep(1000);
        rewardConvertor(entity).showRewardVideo(null);
        // The reward is still ready and nothing was reported, which shows that the show never
        // reached the SDK.
        assertTrue(reward.isReady());
        assertTrue(reports().isEmpty());
    }

    @Test
    public void bannerIsPlacedAndTurnsEventsIntoListenerCallsAndReports() {
        TPBanner banner = new TPBanner(context);
        AdResultEntity entity = new AdResultEntity(banner, adInfo, 60_000);
        new TradPlusAdConvertor(entity, null).showBanner(container, listener(AdRequestParam.ADBannerListener.class), null);
        // The banner view itself becomes the container's first child.
        assertSame(banner, container.getChildAt(0));
        entity.onAdEvent("onADExposed");
        entity.onAdEvent("onADClick");
        entity.onAdEvent("onADClose");
        assertEquals(List.of("onADExposed", "onAdClick", "onAdClose"), heard);
        assertEquals(List.of("dsp_show_trigger", "dspShow", "dspClick", "dsp_close"), reportTypes());
    }

    @Test
    public void bannerRequestOnOtherAdFails() {
        new TradPlusAdConvertor(new AdResultEntity(loadedReward(), adInfo, 60_000), null)
                .showBanner(container, listener(AdRequestParam.ADBannerListener.class), null);
        // A reward object sent to showBanner fails through the banner listener with this exact
        // message and adds no view.
        assertEquals(List.of("onAdFailed:dspAdModelWrapper is null or not bannerAd or adModel is not TPBanner"), heard);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashShowsAndTurnsEventsIntoListenerCallsAndReports() {
        TPSplash splash = new TPSplash(context, "unit");
        splash.loadAd();
        AdResultEntity entity = new AdResultEntity(splash, adInfo, 60_000);
        // The splash is drawn into the container, which ends up with one child.
        new TradPlusAdConvertor(entity, null).showSplash(container, listener(IMultiAdObject.SplashEventListener.class));
        assertEquals(1, container.getChildCount());
        entity.onAdEvent("onADExposed");
        entity.onAdEvent("onAdClick");
        entity.onAdEvent("onAdClosed");
        entity.onAdEvent("onADExposureFailed", "ignored");
        // A close reaches the splash listener as onAdSkip. An exposure failure gives a fixed
        // message, so the "ignored" argument is dropped. The failure adds no report.
        assertEquals(List.of("onAdShow", "onAdClicked", "onAdSkip", "onAdFailed:300001: Ad render view error"), heard);
        assertEquals(List.of("dsp_show_trigger", "dspShow", "dspClick", "dsp_close"), reportTypes());
    }

    @Test
    public void interstitialShowsAndTurnsEventsIntoListenerCallsAndReports() {
        TPInterstitial interstitial = new TPInterstitial(context, "unit");
        interstitial.loadAd();
        AdResultEntity entity = new AdResultEntity(interstitial, adInfo, 60_000);
        new TradPlusAdConvertor(entity, null).showInteractionAd(null, listener(IMultiAdObject.ADEventListener.class),
                listener(IMultiAdObject.ADStateListener.class), null);
        // Showing uses up the interstitial, so it is no longer ready.
        assertFalse(interstitial.isReady());
        entity.onAdEvent("onADExposed");
        entity.onAdEvent("onAdClick");
        entity.onAdEvent("onAdClosed");
        entity.onAdEvent("onADExposureFailed", "no fill");
        entity.onAdEvent("onADExposureFailed");
        entity.onAdEvent("onADVideoError", "decode failed");
        // A close goes to the state listener as event code 2. An exposure failure passes its
        // message on, or gives "show failed" when it has none. A video error also ends in
        // onAdFailed.
        assertEquals(List.of("onADExposed", "onAdClick", "onAdEvent:2", "onAdFailed:no fill", "onAdFailed:show failed",
                "onAdFailed:decode failed"), heard);
        assertEquals(List.of("dsp_show_trigger", "dspShow", "dspClick", "dsp_close"), reportTypes());
    }

    @Test
    public void splashOrInterstitialNotReadyIsNeitherShownNorReported() {
        // Neither ad is loaded, so neither is ready: nothing is drawn, heard, or reported.
        new TradPlusAdConvertor(new AdResultEntity(new TPSplash(context, "unit"), adInfo, 60_000), null)
                .showSplash(container, listener(IMultiAdObject.SplashEventListener.class));
        new TradPlusAdConvertor(new AdResultEntity(new TPInterstitial(context, "unit"), adInfo, 60_000), null)
                .showInteractionAd(null, listener(IMultiAdObject.ADEventListener.class), null, null);
        assertEquals(0, container.getChildCount());
        assertTrue(heard.isEmpty() && reports().isEmpty());
    }

    @Test
    public void nativeViewHoldsTheRenderedAd() {
        TPNative nativeAd = new TPNative(context, "https://example.com/icon.png");
        // The native view returned holds one child, the rendered ad.
        ViewGroup adView = new TradPlusAdConvertor(new AdResultEntity(nativeAd, adInfo, 60_000), null)
                .getNativeAdView(container, null);
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void cliBundleMarksEveryTypeAndGivesInteractionTypeOnlyForNatives() {
        Bundle nativeBundle = new TradPlusAdConvertor(new AdResultEntity(new TPNative(context, "icon"), adInfo, 60_000), null)
                .getCliBundle().tbundle;
        Bundle rewardBundle = new TradPlusAdConvertor(new AdResultEntity(loadedReward(), adInfo, 60_000), null)
                .getCliBundle().tbundle;
        // Both types carry the same source mark; only the native Bundle also has
        // "interaction_type".
        assertEquals("tradPlus·", nativeBundle.getString("source_mark"));
        assertEquals("tradPlus·", rewardBundle.getString("source_mark"));
        assertTrue(nativeBundle.containsKey("interaction_type"));
        assertFalse(rewardBundle.containsKey("interaction_type"));
    }

    /** The dsp_show_trigger report and the dspShow report of a reward show. */
    private List<String> showReports(String ecpm, String adSourceName) {
        adInfo.ecpm = ecpm;
        adInfo.adSourceName = adSourceName;
        AdResultEntity entity = new AdResultEntity(loadedReward(), adInfo, 60_000);
        // The anonymous subclass's initializer runs after the superclass constructor, so
        // defaultRevenue is 0.5 before the show.
        new TradPlusAdConvertor(entity, null) {
            {
                defaultRevenue = 0.5;
            }
        }.showRewardVideo(null);
        entity.onAdEvent("onADExposed");
        // Returns every AdReport line logged so far in the test, so callers index from the first
        // show.
        return reports();
    }

    @Test
    public void reportsCarryThePlatformExtras() {
        List<String> reports = showReports("2.5", "Adx");
        assertTrue(reports.get(0), reports.get(0).matches("dsp_show_trigger \\{.*"));
        // The show revenue is the ecpm over 1000: 2.5 / 1000 = 0.0025. The source "Adx" becomes
        // "tradplus_adx", and the slot and country come from adSourceId and isoCode.
        for (String extra : new String[]{"platform=TRADPLUS", "opt_mediation_winner_adsrc=tradplus_adx",
                "opt_mediation_winner_slotid=slot", "opt_mediation_country_code=US", "opt_mediation_winner_show_revenue=0.0025"}) {
            assertTrue(extra, reports.get(0).contains(extra));
        }
        // Only the trigger report carries the show revenue; the dspShow report does not.
        assertFalse(reports.get(1).contains("opt_mediation_winner_show_revenue"));
    }

    @Test
    public void revenueFallsBackToDefaultOrZeroAndOtherSourcesPassThrough() {
        // An ecpm of "0" falls back to defaultRevenue 0.5, and the source "Pangle" is passed on
        // unchanged.
        assertTrue(showReports("0", "Pangle").get(0).contains("opt_mediation_winner_show_revenue=0.5"));
        assertTrue(reports().get(0).contains("opt_mediation_winner_adsrc=Pangle"));
        // The log is cleared here so that get(0) in the next call is the second run's trigger
        // line.
        ShadowLog.reset();
        // An ecpm that cannot be read, "n/a", gives 0.0 even though the default is 0.5; the comma
        // ends the value so a longer number cannot match.
        assertTrue(showReports("n/a", "Adx").get(0).contains("opt_mediation_winner_show_revenue=0.0,"));
    }

    @Test
    public void recycleDestroysTheAd() {
        TPReward reward = loadedReward();
        new TradPlusAdConvertor(new AdResultEntity(reward, adInfo, 60_000), null).recycle();
        // Recycling destroys the reward, which is no longer ready.
        assertFalse(reward.isReady());
        TPNative nativeAd = new TPNative(context, "icon");
        TradPlusAdConvertor nativeConvertor = new TradPlusAdConvertor(new AdResultEntity(nativeAd, adInfo, 60_000), null);
        ViewGroup adView = nativeConvertor.getNativeAdView(container, null);
        nativeConvertor.recycle();
        // For a native ad, recycling also empties the view that getNativeAdView returned.
        assertEquals(0, adView.getChildCount());
    }
}
