/*
 * Shows a splash ad over the current window inside an inflated layout that holds a placeholder
 * image and a width-scaled logo, and reports the ad's life events to the calling script. The
 * constructor reads the options from the module context, builds the layout, inserts it through
 * tencentAds and then starts the fetch with this object as listener. The callbacks below share the
 * layout and splashCallback: presenting hides the placeholder, dismissal or no ad removes the
 * layout, and most events send a JSON "status" through the same context.
 */
package com.dorrobex.tencentads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentSplash implements SplashADListener {

    private RelativeLayout layout;
    private ImageView logoView;
    private ImageView splashHolder;
    private ViewGroup container;
    private SplashAD splashAD;
    private TencentAds tencentAds;
    private UZModuleContext splashCallback;

    private final static String SKIP_TEXT = "点击跳过 %d";

    public TencentSplash(TencentAds tencentAds,
                         UZModuleContext moduleContext,
                         UZAppActivity appActivity,
                         String placementID) {
        this.tencentAds = tencentAds;
        splashCallback = moduleContext;
        LayoutInflater inflater = appActivity.getLayoutInflater();
        layout = (RelativeLayout) inflater.inflate(R.layout.mo_tencent_tencentads_splash, null);
        String holderImg = moduleContext.optString("splashholderimg");
        String holderPath = moduleContext.makeRealPath(holderImg);
        String logoPath = moduleContext.optString("splashlogo");
        logoPath = moduleContext.makeRealPath(logoPath);
        container = layout.findViewById(R.id.splash_container);
        splashHolder = layout.findViewById(R.id.splash_holder);
        logoView = layout.findViewById(R.id.app_logo);
        // The placeholder is decoded at its own size, while the logo is scaled to the screen
        // width.
        if (holderImg != null) {
            try (InputStream inputStream = UZUtility.guessInputStream(holderPath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                splashHolder.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (logoPath != null) {
            DisplayMetrics displayMetrics = appActivity.getResources().getDisplayMetrics();
            // If the logo cannot be read, getBitmap yields null and the view is given no image.
            logoView.setImageBitmap(getBitmap(logoPath, displayMetrics.widthPixels));
        }
        int y = moduleContext.optInt("y", 0);
        // Only the top edge shifts, by the "y" option.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = 0;
        params.topMargin = y;
        tencentAds.insertViewToCurWindow(layout, params);
        // Passing this registers the listener methods below, so they run only after this call.
        splashAD = new SplashAD(appActivity, placementID, this, 0);
        // The ad is drawn into the inner container, not the whole layout, so the logo view stays
        // outside it.
        splashAD.fetchAndShowIn(container);
    }

    public Bitmap calculateBitmap(Bitmap origin, int w) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Guards the division below against a zero width.
        if (width == 0 || height == 0) {
            return origin;
        }
        // The height keeps the source aspect ratio, for example 540x200 scaled to w=1080 gives h =
        // 1080*200/540 = 400. Multiplying before dividing limits integer truncation.
        int h = w * height / width;
        // extractThumbnail scales and centre-crops to w by h. Since the ratio matches, at most a
        // rounding pixel is cropped.
        return ThumbnailUtils.extractThumbnail(origin, w, h);
    }

    /**
     * Returns null if the stream cannot be opened or decoded.
     */
    public Bitmap getBitmap(String imgFile, int w) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = UZUtility.guessInputStream(imgFile);
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                bitmap = calculateBitmap(bitmap, w);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onADClicked() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADClick");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The false flag is passed on each event, the same as for every status sent from this
        // class.
        splashCallback.success(ret, false);
    }

    @Override
    public void onADDismissed() {
        // The overlay is taken off the window before the script is told the ad closed.
        tencentAds.removeViewFromCurWindow(layout);
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADClose");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        splashCallback.success(ret, false);
    }

    @Override
    public void onADPresent() {
        // Only the placeholder is hidden once the ad is drawn. The logo stays shown.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNoAD(AdError adError) {
        tencentAds.removeViewFromCurWindow(layout);
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status", "onNoAD");
            // The SDK message goes in a separate error object under this key, while ret carries
            // the status.
            err.put("NSLocalizedDescription", adError.getErrorMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        splashCallback.error(ret, err, false);
    }

    @Override
    public void onADExposure() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", "onADExposure");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        splashCallback.success(ret, false);
    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADLoaded(long l) {
        JSONObject ret = new JSONObject();
        try {
            // Loading, not onADPresent, is what sends the "onADShow" status to the script.
            ret.put("status", "onADShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        splashCallback.success(ret, false);
    }

}
