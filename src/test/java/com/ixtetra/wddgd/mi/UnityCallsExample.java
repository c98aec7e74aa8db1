/*
 * Plays the game's side once over every ad format: init all four, idle the looper so the stub
 * loads finish, show all four, idle again so posted show work runs, then destroy the activity so
 * the workers are recycled. It asserts nothing; the log is its result.
 */
package com.ixtetra.wddgd.mi;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric starts the app from its manifest, and this does the Unity game's part,
 * calling the bridge methods of UnityPlayer.currentActivity by name. Run it with
 * mvn -q test -Dtest=UnityCallsExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsExample {
    @Test
    public void gameCalls() throws Exception {
        ActivityController<MiActivity> controller = Robolectric.buildActivity(MiActivity.class).setup();
        Activity game = UnityPlayer.currentActivity;
        for (String call : new String[] {"InitBannerAD", "InitInterAD", "InitPlasterVideoAD", "InitVideoAD"}) {
            // getMethod sees only public methods, so each name must be a public no-argument method
            // or the call throws and fails the test.
            game.getClass().getMethod(call).invoke(game);
        }
        ShadowLooper.idleMainLooper();
        for (String call : new String[] {"ShowBannerAD", "ShowInterAD", "ShowPlasterVideoAD", "ShowVideoAD"}) {
            game.getClass().getMethod(call).invoke(game);
        }
        ShadowLooper.idleMainLooper();
        controller.destroy();
    }
}
