/*
 * Listener types through which shown ads report exposure, clicks, failures and state.
 */
package com.qumeng.overseas.advlib.core;

import android.os.Bundle;

public interface IMultiAdObject {
    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String error);
    }

    interface ADStateListener {
        /**
         * The event is an int code plus a Bundle of details.
         */
        void onAdEvent(int event, Bundle bundle);
    }

    interface SplashEventListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdFailed(String error);
    }
}
