package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's splash ad, no network: a solid "AD" view that closes after 5 s.
 */
public class SplashAD {

    private final String placementId;
    private final SplashADListener listener;

    /**
     * This stub ignores fetchDelay, but in the SDK it is the longest time to wait for an ad.
     */
    public SplashAD(Activity activity, String placementId, SplashADListener listener, int fetchDelay) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onNoAD(new AdError("no placement id"));
            return;
        }
        listener.onADLoaded(SystemClock.elapsedRealtime() + 5000);
        TextView ad = new TextView(container.getContext());
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.BLUE);
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad, -1, -1);
        listener.onADPresent();
        listener.onADExposure();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, 5000);
    }
}
