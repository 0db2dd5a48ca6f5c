package com.qumeng.overseas.advlib.trdparty.unionset.network;

import android.os.SystemClock;

import ads.mediation.union.sdk.bridge.core.base.AdEventHandler;

/**
 * One loaded ad: the network's ad object, its ad info and how long it may be shown. The SDK's
 * events reach it through onAdEvent and go on to the callback that is set.
 */
public class AdResultEntity implements AdEventHandler {
    private final Object adObject;
    private final Object adInfo;
    private final long expireTime;
    private AdEventHandler.Callback eventCallback;

    /**
     * @param ttl how long the ad may be shown after loading, in milliseconds
     */
    public AdResultEntity(Object adObject, Object adInfo, long ttl) {
        this.adObject = adObject;
        this.adInfo = adInfo;
        this.expireTime = SystemClock.elapsedRealtime() + ttl;
    }

    public Object getAdObject() {
        return adObject;
    }

    public Object getAdInfo() {
        return adInfo;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() >= expireTime;
    }

    public void setEventCallback(AdEventHandler.Callback eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public void onAdEvent(String methodName, Object... objects) {
        if (eventCallback != null) {
            eventCallback.callbackMethod(methodName, objects);
        }
    }
}
