/*
 * Binds SignUpActivity's five input fields and two text views by id, and routes the sign-up button
 * through a DebouncingOnClickListener to onSignUpClick. unbind may be called only once; it nulls
 * those fields and removes the button listener.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Only the button is kept, since it is the only view given a listener that unbind must remove.
   */
  private View viewBtnSignUp;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserMobileNo = Utils.findRequiredViewAsType(source, R.id.et_user_mobile_no, "field 'etUserMobileNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.tvSignupUserMobilNo = Utils.findRequiredViewAsType(source, R.id.tv_signup_user_mobile_no, "field 'tvSignupUserMobilNo'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // The button has no field in the activity, so its description names only the click method.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClick'");
    viewBtnSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etUserName = null;
    target.etUserMobileNo = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvSignupUserMobilNo = null;
    target.tvAppVersion = null;

    // Dropping the listener releases the anonymous class that holds the activity.
    viewBtnSignUp.setOnClickListener(null);
    viewBtnSignUp = null;
  }
}
