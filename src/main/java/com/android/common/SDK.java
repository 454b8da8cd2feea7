package com.android.common;

import android.app.Activity;

import java.util.HashMap;

/**
 * The app's settings for its pages and ad slots, and the running activity that the ads show on.
 */
public class SDK {
    public static String PRIVACY_URL = "https://www.example.com/privacy.html";
    public static String MORE_GAMES_URL = "https://www.example.com/games.html";
    public static String REWARD_SLOT_ID = "reward_slot";
    public static String BANNER_SLOT_ID = "banner_slot";
    /** Set by MainActivity when it is created. */
    public static Activity currentActivity;

    public static String getRewardSlotId() {
        return REWARD_SLOT_ID;
    }

    /**
     * The project has no analytics service, so each event and its data go to the log.
     */
    public static void onEvent(Activity activity, String eventId, HashMap<String, Object> data) {
        Logger.log("event " + eventId + " " + data);
    }
}
