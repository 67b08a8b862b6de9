/*
 * Fills the tvBiddingDigit, tvBiddingPoints and btnDeleteBidding fields of an
 * AdapterStarlineBidding.DataHolder from one row view and sets them back to null on unbind. Any
 * missing id or wrong view class throws at construction. A second unbind throws, because the
 * target has already been cleared.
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

public class AdapterStarlineBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterStarlineBidding.DataHolder target;

  @UiThread
  public AdapterStarlineBidding$DataHolder_ViewBinding(
      AdapterStarlineBidding.DataHolder target, View source) {
    this.target = target;

    target.tvBiddingDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    // The delete field is bound to id iv_delete_bidding, and that view must be a RelativeLayout or
    // the lookup throws.
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterStarlineBidding.DataHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingDigit = null;
    target.tvBiddingPoints = null;
    target.btnDeleteBidding = null;
  }
}
