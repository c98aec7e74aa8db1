package com.ixtetra.wddgd.mi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
    }

    @Test
    public void appStartsFromTheManifest() {
        MiActivity activity = Robolectric.setupActivity(MiActivity.class);

        assertTrue(activity.getApplication() instanceof MiApplication);
        assertTrue(logged("Mi", "onInitCompleted"));
        assertTrue(logged("Mi", "onSdkInitSuccess"));
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(logged("HyDJ", "onMainActivityCreate: " + activity));
    }
}
