/*
 * Binds the view with id youtube_player_view, cast to WebView, into HowToPlayActivity.mWebView,
 * and unbind() nulls that field; calling unbind() twice throws.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class HowToPlayActivity_ViewBinding implements Unbinder {
  private HowToPlayActivity target;

  public HowToPlayActivity_ViewBinding(HowToPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HowToPlayActivity_ViewBinding(HowToPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a WebView, so the
    // layout element under that id must be a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HowToPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
