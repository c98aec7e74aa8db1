/*
 * Robolectric tests that drive MiActivity's ad bridge methods against the stub SDKs and judge the
 * results from outside. They check log lines counted through ShadowLog, the latest toast, the
 * messages logged for Unity, and the child counts of the window's decor view and the banner
 * container. Each test starts from a fully set-up activity with the four static ad workers
 * cleared. Stub loads finish only when the main looper is idled, so tests call
 * ShadowLooper.idleMainLooper between steps to split the not-ready path from the ready one. The
 * counts assume each test's log starts empty, as Robolectric resets ShadowLog between tests.
 */
package com.ixtetra.wddgd.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiActivityTest {
    private ActivityController<MiActivity> controller;
    private MiActivity activity;
    private ViewGroup decor;

    @Before
    public void startAsANewProcess() throws Exception {
        // The workers are static, so without this a worker from an earlier test would outlive its
        // activity and reach the next one; field.set ignores its first argument for a static
        // field.
        for (String name : new String[] {"mBannerAd", "mInterstitialAd", "mPlasterVideoAd", "mRewardVideoAd"}) {
            Field field = MiActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup() runs create, start and resume and makes the activity visible, so the content
        // view exists before any bridge call.
        controller = Robolectric.buildActivity(MiActivity.class).setup();
        activity = controller.get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    private static long count(String tag, String msg) {
        // Matches by substring: count("Inter ad is ready!") does not count "Inter ad is not
        // ready!", since the "not " breaks the match.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(msg)).count();
    }

    private static long count(String msg) {
        return count(MiActivity.TAG, msg);
    }

    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private FrameLayout initBanner() {
        activity.InitBannerAD();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes InitBannerAD appends its container as the last child of the content view; any
        // other view here fails the cast.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void appStartsFromTheManifest() {
        assertTrue(activity.getApplication() instanceof MiApplication);
        assertEquals(1, count("Mi", "onInitCompleted"));
        assertEquals(1, count("Mi", "onSdkInitSuccess"));
        // Set by the UnityPlayer constructor, so this shows the activity built its player view.
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(1, count("HyDJ", "onMainActivityCreate: " + activity));
    }

    @Test
    public void bannerShowsAtTheBottomOnceLoaded() {
        FrameLayout container = initBanner();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        activity.ShowBannerAD();
        // The show is asynchronous: nothing reaches the container until the main looper runs the
        // posted work.
        assertEquals(0, container.getChildCount());
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertEquals(1, count("onAdPresent: 展示banner"));
    }

    @Test
    public void interstitialShowsOnlyWhenLoaded() {
        activity.InitInterAD();
        ShadowLooper.idleMainLooper();
        int views = decor.getChildCount();
        activity.ShowInterAD();
        assertEquals(1, count("Inter ad is ready!"));
        assertEquals(1, count("onAdPresent:插屏广告InitInterAD"));
        assertEquals(views + 1, decor.getChildCount());

        // The first show used the ad up, so an immediate second show finds it not ready; idling
        // then lets a fresh load finish, which the third show finds ready.
        activity.ShowInterAD();
        assertEquals(1, count("Inter ad is not ready!"));
        ShadowLooper.idleMainLooper();
        activity.ShowInterAD();
        assertEquals(2, count("Inter ad is ready!"));
    }

    @Test
    public void plasterVideoLoadsOnFirstShowAndPlaysOnTheNext() {
        activity.InitPlasterVideoAD();
        int views = decor.getChildCount();
        activity.ShowPlasterVideoAD();
        assertEquals(1, count("ShowPlasterVideoAD ad is not ready!"));
        assertEquals(views, decor.getChildCount());

        ShadowLooper.idleMainLooper();
        activity.ShowPlasterVideoAD();
        assertEquals(1, count("ShowPlasterVideoAD ad is ready!"));
        // Logged with no further idle, because the stub plays the video through start, complete
        // and dismissed inside show.
        assertEquals(1, count("onVideoComplete:这是最新的视频广告InitPlasterVideoAD"));
        assertEquals(views + 1, decor.getChildCount());
    }

    @Test
    public void rewardedVideoRewardsTheGameAndIsMadeAnew() {
        activity.InitVideoAD();
        activity.ShowVideoAD();
        assertEquals("视频加载失败,请重新点击获取视频", ShadowToast.getTextOfLatestToast());
        // A show before the load finishes sends nothing to the game.
        assertEquals(Arrays.asList(), unityMessages());

        ShadowLooper.idleMainLooper();
        activity.ShowVideoAD();
        assertEquals("视频奖励已发放", ShadowToast.getTextOfLatestToast());
        // A reward is exactly a click and then a close on SDKManager with 10000, in that order.
        List<String> reward = Arrays.asList("UnitySendMessage: SDKManager.onAdClick(10000)",
                "UnitySendMessage: SDKManager.onAdClose(10000)");
        assertEquals(reward, unityMessages());
        assertEquals(1, count("没有激励视频ad is not ready!"));

        ShadowLooper.idleMainLooper();
        activity.ShowVideoAD();
        assertEquals(2, count("ShowVideoAD 激励视频ad is ready!"));
        // After a second reward the list holds four entries, and indexes 2 and 3 must repeat the
        // first pair.
        assertEquals(reward, unityMessages().subList(2, 4));
    }

    @Test
    public void showBeforeInitIsLoggedAndTheActivityGoesOn() {
        activity.ShowBannerAD();
        activity.ShowInterAD();
        activity.ShowPlasterVideoAD();
        activity.ShowVideoAD();
        // Each show before its init takes a catch path that logs once, and the activity keeps
        // working afterwards.
        assertEquals(1, count("pay: catch 展示banner"));
        assertEquals(1, count("ShowInterAD: catch"));
        assertEquals(1, count("ShowPlasterVideoAD: catch"));
        assertEquals(1, count("ShowVideoAD激励视频: catch"));

        activity.InitInterAD();
        ShadowLooper.idleMainLooper();
        activity.ShowInterAD();
        assertEquals(1, count("Inter ad is ready!"));
    }

    @Test
    public void endOfTheAppRecyclesTheWorkersAndTerminatesHyDJ() {
        int views = decor.getChildCount();
        FrameLayout container = initBanner();
        activity.InitInterAD();
        activity.InitPlasterVideoAD();
        activity.InitVideoAD();
        // This show comes before any idle, so it only queues the plaster load; after the next idle
        // all four ads are loaded.
        activity.ShowPlasterVideoAD();
        ShadowLooper.idleMainLooper();
        activity.ShowBannerAD();
        activity.ShowInterAD();
        activity.ShowPlasterVideoAD();
        activity.ShowVideoAD();
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        // Two new decor children, from the interstitial and plaster placeholders; the rewarded
        // worker gets no container, so its show adds no view.
        assertEquals(views + 2, decor.getChildCount());

        controller.destroy();
        // Destroying the activity must recycle every worker, which removes each placeholder from
        // its parent.
        assertEquals(0, container.getChildCount());
        assertEquals(views, decor.getChildCount());
        activity.getApplication().onTerminate();
        assertEquals(1, count("HyDJ", "onTerminate"));
    }
}
