/*
 * Shows a page in its own activity. startActivity packs the title and the URL as intent extras,
 * and onCreate reads them back to set the window title and to load the URL into a WebView that
 * fills the screen.
 */
package com.rentato.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one web page, such as the privacy policy, under the title it was started with.
 */
public class WebViewActivity extends Activity {
    /**
     * Keys shared by startActivity and onCreate; the tests read the same extras as "title" and
     * "url".
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
