/*
 * These tests call jsmethod_splash with a UZModuleContext subclass that records each callback's
 * status in heard, then check the overlay left in the activity's content view and the order of
 * events. A third test calls getBitmap directly with generated PNG files.
 */
package com.dorrobex.tencentads;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TencentAdsTest {

    private final UZAppActivity activity = Robolectric.setupActivity(UZAppActivity.class);
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    /**
     * Each success adds its status, and each error adds its status followed by whether err has
     * NSLocalizedDescription, so a failed load reads "onNoADtrue".
     */
    private final List<String> heard = new ArrayList<>();

    private void splash(String options) throws Exception {
        new TencentAds(activity).jsmethod_splash(new UZModuleContext(new JSONObject(options)) {
            public void success(JSONObject ret, boolean delete) {
                heard.add(ret.optString("status"));
            }

            public void error(JSONObject ret, JSONObject err, boolean delete) {
                heard.add(ret.optString("status") + err.has("NSLocalizedDescription"));
            }
        });
    }

    /**
     * Writes an all-black w by h PNG to a temporary file and returns its path.
     */
    private static String image(int w, int h) throws Exception {
        File file = File.createTempFile("img", ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    @Test
    public void splashShowsAdThenCloses() throws Exception {
        // JSONObject accepts these unquoted keys and single-quoted values, and y:40 is expected to
        // become the overlay's top margin.
        splash("{placementid:p, splashholderimg:'" + image(9, 9) + "', splashlogo:'" + image(9, 9) + "', y:40}");
        View overlay = content.getChildAt(0);
        assertEquals(40, ((ViewGroup.MarginLayoutParams) overlay.getLayoutParams()).topMargin);
        assertEquals(View.INVISIBLE, overlay.findViewById(R.id.splash_holder).getVisibility());
        assertNotNull(((ImageView) overlay.findViewById(R.id.app_logo)).getDrawable());
        ((ViewGroup) overlay.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        // The ad posts its dismissal 5 s after showing, so the overlay is only removed once
        // delayed tasks run.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(0, content.getChildCount());
        // Only these four statuses are expected, in this order, with nothing reported for
        // onADLoaded.
        assertEquals(List.of("onADShow", "onADExposure", "onADClick", "onADClose"), heard);
    }

    @Test
    public void noPlacementRemovesOverlayAndReportsError() throws Exception {
        // Without a placementid the ad reports onNoAD before adding any view.
        splash("{}");
        assertEquals(0, content.getChildCount());
        assertEquals(List.of("onNoADtrue"), heard);
    }

    @Test
    public void getBitmapScalesToWidthOrGivesNull() throws Exception {
        TencentSplash splash = new TencentSplash(new TencentAds(activity), new UZModuleContext(new JSONObject()), activity, null);
        // A 540 by 200 image scaled to width 1080 doubles, so its height becomes 400.
        Bitmap logo = splash.getBitmap(image(540, 200), 1080);
        assertEquals(1080, logo.getWidth());
        assertEquals(400, logo.getHeight());
        assertNull(splash.getBitmap("/no/such/file", 1080));
        // By default Robolectric decodes any bytes into a bitmap, so decoding is made strict here
        // before a file that is not an image is read.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(splash.getBitmap("pom.xml", 1080));
    }
}
