// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): the extras for one route, and the
// start of the activity ARouter found for its path.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class Postcard {

    private final String path;
    private final String activity;
    private final Context appContext;
    private final Bundle extras = new Bundle();

    public Postcard(String path, String activity, Context appContext) {
        this.path = path;
        this.activity = activity;
        this.appContext = appContext;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public void navigation() {
        navigation(null);
    }

    /** Starts the routed activity with the extras; an unknown path only logs. */
    public void navigation(Context context) {
        Context from = context != null ? context : appContext;
        if (activity == null || from == null) {
            Log.w("ARouter", "no route for " + path);
            return;
        }
        Intent intent = new Intent().setClassName(from, activity).putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
