/*
 * Carries ad events as a method name plus arguments to a callback.
 */
package ads.mediation.union.sdk.bridge.core.base;

public interface AdEventHandler {
    void onAdEvent(String methodName, Object... objects);

    interface Callback {
        void callbackMethod(String methodName, Object... objects);
    }
}
