/*
 * Fixed settings for the TradPlus adapter: release build type, its package name, and debugging
 * switched off.
 */
package adapter.tradplus.config;

/**
 * Adapter 配置
 */
public final class AdapterConfig {


    // 构建类型
    public static final String BUILD_TYPE = "release";

    // Adapter 包名
    public static final String ADAPTER_PACKAGE = "com.qumeng.overseas.advlib.trdparty.unionset.adapter.tradplus";

    public static final boolean DEBUG_ENABLED = false;

}
