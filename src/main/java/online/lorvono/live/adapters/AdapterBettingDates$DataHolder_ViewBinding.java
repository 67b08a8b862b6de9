/*
 * Assigns the date, day and status text views and the divider view of a betting date row to its
 * holder, and clears them on unbind.
 */
package online.lorvono.live.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AdapterBettingDates$DataHolder_ViewBinding implements Unbinder {
  private AdapterBettingDates.DataHolder target;

  @UiThread
  public AdapterBettingDates$DataHolder_ViewBinding(AdapterBettingDates.DataHolder target,
      View source) {
    this.target = target;

    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tvGameDate'", TextView.class);
    // The divider is looked up as a plain View because the adapter only toggles its visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvGameDay = Utils.findRequiredViewAsType(source, R.id.tv_game_day, "field 'tvGameDay'", TextView.class);
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBettingDates.DataHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameDate = null;
    target.view = null;
    target.tvGameDay = null;
    target.tvGameStatus = null;
  }
}
