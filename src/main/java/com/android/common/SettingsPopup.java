package com.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rentato.main.WebViewActivity;
import com.rentato.util.Ids;

/**
 * The game's settings popup: it shows the contact-us text, offers the privacy page and closes.
 */
public class SettingsPopup {
    private static SettingsPopup sInstance;
    private final Activity mActivity;

    private SettingsPopup(Activity activity) {
        mActivity = activity;
    }

    /**
     * One popup per activity: a call for another activity replaces it.
     */
    public static SettingsPopup getInstance(Activity activity) {
        if (sInstance == null || sInstance.mActivity != activity)
            sInstance = new SettingsPopup(activity);
        return sInstance;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("设置")
                .setMessage(mActivity.getResources().getString(Ids.getResourceId("CONTACT_US", "string")))
                .setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WebViewActivity.startActivity(mActivity, "隐私政策", SDK.PRIVACY_URL);
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
