/*
 * Binds the WebView with id web_view into a HowToAddFundsActivity's mWebView field, and unbind()
 * clears that field. A second unbind() throws IllegalStateException because target is already
 * null.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class HowToAddFundsActivity_ViewBinding implements Unbinder {
  private HowToAddFundsActivity target;

  public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target) {
    // Looks the id up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HowToAddFundsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
