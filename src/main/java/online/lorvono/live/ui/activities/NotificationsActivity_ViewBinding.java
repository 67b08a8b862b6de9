/*
 * ButterKnife binding for NotificationsActivity that looks up the RecyclerView and the empty-state
 * label by ID and assigns them to the activity's fields. Each lookup throws if the ID is missing
 * or the view is of the wrong type. unbind nulls both fields and throws if the bindings were
 * already cleared.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Binds against the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'rvNotifications'", RecyclerView.class);
    target.tvNoNotificationsAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_notifications_available, "field 'tvNoNotificationsAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotifications = null;
    target.tvNoNotificationsAvailable = null;
  }
}
