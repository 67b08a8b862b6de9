/*
 * Fills LoginActivity's username and password fields from the view tree and sends taps on the
 * login button and the sign-up link to onLoginClick and onSignUpClick; unbind clears the fields
 * and both listeners.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds LoginActivity's two fields, its login button and the sign-up link.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View viewBtnLogin;

  private View viewTvSignUp;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the layout lacks the view or if it has another type.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    viewBtnLogin = view;
    // Debouncing drops rapid repeat taps, so a double tap does not post two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onSignUpClick'");
    viewTvSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvSignUp.setOnClickListener(null);
    viewTvSignUp = null;
  }
}
