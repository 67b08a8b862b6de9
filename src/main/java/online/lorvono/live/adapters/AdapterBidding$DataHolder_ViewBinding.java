/*
 * Assigns the digit, points and game type text views, the delete control and the divider of a bid
 * row to its holder, and clears them on unbind.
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

public class AdapterBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterBidding.DataHolder target;

  @UiThread
  public AdapterBidding$DataHolder_ViewBinding(AdapterBidding.DataHolder target, View source) {
    this.target = target;

    target.tvBiddingDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    target.tvBiddingGameType = Utils.findRequiredViewAsType(source, R.id.tv_bidding_game_type, "field 'tvBiddingGameType'", TextView.class);
    // The delete control is looked up under iv_delete_bidding but must be a RelativeLayout, or the
    // lookup throws.
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBidding.DataHolder target = this.target;
    // Throws when called again after the bindings were cleared, since the target reference is gone
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingDigit = null;
    target.tvBiddingPoints = null;
    target.tvBiddingGameType = null;
    target.btnDeleteBidding = null;
    target.view = null;
  }
}
