/*
 * Opens the page named by the intent's "url" extra in a full-screen WebView, titled with its
 * "title" extra.
 */
package com.zallavia.singsmule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ViewContent extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
