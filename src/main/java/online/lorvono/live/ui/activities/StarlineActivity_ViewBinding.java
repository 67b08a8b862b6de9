/*
 * Looks up StarlineActivity's slot label, date label, digit and points inputs, list and
 * empty-state text by id and writes them into the activity's fields. It then hooks the add and
 * submit buttons to their handlers with debounced listeners. unbind reverses this and throws if
 * called twice.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds StarlineActivity's slot, date, digit and points fields, its list and its buttons.
 */
public class StarlineActivity_ViewBinding implements Unbinder {
  private StarlineActivity target;

  private View viewBtnAddBidding;

  private View viewBtnSubmitBid;

  public StarlineActivity_ViewBinding(StarlineActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StarlineActivity_ViewBinding(final StarlineActivity target, View source) {
    this.target = target;

    View view;
    target.tvStarlineSlot = Utils.findRequiredViewAsType(source, R.id.tv_starline_slot, "field 'tvStarlineSlot'", TextView.class);
    // tvBettingDate is inherited by the activity and is filled here like its own fields.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etDigit = Utils.findRequiredViewAsType(source, R.id.et_digit, "field 'etDigit'", EditText.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tvNoBetting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tvNoBetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    viewBtnAddBidding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
    // The submit button's id is btnSubmitBid, unlike the snake_case ids around it, and must match
    // the layout.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "method 'onSubmitBidClick'");
    viewBtnSubmitBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
  }

  @Override
  public void unbind() {
    StarlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvStarlineSlot = null;
    target.tvBettingDate = null;
    target.etDigit = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tvNoBetting = null;

    // Listeners are removed so the buttons stop holding the activity.
    viewBtnAddBidding.setOnClickListener(null);
    viewBtnAddBidding = null;
    viewBtnSubmitBid.setOnClickListener(null);
    viewBtnSubmitBid = null;
  }
}
