// Stand-in for the Unity engine's player view: the engine itself is not here. It only records the
// activity it runs in and logs the messages that the engine would deliver to the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d("Unity", "UnitySendMessage: " + gameObject + "." + methodName + "(" + message + ")");
    }
}
