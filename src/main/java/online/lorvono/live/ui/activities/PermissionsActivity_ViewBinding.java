/*
 * Wires the permissions screen's allow button to the activity's onAllowPermissionClick handler
 * through a debounced click listener. It keeps the button so unbind can detach that listener
 * later. Construction must come after the content view is set, since the lookup starts at the
 * window's decor view and fails if the id is absent.
 */
package online.lorvono.live.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds PermissionsActivity's allow button.
 */
public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  private View viewBtnAllowPermission;

  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_allow_permission, "method 'onAllowPermissionClick'");
    viewBtnAllowPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowPermissionClick();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;


    viewBtnAllowPermission.setOnClickListener(null);
    viewBtnAllowPermission = null;
  }
}
