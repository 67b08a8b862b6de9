/*
 * Fills the tvResultTime and tvResult fields of an AdapterResultHistory.DataHolder from one row
 * view and clears both on unbind. A missing id, or a view that is not a TextView, fails at
 * construction. A second unbind throws, because the target has already been cleared.
 */
package online.lorvono.live.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AdapterResultHistory$DataHolder_ViewBinding implements Unbinder {
  private AdapterResultHistory.DataHolder target;

  @UiThread
  public AdapterResultHistory$DataHolder_ViewBinding(AdapterResultHistory.DataHolder target,
      View source) {
    this.target = target;

    target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterResultHistory.DataHolder target = this.target;
    // A null target here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultTime = null;
    target.tvResult = null;
  }
}
