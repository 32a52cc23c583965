/*
 * Opens a web page inside the app. Callers go through browse() or browseFlag(), which pack the url
 * and optional title into the intent; onCreate reads them back, loads the page and fills the title
 * bar.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.base.activity.BaseActivity;

/**
 * A web page in the app, with its title (the page's own when none is given) in the title bar.
 */
public class BrowserActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    /** Nothing opens without a url. */
    public static void browse(Context context, String url, String title) {
        // An empty or null url returns silently, so callers get no error.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, BrowserActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The server's page for this flag, e.g. "user_agreement". */
    public static void browseFlag(Context context, String flag) {
        // Passes no title, so the page's own title fills the bar.
        browse(context, Urls.PAGE + flag, null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.leftExit(this);
        // Null when no title was given; the page title replaces it later.
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Rechecks the extra on each page title, so a given title is never overwritten and
                // pages without one update the bar as they load.
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) titleBar.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
