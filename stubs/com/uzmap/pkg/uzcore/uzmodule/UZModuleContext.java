package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the app engine's script call: its options, and a callback that prints what the script gets.
 */
public class UZModuleContext {

    private final JSONObject options;

    public UZModuleContext(JSONObject options) {
        this.options = options;
    }

    public String optString(String name) {
        return options.isNull(name) ? null : options.optString(name);
    }

    public int optInt(String name, int fallback) {
        return options.optInt(name, fallback);
    }

    public String makeRealPath(String path) {
        return path;
    }

    public void success(JSONObject ret, boolean delete) {
        System.out.println("success " + ret);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        System.out.println("error " + ret + " " + err);
    }
}
