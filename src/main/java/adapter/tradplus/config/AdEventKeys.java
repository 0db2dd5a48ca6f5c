/*
 * Shared string constants for TradPlus adapter code: keys naming native ad view parts (main image,
 * icon, title, text, call-to-action button) plus close, auto-close and line entries.
 */
package adapter.tradplus.config;

public class AdEventKeys {
    public static final String MAIN_IMAGE_KEY = "tp_mopub_native_main_image";
    public static final String ICON_IMAGE_KEY = "tp_native_icon_image";
    public static final String TITLE_KEY = "tp_native_title";
    public static final String TEXT_KEY = "tp_native_text";
    public static final String CTA_BUTTON_KEY = "tp_native_cta_btn";
    public static final String CLOSE_KEY = "close";
    public static final String AUTO_CLOSE_KEY = "autoClose";
    public static final String LINE_KEY = "line";

    /**
     * Event method names; the convertor matches methodName against its own string literals rather
     * than these fields.
     */
    public static final String ON_EXPOSED = "onADExposed";
    public static final String ON_EXPOSURE_FAILED = "onADExposureFailed";
    public static final String ON_CLICK = "onADClick";
    public static final String ON_CLOSE = "onADClose";
    public static final String ON_REFRESH = "onADRefresh";
    public static final String ON_VIDEO_START = "onVideoStart";
    public static final String ON_VIDEO_ERROR = "onVideoError";
    public static final String ON_VIDEO_END = "onVideoEnd";
}
