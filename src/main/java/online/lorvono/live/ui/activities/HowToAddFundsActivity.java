/*
 * Shows the "how to add funds" help page in a WebView. onCreate sets up the toolbar, configures
 * the WebView, hooks page events to the progress dialog and error toasts, and loads the page from
 * a server address held in preferences. Page script can call close_popup on an object registered
 * under the name "app", which leaves the screen the same way the toolbar's back arrow does.
 */
package online.lorvono.live.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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

public class HowToAddFundsActivity extends BaseAppCompactActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_add_funds);
        ButterKnife.bind(this);

        setUpToolbar((backButton, centerText, rlUserWallet, tvWalletAmount) -> {
            rlUserWallet.setVisibility(View.GONE);
            centerText.setText(getString(R.string.how_to_add_funds));
            backButton.setOnClickListener(view -> onBackPressed());
        });

        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        // JavaScript and DOM storage are switched on for the page's scripts.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // Puts a hardware layer on the WebView, and the window flag below turns on acceleration.
        // The flag is passed with the same value as its mask, so only that bit changes.
        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);
        // The page reaches this object as window.app, and only methods marked @JavascriptInterface
        // are visible to it.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            // Has no @Override and only shows the error text as a toast, leaving the progress
            // dialog to onPageFinished.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
        // concat adds no separator, so the value from getBaseUrl2() is joined to the page name
        // exactly as stored.
        mWebView.loadUrl(mPrefManager.getBaseUrl2().concat("how-to-add-fund.php"));
    }

    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Called from page script as app.close_popup(), on the WebView's own thread, so the back
         * press is handed to the UI thread.
         */
        @JavascriptInterface
        public void close_popup() {
            runOnUiThread(HowToAddFundsActivity.this::onBackPressed);
        }
    }
}
