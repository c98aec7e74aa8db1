// Stand-in for the Mi ad SDK, which can't be had here: init always succeeds.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        Log.d("MimoSdk", "init: " + appId);
        listener.onSdkInitSuccess();
    }
}
