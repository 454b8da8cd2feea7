package com.android.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.common.SDK;
import com.rentato.ads.RewardActivity;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity, in which the Unity game's player runs.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Message 8892 is the rewarded-video refresh that RewardActivity schedules: it loads the next
     * video.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDK.currentActivity = this;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 8892) {
                    RewardActivity.loadVideo();
                }
            }
        };
    }
}
