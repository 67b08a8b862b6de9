/*
 * Assigns the fourteen views of a bid history row to its holder's fields: text views for game
 * name, played on, played for, id, digit, points, time and digit title, the three result panels,
 * and the texts inside them. unbind nulls the same fields so the holder stops referencing the
 * row's views.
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

public class AdapterBiddingHistory$DataHolder_ViewBinding implements Unbinder {
  private AdapterBiddingHistory.DataHolder target;

  @UiThread
  public AdapterBiddingHistory$DataHolder_ViewBinding(AdapterBiddingHistory.DataHolder target,
      View source) {
    this.target = target;

    target.tvBidHistoryGameName = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_game_name, "field 'tvBidHistoryGameName'", TextView.class);
    target.tvBidPlayedOn = Utils.findRequiredViewAsType(source, R.id.tv_played_on, "field 'tvBidPlayedOn'", TextView.class);
    target.tvBidPlayedFor = Utils.findRequiredViewAsType(source, R.id.tv_played_for, "field 'tvBidPlayedFor'", TextView.class);
    target.tvBidHistoryId = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_id, "field 'tvBidHistoryId'", TextView.class);
    target.tvBidHistoryDigit = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_digit, "field 'tvBidHistoryDigit'", TextView.class);
    target.tvBidHistoryPoints = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_points, "field 'tvBidHistoryPoints'", TextView.class);
    target.tvBidHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_time, "field 'tvBidHistoryTime'", TextView.class);
    target.tvTitleDigit = Utils.findRequiredViewAsType(source, R.id.tv_title_digit, "field 'tvTitleDigit'", TextView.class);
    // The three result panels must be RelativeLayouts in the row layout; the adapter shows exactly
    // one of them per row.
    target.rlGameLost = Utils.findRequiredViewAsType(source, R.id.rl_lost, "field 'rlGameLost'", RelativeLayout.class);
    target.rlGameResultPending = Utils.findRequiredViewAsType(source, R.id.rl_pending, "field 'rlGameResultPending'", RelativeLayout.class);
    target.rlGameWon = Utils.findRequiredViewAsType(source, R.id.rl_won, "field 'rlGameWon'", RelativeLayout.class);
    // These three text views are used in the holder's constructor right after binding, so they
    // must be found here before that code runs.
    target.tvBettingWon = Utils.findRequiredViewAsType(source, R.id.tv_betting_won, "field 'tvBettingWon'", TextView.class);
    target.tvBettingResult = Utils.findRequiredViewAsType(source, R.id.tv_betting_result, "field 'tvBettingResult'", TextView.class);
    target.tvBettingPending = Utils.findRequiredViewAsType(source, R.id.tv_betting_pending, "field 'tvBettingPending'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBiddingHistory.DataHolder target = this.target;
    // The null check makes a repeated unbind fail loudly instead of clearing fields of a holder it
    // no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a new field has to be added in both
    // places.
    target.tvBidHistoryGameName = null;
    target.tvBidPlayedOn = null;
    target.tvBidPlayedFor = null;
    target.tvBidHistoryId = null;
    target.tvBidHistoryDigit = null;
    target.tvBidHistoryPoints = null;
    target.tvBidHistoryTime = null;
    target.tvTitleDigit = null;
    target.rlGameLost = null;
    target.rlGameResultPending = null;
    target.rlGameWon = null;
    target.tvBettingWon = null;
    target.tvBettingResult = null;
    target.tvBettingPending = null;
  }
}
