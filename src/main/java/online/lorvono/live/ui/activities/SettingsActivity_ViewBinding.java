package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds SettingsActivity's six ImageViews and routes each click to its handler. unbind() undoes
 * both the fields and the listeners.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view7f0a00ba;

  private View view7f0a00b9;

  private View view7f0a00bb;

  private View view7f0a00aa;

  private View view7f0a00cd;

  private View view7f0a00b4;

  /**
   * Looks views up in the window's decor view, so it must run after setContentView, or the
   * required lookups throw.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login_with_password, "field 'btnLoginWithPassword' and method 'onLoginWithPasswordClick'");
    target.btnLoginWithPassword = Utils.castView(view, R.id.btn_login_with_password, "field 'btnLoginWithPassword'", ImageView.class);
    // The view is kept so that unbind can detach its listener later.
    view7f0a00ba = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. Only the first
    // click in a frame goes through, so a double tap cannot flip a toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_mpin, "field 'btnLoginWithMPin' and method 'onLoginWithMPinClick'");
    target.btnLoginWithMPin = Utils.castView(view, R.id.btn_login_with_mpin, "field 'btnLoginWithMPin'", ImageView.class);
    view7f0a00b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithMPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_notification, "field 'btnMainNotification' and method 'onMainNotificationClick'");
    target.btnMainNotification = Utils.castView(view, R.id.btn_main_notification, "field 'btnMainNotification'", ImageView.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_game_notification, "field 'btnGameNotification' and method 'onGameNotification'");
    target.btnGameNotification = Utils.castView(view, R.id.btn_game_notification, "field 'btnGameNotification'", ImageView.class);
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_notification, "field 'btnStarlineNotification' and method 'onStarlineNotificationClick'");
    target.btnStarlineNotification = Utils.castView(view, R.id.btn_starline_notification, "field 'btnStarlineNotification'", ImageView.class);
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_notification, "field 'btnJackpotNotification' and method 'onJackpotNotificationClick'");
    target.btnJackpotNotification = Utils.castView(view, R.id.btn_jackpot_notification, "field 'btnJackpotNotification'", ImageView.class);
    view7f0a00b4 = view;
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
    // target is cleared before anything else, so a second unbind() throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views. Handlers must not run after this point, because
    // they dereference these fields.
    target.btnLoginWithPassword = null;
    target.btnLoginWithMPin = null;
    target.btnMainNotification = null;
    target.btnGameNotification = null;
    target.btnStarlineNotification = null;
    target.btnJackpotNotification = null;

    // Removing the listeners stops the anonymous classes from holding the activity through target.
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00b4.setOnClickListener(null);
    view7f0a00b4 = null;
  }
}
