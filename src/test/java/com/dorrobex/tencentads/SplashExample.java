/*
 * Makes one splash call under Robolectric, taking its options JSON from the "options" system
 * property, then drains the UI thread so that delayed callbacks run too.
 */
package com.dorrobex.tencentads;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the engine's part, one splash call with the "options" property.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashExample {

    @Test
    public void run() throws Exception {
        UZAppActivity activity = Robolectric.setupActivity(UZAppActivity.class);
        // Without the property the options are {}, so optString gives null for placementid.
        new TencentAds(activity).jsmethod_splash(new UZModuleContext(new JSONObject(System.getProperty("options", "{}"))));
        // This also runs tasks posted with a delay, such as the ad's dismissal after 5 s.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }
}
