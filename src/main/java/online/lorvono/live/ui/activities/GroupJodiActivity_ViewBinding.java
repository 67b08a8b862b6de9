/*
 * Wires a GroupJodiActivity to its layout. The constructor finds five views and the submit button
 * by id, stores them in the activity's fields, and attaches click listeners that forward to the
 * activity's submit, add-bidding and date-selection handlers. It also keeps the three clicked
 * views here, so unbind() can detach their listeners and drop every reference in one pass.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class GroupJodiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  private GroupJodiActivity target;

  private View viewBtnSubmitBid;

  private View viewBtnAddBidding;

  private View viewBtnSelectGameDate;

  /**
   * Searches from the window's decor view, so ids are looked up across the activity's whole
   * content, and the layout must already be set when this runs.
   */
  public GroupJodiActivity_ViewBinding(GroupJodiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupJodiActivity_ViewBinding(final GroupJodiActivity target, View source) {
    this.target = target;

    View view;
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etJodiDigit = Utils.findRequiredViewAsType(source, R.id.et_jodi_digit, "field 'etJodiDigit'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The description string only feeds the exception message thrown when the id is missing. The
    // same view is then cast to Button for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    viewBtnSubmitBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    // btn_add_bidding and btn_select_game_date get listeners only, with no field on the activity,
    // so their view type is never checked.
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    viewBtnAddBidding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_game_date, "method 'onSelectGameDate'");
    viewBtnSelectGameDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGameDate();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the fields below still be nulled, while
    // a second unbind() call fails fast.
    GroupJodiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.etJodiDigit = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSubmitBid = null;

    viewBtnSubmitBid.setOnClickListener(null);
    viewBtnSubmitBid = null;
    viewBtnAddBidding.setOnClickListener(null);
    viewBtnAddBidding = null;
    viewBtnSelectGameDate.setOnClickListener(null);
    viewBtnSelectGameDate = null;
  }
}
