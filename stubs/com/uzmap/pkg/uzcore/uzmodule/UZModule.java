package com.uzmap.pkg.uzcore.uzmodule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZAppActivity;

/**
 * Stand-in for the app engine's module base: holds the engine's activity and puts views over its window.
 */
public class UZModule {

    private final UZAppActivity activity;

    public UZModule(UZAppActivity activity) {
        this.activity = activity;
    }

    public UZAppActivity getContext() {
        return activity;
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        activity.addContentView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
