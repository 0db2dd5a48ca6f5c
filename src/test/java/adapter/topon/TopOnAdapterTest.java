/*
 * Checks that TopOnAdapterFactory gives the TopOn adapter, and how init reacts to each kind of
 * config. The keys "appId_topOn" and "appKey_topOn" go into a QMConfig map. Every init outcome is
 * recorded as a string in heard, so each test compares a whole list of outcomes. Another test
 * checks that loaders and convertors come only for TopOn ad info.
 */
package adapter.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.qumeng.overseas.advlib.core.QMConfig;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdObserverManager;
import com.qumeng.overseas.advlib.trdparty.unionset.network.AdResultEntity;
import com.tradplus.ads.base.bean.TPAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.topon.factory.TopOnAdapterFactory;
import ads.mediation.union.sdk.bridge.core.base.SdkAdapter;
import ads.mediation.union.sdk.bridge.core.platform.topon.internal.DspAdConvertor;
import ads.mediation.union.sdk.bridge.core.platform.topon.internal.DspAdLoader;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdapterTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh adapter and an
     * empty heard list.
     */
    private final SdkAdapter adapter = new TopOnAdapterFactory().getAdapter();
    private final List<String> heard = new ArrayList<>();
    private final SdkAdapter.InitCallback callback = new SdkAdapter.InitCallback() {
        @Override
        public void onSdkInitSuccess() {
            heard.add("success");
        }

        @Override
        public void onSdkInitFailed() {
            heard.add("failed");
        }
    };

    /**
     * Values are Object so tests can pass null or non-string keys.
     */
    private void init(boolean debug, Object appId, Object appKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId_topOn", appId);
        map.put("appKey_topOn", appKey);
        adapter.init(new QMConfig(RuntimeEnvironment.getApplication(), debug, map), callback);
    }

    @Test
    public void factoryGivesTopOnAdapterWithItsIdentity() {
        assertTrue(adapter instanceof TopOnAdapter);
        assertEquals("topon", adapter.getNetworkName());
        assertEquals(ATSDK.getSDKVersionName(), adapter.getSdkVersion());
        assertTrue(adapter.isAvailable() && adapter.isEnabled());
    }

    @Test
    public void initStartsSdkWithStringKeysAndDebugLog() {
        init(true, "app", "key");
        assertEquals(List.of("success"), heard);
        // With debug true, the SDK's "ATSDK" log gets "network log on".
        assertTrue(ShadowLog.getLogsForTag("ATSDK").stream().anyMatch(l -> l.msg.equals("network log on")));
    }

    @Test
    public void initFailsWithoutStringKeysAndIsSilentWithoutConfig() {
        // Four failing configs in turn: a null map, a null key, the Integer 42 as key, and an
        // empty appId; each one adds exactly one "failed".
        adapter.init(new QMConfig(RuntimeEnvironment.getApplication(), false, null), callback);
        init(false, "app", null);
        init(false, "app", 42);
        init(false, "", "key");
        assertEquals(List.of("failed", "failed", "failed", "failed"), heard);
        // A null QMConfig triggers no callback at all, so the count stays at four.
        adapter.init(null, callback);
        assertEquals(4, heard.size());
    }

    @Test
    public void loaderAndConvertorOnlyForTopOnAdInfo() {
        assertTrue(adapter.getAdLoader(new AdObserverManager(), 1000) instanceof DspAdLoader);
        // The choice rests on the entity's ad info, not its ad object, which is null here:
        // ATAdInfo gives a DspAdConvertor and TPAdInfo gives null.
        assertTrue(adapter.getAdConvertor(new AdResultEntity(null, new ATAdInfo(), 1000), null) instanceof DspAdConvertor);
        assertNull(adapter.getAdConvertor(new AdResultEntity(null, new TPAdInfo(), 1000), null));
    }
}
