/*
 * Sets up the HyDJ SDK and the ad SDK once per process in Application.onCreate, which runs before
 * any activity, so MiActivity's workers are created after both init calls are made. Both calls use
 * the same app id and key, and their callbacks only log.
 */
package com.ixtetra.wddgd.mi;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class MiApplication extends Application {

    private static final String MI_ADS_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_ADS_APP_KEY = "YOUR_MI_APP_KEY";
    private static final String MI_ADS_APP_TOKEN = "YOUR_MI_APP_TOKEN";

    @Override
    public void onCreate() {
        super.onCreate();
        // HyDJ is initialized here, and MiActivity.onCreate later uses HyDJ.getInstance().
        HyDJ.init(this, MI_ADS_APP_ID, MI_ADS_APP_KEY, new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.d("Mi", "onInitCompleted: ");
            }

            @Override
            public void onInitFail(String msg) {
                Log.d("Mi", "onInitFail: ");
            }
        });
        // The ad SDK also takes a token. Success or failure is only logged, and nothing records it
        // for MiActivity to check.
        MimoSdk.init(this, MI_ADS_APP_ID, MI_ADS_APP_KEY, MI_ADS_APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.d("Mi", "onSdkInitSuccess: 初始化成功");
            }

            @Override
            public void onSdkInitFailed() {
                Log.d("Mi", "onSdkInitFailed: 初始化失败");

            }
        }); // SDK初始化
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, never on production
        // devices.
        HyDJ.getInstance().onTerminate(this);
    }
}
