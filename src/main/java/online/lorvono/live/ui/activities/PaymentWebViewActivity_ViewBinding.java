/*
 * Connects PaymentWebViewActivity to its layout: the constructor looks up the web view by id and
 * stores it in the activity's mWebView field, and unbind clears that field again. The one-argument
 * form searches from the window's decor view, so the activity's content view must already be set.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds PaymentWebViewActivity's WebView.
 */
public class PaymentWebViewActivity_ViewBinding implements Unbinder {
  private PaymentWebViewActivity target;

  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebViewActivity_ViewBinding(final PaymentWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PaymentWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
