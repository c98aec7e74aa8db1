/*
 * Connects a Unity game to an ad SDK through public Init and Show methods that each post their
 * work to the UI thread. Each Init method builds one ad worker (banner, interstitial, plaster
 * video or rewarded video) and stores it in a static field, and the matching Show method reads
 * that field. Init must run before Show, or Show hits a null worker and the exception is only
 * logged. When a worker is not ready, the Show methods start a load instead of showing.
 * Rewarded-video events go back to the Unity object "SDKManager", and onDestroy recycles whichever
 * workers exist.
 */
package com.ixtetra.wddgd.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.ad.IVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

public class MiActivity extends UnityPlayerActivity {
    /**
     * Every log call in this class uses this tag, so filtering on it shows all of the class's ad
     * events.
     */
    public static final String TAG = "MiAds";
    private static final String PLASTER_POS_ID = "YOUR_PLASTER_POS_ID";
    private static final String INTER_POS_ID = "YOUR_POSITION_ID";
    private static final String REWARD_VIDEO_POS_ID = "YOUR_POSITIONVIDEO_ID";
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    /**
     * These four fields are static, so all instances share them and they outlive the activity that
     * filled them. Each stays null until its Init method's posted runnable succeeds.
     */
    private static IAdWorker mBannerAd;
    private static IAdWorker mInterstitialAd;
    private static IVideoAdWorker mPlasterVideoAd;
    private static IRewardVideoAdWorker mRewardVideoAd;

    /**
     * Holds the cached result of getActivity and stays null until a lookup succeeds.
     */
    private Activity _unityActivity;

    // Looks up UnityPlayer.currentActivity by reflection and caches it.
    Activity getActivity(){
        // The lookup runs only while the cache is empty. If any of the three caught exceptions
        // occurs, the field stays null, null is returned, and the next call tries again.
        if(_unityActivity==null){
            try{
                Class<?> unityPlayerClass=Class.forName("com.unity3d.player.UnityPlayer");
                // currentActivity is read as a static field, so the object argument passed to get
                // is ignored.
                _unityActivity=(Activity)unityPlayerClass.getDeclaredField("currentActivity").get(unityPlayerClass);
            }catch(ClassNotFoundException e){
            }catch(IllegalAccessException e){
            }catch(NoSuchFieldException e){
            }

        }
        return _unityActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HyDJ is told about activity creation only after the super call has set up the Unity
        // player.
        HyDJ.getInstance().onMainActivityCreate(this);
    }

