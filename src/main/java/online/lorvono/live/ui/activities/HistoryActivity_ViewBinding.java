package online.lorvono.live.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds only click handlers, because HistoryActivity has no bound fields. unbind() therefore only
 * detaches listeners.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View view7f0a0086;

  private View view7f0a00cc;

  private View view7f0a00ce;

  private View view7f0a00b3;

  private View view7f0a00b5;

  private View view7f0a00a7;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Every id must exist in the activity's layout, or construction throws before any later button
    // is wired.
    view = Utils.findRequiredView(source, R.id.btn_bid_history, "method 'onBidHistoryClick'");
    // Kept only so unbind() can clear this view's listener.
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_bid_history, "method 'onStarlineBidHistory'");
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineBidHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_result_history, "method 'onStarlineResultHistory'");
    view7f0a00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineResultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_bid_history, "method 'onJackpotBidHistory'");
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotBidHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_result_history, "method 'onJackpotResultHistory'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotResultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_request_history, "method 'onFundRequestHistory'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFundRequestHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy is needed here because there are no target fields to clear. A second call
    // still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
  }
}
