package com.qumeng.overseas.advlib.core;

import android.content.Context;

import java.util.Map;

/**
 * What the host hands an adapter to start its SDK: the app context, the debug flag and the
 * network keys.
 */
public class QMConfig {
    private final Context context;
    private final boolean debug;
    private final Map map;

    public QMConfig(Context context, boolean debug, Map map) {
        this.context = context;
        this.debug = debug;
        this.map = map;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public Map getMap() {
        return map;
    }
}
