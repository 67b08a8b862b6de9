/*
 * Loads how-to-play.php from the second base URL into a WebView, showing a progress dialog while
 * each page loads and a toast for load errors.
 */
package online.lorvono.live.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

/**
 * Shows the server's how-to-play page in a WebView, set up like HowToAddFundsActivity.
 */
public class HowToPlayActivity extends BaseAppCompactActivity {

    @BindView(R.id.youtube_player_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        ButterKnife.bind(this);

        setUpToolbar((backButton, centerText, rlUserWallet, tvWalletAmount) -> {
            rlUserWallet.setVisibility(View.GONE);
            centerText.setText(getString(R.string.how_to_play));
            backButton.setOnClickListener(view -> onBackPressed());
        });

        // No cache, so each visit fetches the page again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport zooms the page out to fit the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            // Shows the WebView's error description as a toast; the screen stays open.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // onPageStarted and onPageFinished fire for every page, including links followed
                // inside the WebView, so the dialog comes and goes with each navigation.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
        // Uses getBaseUrl2, not the getBaseUrl1 that the API requests in this package use.
        mWebView.loadUrl(mPrefManager.getBaseUrl2().concat("how-to-play.php"));
    }
}
