/*
 * Fills SangamActivity's bound fields, including the inherited tvBettingDate, by looking up each
 * required view by id under the given root. It attaches debounced click listeners that call the
 * date, add and submit handlers. The three buttons are kept in fields because unbind must detach
 * their listeners. unbind then nulls every view field, and a second unbind throws because the
 * target is already cleared.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds SangamActivity's date, sangam and points fields, its list and its buttons.
 */
public class SangamActivity_ViewBinding implements Unbinder {
  private SangamActivity target;

  private View viewBtnSelectGameDate;

  private View viewBtnAddSangam;

  private View viewBtnSubmitSangam;

  public SangamActivity_ViewBinding(SangamActivity target) {
    // The decor view is the search root, so this must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public SangamActivity_ViewBinding(final SangamActivity target, View source) {
    this.target = target;

    // One local is reused for each button and stored into its own field before the next lookup
    // overwrites it.
    View view;
    // Each lookup fails, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.rgSangamType = Utils.findRequiredViewAsType(source, R.id.rg_sangam_type, "field 'rgSangamType'", RadioGroup.class);
    target.etOpenSangam = Utils.findRequiredViewAsType(source, R.id.et_open_sangam, "field 'etOpenSangam'", EditText.class);
    target.etCloseSangam = Utils.findRequiredViewAsType(source, R.id.et_close_sangam, "field 'etCloseSangam'", EditText.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvSangam = Utils.findRequiredViewAsType(source, R.id.rv_sangam, "field 'rvSangam'", RecyclerView.class);
    target.tvNoSangam = Utils.findRequiredViewAsType(source, R.id.tv_no_sangam, "field 'tvNoSangam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_game_date, "method 'onSelectGameDate'");
    viewBtnSelectGameDate = view;
    // Debounced, so a quick double tap runs onSelectGameDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGameDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_sangam, "method 'onAddSangamClick'");
    viewBtnAddSangam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSangamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_sangam, "method 'onSubmitSangamClick'");
    viewBtnSubmitSangam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitSangamClick();
      }
    });
  }

  @Override
  public void unbind() {
    SangamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any repeated call.
    this.target = null;

    target.tvBettingDate = null;
    target.rgSangamType = null;
    target.etOpenSangam = null;
    target.etCloseSangam = null;
    target.etPoints = null;
    target.rvSangam = null;
    target.tvNoSangam = null;

    // Detaching the listeners drops the references to the activity held by the anonymous classes.
    viewBtnSelectGameDate.setOnClickListener(null);
    viewBtnSelectGameDate = null;
    viewBtnAddSangam.setOnClickListener(null);
    viewBtnAddSangam = null;
    viewBtnSubmitSangam.setOnClickListener(null);
    viewBtnSubmitSangam = null;
  }
}
