/*
 * ButterKnife binding for MPinActivity that finds each annotated view by ID and stores it in the
 * activity's fields. It also wires the forgot-PIN, helpline and logout views to their click
 * methods through debouncing listeners. unbind reverses this by nulling the fields and detaching
 * the listeners through the view references kept here.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class MPinActivity_ViewBinding implements Unbinder {
  private MPinActivity target;

  private View viewForgotMpin;

  private View viewHelplineNumber;

  private View viewLogout;

  /**
   * Uses the window's decor view as the root, so every ID is looked up in the whole content set by
   * setContentView. That content must already be set when this runs.
   */
  public MPinActivity_ViewBinding(MPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MPinActivity_ViewBinding(final MPinActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.tvMPinMsg = Utils.findRequiredViewAsType(source, R.id.tv_mpin_msg, "field 'tvMPinMsg'", TextView.class);
    target.etMPinOne = Utils.findRequiredViewAsType(source, R.id.et_mpin_one, "field 'etMPinOne'", EditText.class);
    target.etMPinTwo = Utils.findRequiredViewAsType(source, R.id.et_mpin_two, "field 'etMPinTwo'", EditText.class);
    target.etMPinThree = Utils.findRequiredViewAsType(source, R.id.et_mpin_three, "field 'etMPinThree'", EditText.class);
    target.etMPinFour = Utils.findRequiredViewAsType(source, R.id.et_mpin_four, "field 'etMPinFour'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_mpin, "field 'tvForgotMpin' and method 'onForgotMPinClick'");
    target.tvForgotMpin = Utils.castView(view, R.id.tv_forgot_mpin, "field 'tvForgotMpin'", TextView.class);
    viewForgotMpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotMPinClick();
      }
    });
    target.llHelplineNumber = Utils.findRequiredViewAsType(source, R.id.ll_helpline_number, "field 'llHelplineNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_helpline_number, "field 'tvHelplineNumber' and method 'onHelplineNumberClick'");
    target.tvHelplineNumber = Utils.castView(view, R.id.tv_helpline_number, "field 'tvHelplineNumber'", TextView.class);
    viewHelplineNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelplineNumberClick();
      }
    });
    // The logout view has no field in the activity and is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutUserClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    MPinActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMPinMsg = null;
    target.etMPinOne = null;
    target.etMPinTwo = null;
    target.etMPinThree = null;
    target.etMPinFour = null;
    target.tvForgotMpin = null;
    target.llHelplineNumber = null;
    target.tvHelplineNumber = null;

    viewForgotMpin.setOnClickListener(null);
    viewForgotMpin = null;
    viewHelplineNumber.setOnClickListener(null);
    viewHelplineNumber = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
