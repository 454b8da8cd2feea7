package com.rentato.util;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class Ids {
    /**
     * The id of the app's own resource with this name and type, such as ("CONTACT_US", "string"),
     * or 0 when there is none.
     */
    public static int getResourceId(String name, String type) {
        Activity activity = UnityPlayer.currentActivity;
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
