/*
 * Fills the four fields of an AdapterSangam.DataHolder, three TextViews and one RelativeLayout,
 * from a row view and clears them on unbind. Any missing id or wrong view class throws at
 * construction. A second unbind throws, because the target has already been cleared.
 */
package online.lorvono.live.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AdapterSangam$DataHolder_ViewBinding implements Unbinder {
  private AdapterSangam.DataHolder target;

  @UiThread
  public AdapterSangam$DataHolder_ViewBinding(AdapterSangam.DataHolder target, View source) {
    this.target = target;

    target.tvSangam = Utils.findRequiredViewAsType(source, R.id.tv_sangam, "field 'tvSangam'", TextView.class);
    target.tvSangamPoints = Utils.findRequiredViewAsType(source, R.id.tv_sangam_points, "field 'tvSangamPoints'", TextView.class);
    target.tvSangamGameType = Utils.findRequiredViewAsType(source, R.id.tv_sangam_game_type, "field 'tvSangamGameType'", TextView.class);
    // The field btnDeleteSangam is bound to id iv_delete_sangam, and that view must be a
    // RelativeLayout or the lookup throws.
    target.btnDeleteSangam = Utils.findRequiredViewAsType(source, R.id.iv_delete_sangam, "field 'btnDeleteSangam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSangam.DataHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSangam = null;
    target.tvSangamPoints = null;
    target.tvSangamGameType = null;
    target.btnDeleteSangam = null;
  }
}
