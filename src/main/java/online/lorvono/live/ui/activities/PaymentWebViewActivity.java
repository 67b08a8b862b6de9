/*
 * Loads the gateway URL from the intent into a WebView that has JavaScript on and a
 * PaymentJavaScriptInterface exposed as "app". The page's call sets the activity result and closes
 * the screen. The toolbar back button leaves through onBackPressed, and nothing in this class sets
 * a result on that path.
 */
package online.lorvono.live.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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

/**
 * Opens a payment gateway's page ("webview_url"). The page reports the outcome through
 * app.payment_response(status), which goes back to the caller as the "paymentResponse" extra:
 * "1" paid, "2" or "3" failed.
 */
public class PaymentWebViewActivity extends BaseAppCompactActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        ButterKnife.bind(this);

        setUpToolbar((backButton, centerText, rlUserWallet, tvWalletAmount) -> {
            rlUserWallet.setVisibility(View.GONE);
            centerText.setText(getString(R.string.add_funds));
            backButton.setOnClickListener(view -> onBackPressed());
        });

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Added before loadUrl because an injected object only becomes visible to page script on
        // the next page load.
        mWebView.addJavascriptInterface(new PaymentJavaScriptInterface(), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors show the WebView's description as a toast; the screen stays open and
                // no result is set.
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog shows and hides for each page the gateway navigates through.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("webview_url"));
    }

    public class PaymentJavaScriptInterface {

        /**
         * Called from page script as app.payment_response(status), off the main thread.
         */
        @JavascriptInterface
        public void payment_response(String status) {
            // The work is moved to the UI thread before it touches the activity.
            runOnUiThread(() -> {
                Intent data = new Intent();
                data.putExtra("paymentResponse", status);
                // RESULT_OK is used for every status, including failures, so the caller must read
                // the "paymentResponse" extra to know the outcome.
                setResult(RESULT_OK, data);
                finish();
            });
        }
    }
}
