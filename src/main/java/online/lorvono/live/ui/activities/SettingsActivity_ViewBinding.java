/*
 * Connects SettingsActivity's six image buttons to its fields and click handlers, and later undoes
 * that. The constructor finds each id under a root view and casts it to ImageView. It stores the
 * view both in the activity field and in a private field of its own, then installs a
 * DebouncingOnClickListener that calls the matching handler. unbind clears the target reference,
 * nulls the activity fields and removes every listener; a second call throws.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private SettingsActivity target;

  /**
   * Kept apart from the activity field so unbind can still reach the view to remove its listener
   * after that field is nulled.
   */
  private View viewBtnLoginWithPassword;

  private View viewBtnLoginWithMpin;

  private View viewBtnMainNotification;

  private View viewBtnGameNotification;

  private View viewBtnStarlineNotification;

  private View viewBtnJackpotNotification;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener is an anonymous class that captures the final target, so the activity stays
   * referenced until unbind removes the listeners.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method, for use in that error message.
    view = Utils.findRequiredView(source, R.id.btn_login_with_password, "field 'btnLoginWithPassword' and method 'onLoginWithPasswordClick'");
    target.btnLoginWithPassword = Utils.castView(view, R.id.btn_login_with_password, "field 'btnLoginWithPassword'", ImageView.class);
    viewBtnLoginWithPassword = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not flip
    // a setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_mpin, "field 'btnLoginWithMPin' and method 'onLoginWithMPinClick'");
    target.btnLoginWithMPin = Utils.castView(view, R.id.btn_login_with_mpin, "field 'btnLoginWithMPin'", ImageView.class);
    viewBtnLoginWithMpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithMPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_notification, "field 'btnMainNotification' and method 'onMainNotificationClick'");
    target.btnMainNotification = Utils.castView(view, R.id.btn_main_notification, "field 'btnMainNotification'", ImageView.class);
    viewBtnMainNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainNotificationClick();
      }
    });
    // The called method is onGameNotification, without a Click suffix, matching the activity's
    // declaration.
    view = Utils.findRequiredView(source, R.id.btn_game_notification, "field 'btnGameNotification' and method 'onGameNotification'");
    target.btnGameNotification = Utils.castView(view, R.id.btn_game_notification, "field 'btnGameNotification'", ImageView.class);
    viewBtnGameNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_notification, "field 'btnStarlineNotification' and method 'onStarlineNotificationClick'");
    target.btnStarlineNotification = Utils.castView(view, R.id.btn_starline_notification, "field 'btnStarlineNotification'", ImageView.class);
    viewBtnStarlineNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_notification, "field 'btnJackpotNotification' and method 'onJackpotNotificationClick'");
    target.btnJackpotNotification = Utils.castView(view, R.id.btn_jackpot_notification, "field 'btnJackpotNotification'", ImageView.class);
    viewBtnJackpotNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against a second unbind: the target is null once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure part way through still leaves the binder marked as
    // unbound.
    this.target = null;

    target.btnLoginWithPassword = null;
    target.btnLoginWithMPin = null;
    target.btnMainNotification = null;
    target.btnGameNotification = null;
    target.btnStarlineNotification = null;
    target.btnJackpotNotification = null;

    // Removing each listener drops its reference to the activity before the saved view is nulled.
    viewBtnLoginWithPassword.setOnClickListener(null);
    viewBtnLoginWithPassword = null;
    viewBtnLoginWithMpin.setOnClickListener(null);
    viewBtnLoginWithMpin = null;
    viewBtnMainNotification.setOnClickListener(null);
    viewBtnMainNotification = null;
    viewBtnGameNotification.setOnClickListener(null);
    viewBtnGameNotification = null;
    viewBtnStarlineNotification.setOnClickListener(null);
    viewBtnStarlineNotification = null;
    viewBtnJackpotNotification.setOnClickListener(null);
    viewBtnJackpotNotification = null;
  }
}
