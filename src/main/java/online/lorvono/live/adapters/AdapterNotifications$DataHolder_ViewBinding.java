/*
 * Fills the three TextView fields of an AdapterNotifications.DataHolder from one row view and sets
 * them back to null on unbind. The constructor throws if any id is missing or is not a TextView.
 * unbind throws on a second call, because the first call already cleared the target reference.
 */
package online.lorvono.live.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AdapterNotifications$DataHolder_ViewBinding implements Unbinder {
  private AdapterNotifications.DataHolder target;

  @UiThread
  public AdapterNotifications$DataHolder_ViewBinding(AdapterNotifications.DataHolder target,
      View source) {
    this.target = target;

    // The quoted text is used in the exception message if this lookup fails.
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationDescription = Utils.findRequiredViewAsType(source, R.id.tv_notification_description, "field 'tvNotificationDescription'", TextView.class);
    target.tvNotificationDateTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_date_time, "field 'tvNotificationDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNotifications.DataHolder target = this.target;
    // A cleared target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationDescription = null;
    target.tvNotificationDateTime = null;
  }
}
