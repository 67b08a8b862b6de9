/*
 * Connects six history buttons of a HistoryActivity to its click handlers. The constructor finds
 * each button by id, keeps it in its own field and sets a debouncing listener that calls the
 * matching handler method. No view is written into the activity's fields; unbind() detaches all
 * six listeners, drops the references and may run only once.
 */
package online.lorvono.live.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings are already
   * cleared.
   */
  private HistoryActivity target;

  /**
   * Each of these six views holds a button that a listener was attached to, kept only so unbind()
   * can remove that listener.
   */
  private View viewBtnBidHistory;

  private View viewBtnStarlineBidHistory;

  private View viewBtnStarlineResultHistory;

  private View viewBtnJackpotBidHistory;

  private View viewBtnJackpotResultHistory;

  private View viewBtnFundRequestHistory;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches from the window's decor view, so setContentView must have run already or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the described method if the id is
    // absent, so a layout missing any of these buttons fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_bid_history, "method 'onBidHistoryClick'");
    viewBtnBidHistory = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps a
    // fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_bid_history, "method 'onStarlineBidHistory'");
    viewBtnStarlineBidHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineBidHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_result_history, "method 'onStarlineResultHistory'");
    viewBtnStarlineResultHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineResultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_bid_history, "method 'onJackpotBidHistory'");
    viewBtnJackpotBidHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotBidHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_result_history, "method 'onJackpotResultHistory'");
    viewBtnJackpotResultHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotResultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_request_history, "method 'onFundRequestHistory'");
    viewBtnFundRequestHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFundRequestHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind() throw, instead of calling setOnClickListener
    // on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnBidHistory.setOnClickListener(null);
    viewBtnBidHistory = null;
    viewBtnStarlineBidHistory.setOnClickListener(null);
    viewBtnStarlineBidHistory = null;
    viewBtnStarlineResultHistory.setOnClickListener(null);
    viewBtnStarlineResultHistory = null;
    viewBtnJackpotBidHistory.setOnClickListener(null);
    viewBtnJackpotBidHistory = null;
    viewBtnJackpotResultHistory.setOnClickListener(null);
    viewBtnJackpotResultHistory = null;
    viewBtnFundRequestHistory.setOnClickListener(null);
    viewBtnFundRequestHistory = null;
  }
}
