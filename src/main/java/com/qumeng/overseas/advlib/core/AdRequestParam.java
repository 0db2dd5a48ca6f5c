/*
 * Request options; the reward listener is the only field carried.
 */
package com.qumeng.overseas.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    /**
     * Read once by AdConvertor's constructor; setting it later does not reach a convertor already
     * built.
     */
    private ADRewardVideoListener rewardVideoListener;

    public ADRewardVideoListener getRewardVideoListener() {
        return rewardVideoListener;
    }

    public void setRewardVideoListener(ADRewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    public interface ADBannerListener {
        void onADExposed();

        void onAdFailed(String error);

        void onAdClose();

        void onAdClick();
    }

    /**
     * Each callback gets a Bundle; the tests read an error message from its "error_msg" key.
     */
    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onReward(Bundle bundle);

        void onVideoStart(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);
    }
}
