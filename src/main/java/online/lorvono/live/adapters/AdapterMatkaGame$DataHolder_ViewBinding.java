/*
 * Connects an AdapterMatkaGame.DataHolder to the views of one inflated row and later disconnects
 * them. The constructor finds seven ids under the source view and stores each typed view in a
 * holder field. unbind clears the same fields and its own reference, so each binding can be
 * unbound only once.
 */
package online.lorvono.live.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AdapterMatkaGame$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and cleared; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private AdapterMatkaGame.DataHolder target;

  @UiThread
  public AdapterMatkaGame$DataHolder_ViewBinding(AdapterMatkaGame.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or its view is
    // not of the requested class, so layout and field types must agree.
    target.tvGameOpenCloseTiming = Utils.findRequiredViewAsType(source, R.id.tv_game_open_close_timing, "field 'tvGameOpenCloseTiming'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPannaName = Utils.findRequiredViewAsType(source, R.id.tv_panna_name, "field 'tvPannaName'", TextView.class);
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
    target.btnPlayGame = Utils.findRequiredViewAsType(source, R.id.btn_play_game, "field 'btnPlayGame'", Button.class);
    target.btnGameInfo = Utils.findRequiredViewAsType(source, R.id.btn_game_info, "field 'btnGameInfo'", ImageView.class);
    target.btnGame = Utils.findRequiredViewAsType(source, R.id.btn_game, "field 'btnGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMatkaGame.DataHolder target = this.target;
    // A second unbind call finds null here and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameOpenCloseTiming = null;
    target.tvGameName = null;
    target.tvPannaName = null;
    target.tvGameStatus = null;
    target.btnPlayGame = null;
    target.btnGameInfo = null;
    target.btnGame = null;
  }
}
