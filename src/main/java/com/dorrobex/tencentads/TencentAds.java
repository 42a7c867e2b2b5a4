package com.dorrobex.tencentads;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * The module that the engine creates; scripts call splash to show a splash ad.
 */
public class TencentAds extends UZModule {

    public TencentAds(UZAppActivity appActivity) {
        super(appActivity);
    }

    public void jsmethod_splash(UZModuleContext moduleContext) {
        new TencentSplash(this, moduleContext, getContext(), moduleContext.optString("placementid"));
    }
}
