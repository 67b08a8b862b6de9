/*
 * Wires AddBankDetailsActivity to its layout: the constructor looks up each view under one root,
 * stores the four text fields and the add button in the activity, and attaches click listeners
 * that call its add and cancel handlers. unbind may run once; it clears those fields and detaches
 * both listeners.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds AddBankDetailsActivity's four fields and its add and cancel buttons.
 */
public class AddBankDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddBankDetailsActivity target;

  private View viewBtnAddBank;

  /**
   * The cancel button has no field in the activity, so this is the only reference unbind can use
   * to remove its listener.
   */
  private View viewBtnCancel;

  /**
   * Roots the lookups at the window's decor view, so the activity's content view must be set
   * before this runs or every lookup fails.
   */
  public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another class; the
    // quoted text names the member in that error.
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etIfscCode = Utils.findRequiredViewAsType(source, R.id.et_ifsc_code, "field 'etIfscCode'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etAccountHolderName = Utils.findRequiredViewAsType(source, R.id.et_account_holder_name, "field 'etAccountHolderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank' and method 'onAddBankClick'");
    target.btnAddBank = Utils.castView(view, R.id.btn_add_bank, "field 'btnAddBank'", Button.class);
    viewBtnAddBank = view;
    // The debouncing listener ignores a click arriving before the previous one has been released,
    // so a fast double tap does not run onAddBankClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountNo = null;
    target.etIfscCode = null;
    target.etBankName = null;
    target.etAccountHolderName = null;
    target.btnAddBank = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer keep it reachable.
    viewBtnAddBank.setOnClickListener(null);
    viewBtnAddBank = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
