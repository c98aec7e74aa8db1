// Stand-in for the Mi game SDK, which can't be had here: init always succeeds, and the lifecycle
// calls are only logged.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class HyDJ {
    private static HyDJ instance;

    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        instance = new HyDJ();
        Log.d("HyDJ", "init: " + appId);
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.d("HyDJ", "onMainActivityCreate: " + activity);
    }

    public void onTerminate(Context context) {
        Log.d("HyDJ", "onTerminate: " + context);
    }
}
