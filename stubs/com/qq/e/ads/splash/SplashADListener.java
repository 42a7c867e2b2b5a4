package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's splash listener: hears each ad event.
 */
public interface SplashADListener {

    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADTick(long l);

    void onADLoaded(long l);
}
