/*
 * Stand-in for the Unity engine's player view, which can't be had here. Like the engine's player,
 * it records the activity it starts in as currentActivity, the activity the game's scripts call
 * into. It renders nothing.
 */
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }
}