    /**
     * Adds an empty, full-width, bottom-centred container to the Unity activity and creates a
     * banner worker bound to it. Nothing is loaded until ShowBannerAD runs. Each call adds another
     * container and replaces mBannerAd.
     */
    public void InitBannerAD() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // This getActivity call fills _unityActivity, which is read directly two lines
                // below, so it must come first.
                FrameLayout bannerAdContainer = new FrameLayout(getActivity());
                // With WRAP_CONTENT height and bottom gravity, the container takes only the
                // banner's height along the bottom edge, and the rest of the Unity view stays
                // uncovered.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                _unityActivity.addContentView(bannerAdContainer,layoutParams);
                try{
                    // Every banner callback only logs, so no banner event reaches Unity.
                    mBannerAd = AdWorkerFactory.getAdWorker(MiActivity.this.getActivity(), bannerAdContainer, new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "onAdPresent: 展示banner");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick:展示banner ");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed: 展示banner");

                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG, "onAdFailed:展示banner ");

                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG, "onAdLoaded: 展示banner");

                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG, "onStimulateSuccess: 展示banner");

                        }
                    }, AdType.AD_BANNER);


                }catch(Exception e){
                    // A failure here is only logged. mBannerAd keeps its previous value, which is
                    // null on a first call.
                    Log.d(TAG, "int: catch"+e.toString());
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * The banner has no readiness check: loadAndShow requests and displays in one call, and it can
     * be called again to fetch a new banner.
     */
    public void ShowBannerAD(){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    Log.d(TAG, "try first");
                    mBannerAd.loadAndShow(BANNER_POS_ID);
                    Log.d(TAG, "try end 展示banner");
                }catch(Exception e){
                    Log.d(TAG, "pay: catch 展示banner "+e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }



/**
 * Creates the interstitial worker and starts loading at once, so a later ShowInterAD can find an
 * ad already ready.
 */
public void InitInterAD() {
    runOnUiThread(new Runnable() {

        @Override
        public void run() {
            try{
                // The cast holds because a window's decor view is a ViewGroup. The ad gets the
                // whole window's root as its container, not a layout added by this class.
                mInterstitialAd = AdWorkerFactory.getAdWorker(MiActivity.this.getActivity(),(ViewGroup) getWindow().getDecorView(), new MimoAdListener() {

                    @Override
                    public void onAdPresent() {
                        Log.d(TAG, "onAdPresent:插屏广告InitInterAD ");
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick: 插屏广告InitInterAD");

                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "onAdDismissed: 插屏广告InitInterAD");

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: 插屏广告InitInterAD");

                    }

                    @Override
                    public void onAdLoaded(int i) {
                        Log.d(TAG, "onAdLoaded: 插屏广告InitInterAD");

                    }

                    @Override
                    public void onStimulateSuccess() {
                        Log.d(TAG, "onStimulateSuccess: 插屏广告InitInterAD");

                    }
                }, AdType.AD_INTERSTITIAL);
                mInterstitialAd.load(INTER_POS_ID);

            }catch(Exception e){
                Log.d(TAG, "InitInterAD: catch"+e.toString());
                e.printStackTrace();
            }
        }
    });

}
    /**
     * When the ad is not ready, this call only starts a load and shows nothing, so the caller must
     * call again later. For example, Init followed at once by Show requests a second load and
     * shows nothing; a Show after the load finishes displays the ad.
     */
    public void ShowInterAD(){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    if(!mInterstitialAd.isReady()){
                        Log.e(TAG, "Inter ad is not ready!");
                        mInterstitialAd.load(INTER_POS_ID);
                    }else{
                        Log.d(TAG, "Inter ad is ready!");
                        mInterstitialAd.show();
                    }
                }catch(Exception e){
                    Log.d(TAG, "ShowInterAD: catch"+e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }



/**
 * Unlike the other workers, this one gets its position id when it is created, and no load starts
 * here. Unless the SDK loads on its own, the first ShowPlasterVideoAD finds it not ready and only
 * loads.
 */
public void InitPlasterVideoAD() {
    runOnUiThread(new Runnable() {

        @Override
        public void run() {
            try{
                mPlasterVideoAd = AdWorkerFactory.getVideoAdWorker(MiActivity.this.getActivity(), PLASTER_POS_ID, AdType.AD_PLASTER_VIDEO);
                // All of these callbacks only log, so Unity learns nothing about this ad.
                mPlasterVideoAd.setListener(new MimoVideoListener() {
                    @Override
                    public void onVideoStart() {
                        Log.d(TAG, "onVideoStart: InitPlasterVideoAD");

                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG, "onVideoPause: 这是最新的视频广告 InitPlasterVideoAD");

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete:这是最新的视频广告InitPlasterVideoAD ");

                    }

                    @Override
                    public void onAdPresent() {
                        Log.d(TAG, "onAdPresent:这是最新的视频广告InitPlasterVideoAD ");

                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick:这是最新的视频广告InitPlasterVideoAD ");

                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "onAdDismissed: 这是最新的视频广告InitPlasterVideoAD");

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: 这是最新的视频广告InitPlasterVideoAD");

                    }

                    @Override
                    public void onAdLoaded(int i) {
                        Log.d(TAG, "onAdLoaded: 这是最新的视频广告InitPlasterVideoAD");

                    }

                    @Override
                    public void onStimulateSuccess() {
                        Log.d(TAG, "onStimulateSuccess:这是最新的视频广告InitPlasterVideoAD ");

                    }
                });
            }catch(Exception e){
                Log.d(TAG, "这是最新的视频广告InitPlasterVideoAD: catch"+e.toString());
                e.printStackTrace();
            }
        }
    });

}
    public void ShowPlasterVideoAD(){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    if(!mPlasterVideoAd.isReady()){
                        Log.e(TAG, "ShowPlasterVideoAD ad is not ready!");
                        mPlasterVideoAd.load();
                    }else{
                        Log.d(TAG, "ShowPlasterVideoAD ad is ready!");
                        // The container is passed when the ad is shown rather than when the worker
                        // is created, so it is the decor view current at show time.
                        mPlasterVideoAd.show((ViewGroup) getWindow().getDecorView());
                    }
                }catch(Exception e){
                    Log.d(TAG, "ShowPlasterVideoAD: catch"+e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

/**
 * Builds the rewarded-video worker from the application context rather than the Unity activity and
 * starts loading it. This is the only worker whose events reach Unity. ShowVideoAD also calls it
 * to replace the worker.
 */
public void InitVideoAD() {
    runOnUiThread(new Runnable() {

        @Override
        public void run() {
            try{
                mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(MiActivity.this.getApplicationContext(), REWARD_VIDEO_POS_ID, AdType.AD_REWARDED_VIDEO);
                mRewardVideoAd.setListener(new MimoRewardVideoListener() {
                    @Override
                    public void onVideoStart() {
                        Log.d(TAG, "onVideoStart: 激励视频");

                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG, "onVideoPause:激励视频 ");

                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is the only event that reports a reward to Unity. It is sent
                        // under the method name onAdClick, so the Unity handler with that name is
                        // the one that reacts. The onAdClick callback below sends nothing.
                        Toast.makeText(MiActivity.this,"视频奖励已发放",Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onVideoComplete: 激励视频");
                        // UnitySendMessage calls the named method on the GameObject "SDKManager"
                        // with a string argument. All three messages in this listener use the same
                        // object and the same argument.
                        UnityPlayer.UnitySendMessage("SDKManager", "onAdClick", "10000");
                    }

                    @Override
                    public void onAdPresent() {
                        Log.d(TAG, "onAdPresent:激励视频 ");

                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick: 激励视频");

                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "onAdDismissed: 激励视频");
                        // Sent on every dismissal, whether or not onVideoComplete fired first. An
                        // early close therefore produces onAdClose with no reward message.
                        UnityPlayer.UnitySendMessage("SDKManager", "onAdClose", "10000");

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed:激励视频 ");
                        // A failed load or show is forwarded so the Unity side can react. The
                        // worker stays in place, and a later ShowVideoAD retries the load.
                        UnityPlayer.UnitySendMessage("SDKManager", "onAdFailed", "10000");

                    }

                    @Override
                    public void onAdLoaded(int i) {
                        Log.d(TAG, "onAdLoaded:激励视频 ");

                    }

                    @Override
                    public void onStimulateSuccess() {
                        Log.d(TAG, "onStimulateSuccess: 激励视频");

                    }
                });

                // Loading right after creation lets the first ShowVideoAD find a ready video.
                mRewardVideoAd.load();
            }catch(Exception e){
                Log.d(TAG, "激励视频InitPlasterVideoAD: catch"+e.toString());
                e.printStackTrace();
            }
        }
    });

}



    /**
     * When no video is ready, this shows a toast asking the user to tap again and starts a load.
     * When one is ready, it shows the video and then prepares the next one. Trace: a first tap
     * before loading finishes gives the toast and a load; a second tap after onAdLoaded shows the
     * video.
     */
    public void ShowVideoAD(){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try{
                    if(!mRewardVideoAd.isReady()){
                        Log.e(TAG, "ShowVideoAD 激励视频ad is not ready!");
                        Toast.makeText(MiActivity.this,"视频加载失败,请重新点击获取视频",Toast.LENGTH_SHORT).show();
                        mRewardVideoAd.load();
                    }else{
                        Log.d(TAG, "ShowVideoAD 激励视频ad is ready!");
                        mRewardVideoAd.show();
                        // Preload the next video; if it is still not ready, recycle the worker and
                        // recreate it.
                        mRewardVideoAd.load();
                        if(!mRewardVideoAd.isReady()){
                            Log.e(TAG, "没有激励视频ad is not ready!");
                            // This already runs on the UI thread, so runOnUiThread in InitVideoAD
                            // runs its body at once. mRewardVideoAd is replaced before this method
                            // returns.
                            mRewardVideoAd.recycle();
                            InitVideoAD();
                        }
                    }
                }catch(Exception e){
                    Log.d(TAG, "ShowVideoAD激励视频: catch"+e.getMessage());
                    e.printStackTrace();
                }
            }
        });


    }





    @Override
    protected void onDestroy()  {
        try {
            // The workers are recycled in the order shown; one whose Init never ran is skipped. The
            // first exception stops the rest and is dropped without logging.
            super.onDestroy();

            // The fields are not cleared after recycling, and because they are static, a new
            // instance must run each Init again before calling Show.
            if(mBannerAd!=null) mBannerAd.recycle();
            if(mInterstitialAd!=null) mInterstitialAd.recycle();
            if(mPlasterVideoAd!=null) mPlasterVideoAd.recycle();
            if(mRewardVideoAd!=null) mRewardVideoAd.recycle();
        }catch (Exception e){

        }




    }
}
