/*
 * Connects ForgotMPinActivity's password and new MPIN fields and routes taps on the reset button
 * to onResetMPinClick; unbind reverses all three.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds ForgotMPinActivity's password and new MPIN fields and its reset button.
 */
public class ForgotMPinActivity_ViewBinding implements Unbinder {
  private ForgotMPinActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View viewBtnResetMpin;

  public ForgotMPinActivity_ViewBinding(ForgotMPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotMPinActivity_ViewBinding(final ForgotMPinActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etNewMPin = Utils.findRequiredViewAsType(source, R.id.et_new_mpin, "field 'etNewMPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_mpin, "method 'onResetMPinClick'");
    viewBtnResetMpin = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetMPinClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotMPinActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etNewMPin = null;

    // Removing the listener drops its reference to the activity held through target.
    viewBtnResetMpin.setOnClickListener(null);
    viewBtnResetMpin = null;
  }
}
