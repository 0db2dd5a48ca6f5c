/*
 * Plays the host's part from start to end and prints each step. It starts the TopOn adapter twice,
 * once with its two keys and once with an empty map, and prints which init callback answers each
 * call. It then builds a ready TradPlus reward, wraps it with ad info and a one-minute ttl, and
 * shows it through TradPlusAdConvertor. Last, it feeds three SDK events to the entity. Setting
 * ShadowLog.stream sends the AdReport and SDK log lines to standard output, between the printed
 * steps.
 */
package example;

import android.content.Context;

import com.qumeng.overseas.advlib.core.AdRequestParam;
import com.qumeng.overseas.advlib.core.QMConfig;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.TPReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import adapter.topon.factory.TopOnAdapterFactory;
import adapter.tradplus.convertor.TradPlusAdConvertor;
import ads.mediation.union.sdk.bridge.core.base.SdkAdapter;

/**
 * Does the host's part, and no more: starts the TopOn adapter, then shows a TradPlus reward video
 * and hands it the SDK's events. Run with: mvn -B test -Dtest=AdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

    /**
     * The label tells the two init calls apart in the output.
     */
    private static SdkAdapter.InitCallback initCallback(String config) {
        return new SdkAdapter.InitCallback() {
            @Override
            public void onSdkInitSuccess() {
                System.out.println("init " + config + ": callback heard onSdkInitSuccess");
            }

            @Override
            public void onSdkInitFailed() {
                System.out.println("init " + config + ": callback heard onSdkInitFailed");
            }
        };
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();

        SdkAdapter adapter = new TopOnAdapterFactory().getAdapter();
        System.out.println("adapter: " + adapter.getClass().getName() + ", network " + adapter.getNetworkName()
                + ", SDK version " + adapter.getSdkVersion());
        Map<String, Object> keys = new HashMap<>();
        keys.put("appId_topOn", "example-app");
        keys.put("appKey_topOn", "example-key");
        adapter.init(new QMConfig(context, false, keys), initCallback("with appId_topOn/appKey_topOn"));
        // An empty map has no TopOn keys, so this call is answered by onSdkInitFailed.
        adapter.init(new QMConfig(context, false, new HashMap<>()), initCallback("without them"));

        TPReward reward = new TPReward(context, "reward-unit");
        // Loading makes the reward ready, so the show reaches the SDK instead of being skipped.
        reward.loadAd();
        TPAdInfo adInfo = new TPAdInfo();
        adInfo.ecpm = "2.5";
        adInfo.adSourceName = "Adx";
        adInfo.adSourceId = "example-slot";
        adInfo.isoCode = "US";
        AdResultEntity entity = new AdResultEntity(reward, adInfo, 60_000);
        AdRequestParam param = new AdRequestParam();
        // The proxy prints the name of each reward-listener method that is called; as the
        // convertor test shows, the three events below arrive as onAdShow, onReward and onAdClose.
        param.setRewardVideoListener((AdRequestParam.ADRewardVideoListener) Proxy.newProxyInstance(
                AdRequestParam.ADRewardVideoListener.class.getClassLoader(),
                new Class<?>[]{AdRequestParam.ADRewardVideoListener.class}, (proxy, method, args) -> {
                    System.out.println("  reward listener heard " + method.getName());
                    return null;
                }));

        System.out.println("TradPlusAdConvertor shows the reward video:");
        // The show logs its dsp_show_trigger report before any event is fed in.
        new TradPlusAdConvertor(entity, param).showRewardVideo(null);
        for (String event : new String[]{"onADExposed", "onADVideoReward", "onAdClosed"}) {
            System.out.println("SDK event " + event + " reaches the entity:");
            // Each event goes from the entity to the callback the convertor set, then to the
            // listener and the report log.
            entity.onAdEvent(event);
        }
    }
}
