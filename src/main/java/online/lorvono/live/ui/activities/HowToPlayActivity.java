package online.lorvono.live.ui.activities;

import android.webkit.WebView;

import online.lorvono.live.ui.BaseAppCompactActivity;

public class HowToPlayActivity extends BaseAppCompactActivity {

    WebView mWebView;
}
