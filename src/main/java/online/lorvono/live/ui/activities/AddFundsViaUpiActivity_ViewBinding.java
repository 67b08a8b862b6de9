/*
 * Connects AddFundsViaUpiActivity to its layout: the constructor finds every view under one root,
 * stores the amount field, message texts, panels, QR image, UPI id, mobile number and version text
 * in the activity, and attaches click listeners forwarding to its handlers for adding funds, the
 * preset amounts, help, QR download and copying the UPI id. Each clickable view is also kept here
 * so that unbind, allowed once, can null the activity's fields and detach every listener.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds AddFundsViaUpiActivity's amount panel, QR panel, preset amounts and contact number.
 */
public class AddFundsViaUpiActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already cleared.
   */
  private AddFundsViaUpiActivity target;

  /**
   * This and the eleven view fields below exist only so unbind can remove their listeners; ten of
   * the twelve views have no field in the activity, so these are their only references.
   */
  private View viewBtnAddFunds;

  private View viewTvUserMobileNo;

  private View viewTenRs;

  private View viewHunderedRs;

  private View viewTwoHunderedRs;

  private View viewFiveHunderedRs;

  private View viewThousandRs;

  private View viewFiveThousandRs;

  private View viewTenThousandRs;

  private View viewTvHowToAddFunds;

  private View viewBtnDownloadUpiQr;

  private View viewBtnCopyUpiId;

  /**
   * Roots the lookups at the window's decor view, so setContentView has to run before this
   * constructor.
   */
  public AddFundsViaUpiActivity_ViewBinding(AddFundsViaUpiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFundsViaUpiActivity_ViewBinding(final AddFundsViaUpiActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout or the view is not of the
    // named class; the quoted string names the member in that message.
    target.etAddFunds = Utils.findRequiredViewAsType(source, R.id.et_add_funds, "field 'etAddFunds'", EditText.class);
    // One lookup serves both needs of the add button: findRequiredView gets it for the listener
    // and castView stores it, typed, in btnAddFunds.
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "field 'btnAddFunds' and method 'onAddFundsClick'");
    target.btnAddFunds = Utils.castView(view, R.id.btn_add_funds, "field 'btnAddFunds'", Button.class);
    viewBtnAddFunds = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // released, so a quick double tap runs onAddFundsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFundsClick();
      }
    });
    // These views are only stored, with no listener, so the activity alone sets their text, image
    // and visibility.
    target.tvMinAmountMessage = Utils.findRequiredViewAsType(source, R.id.tv_min_amount_message, "field 'tvMinAmountMessage'", TextView.class);
    target.tvAddFundFlagMessage = Utils.findRequiredViewAsType(source, R.id.tv_add_fund_flag_message, "field 'tvAddFundFlagMessage'", TextView.class);
    target.llAddFundsSuggestions = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions, "field 'llAddFundsSuggestions'", LinearLayout.class);
    // llAddFundsSuggestions_ is a separate view from llAddFundsSuggestions, bound to its own id;
    // the two must not be mixed up when editing either.
    target.llAddFundsSuggestions_ = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions_, "field 'llAddFundsSuggestions_'", LinearLayout.class);
    target.llAddFunds = Utils.findRequiredViewAsType(source, R.id.ll_add_funds, "field 'llAddFunds'", LinearLayout.class);
    target.llAddFundsQr = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_qr, "field 'llAddFundsQr'", LinearLayout.class);
    target.tvPaymentMessage = Utils.findRequiredViewAsType(source, R.id.tv_payment_message, "field 'tvPaymentMessage'", TextView.class);
    target.upiPayQrCode = Utils.findRequiredViewAsType(source, R.id.upi_pay_qr_code, "field 'upiPayQrCode'", ImageView.class);
    target.tvUpiId = Utils.findRequiredViewAsType(source, R.id.tv_upi_id, "field 'tvUpiId'", TextView.class);
    // The mobile number text is both a stored field and a click target that calls
    // onUserMobileNoClick.
    view = Utils.findRequiredView(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo' and method 'onUserMobileNoClick'");
    target.tvUserMobileNo = Utils.castView(view, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    viewTvUserMobileNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserMobileNoClick();
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // Each of the seven preset views from here down is tied to its handler by id alone, so the
    // pairings ten_rs to onFiveHundredClick, hundered_rs to onOneThousandClick, and so on through
    // ten_thousand_rs to onOneLacClicked, decide which handler a tap reaches; changing a preset
    // means checking both the layout id and the handler named here.
    view = Utils.findRequiredView(source, R.id.ten_rs, "method 'onFiveHundredClick'");
    viewTenRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveHundredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hundered_rs, "method 'onOneThousandClick'");
    viewHunderedRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_hundered_rs, "method 'onTwoThousandClick'");
    viewTwoHunderedRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_hundered_rs, "method 'onFiveThousandClick'");
    viewFiveHunderedRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.thousand_rs, "method 'onTenThousandClick'");
    viewThousandRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTenThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_thousand_rs, "method 'onFiftyThousandClick'");
    viewFiveThousandRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiftyThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ten_thousand_rs, "method 'onOneLacClicked'");
    viewTenThousandRs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneLacClicked();
      }
    });
    // The last three views only trigger handlers, for the help text, the QR download and copying
    // the UPI id, and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_how_to_add_funds, "method 'onHowToAddFundsClick'");
    viewTvHowToAddFunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToAddFundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_upi_qr, "method 'downloadUpiQRCode'");
    viewBtnDownloadUpiQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadUpiQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_upi_id, "method 'copyUpiId'");
    viewBtnCopyUpiId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyUpiId();
      }
    });
  }

  /**
   * unbind may run once; after it every bound field of the activity is null, so code running later
   * must not touch them.
   */
  @Override
  public void unbind() {
    AddFundsViaUpiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views that belong to a torn-down layout.
    target.etAddFunds = null;
    target.btnAddFunds = null;
    target.tvMinAmountMessage = null;
    target.tvAddFundFlagMessage = null;
    target.llAddFundsSuggestions = null;
    target.llAddFundsSuggestions_ = null;
    target.llAddFunds = null;
    target.llAddFundsQr = null;
    target.tvPaymentMessage = null;
    target.upiPayQrCode = null;
    target.tvUpiId = null;
    target.tvUserMobileNo = null;
    target.tvAppVersion = null;

    // Detaching each listener releases the anonymous objects that capture target, and nulling the
    // stored view lets it be collected.
    viewBtnAddFunds.setOnClickListener(null);
    viewBtnAddFunds = null;
    viewTvUserMobileNo.setOnClickListener(null);
    viewTvUserMobileNo = null;
    viewTenRs.setOnClickListener(null);
    viewTenRs = null;
    viewHunderedRs.setOnClickListener(null);
    viewHunderedRs = null;
    viewTwoHunderedRs.setOnClickListener(null);
    viewTwoHunderedRs = null;
    viewFiveHunderedRs.setOnClickListener(null);
    viewFiveHunderedRs = null;
    viewThousandRs.setOnClickListener(null);
    viewThousandRs = null;
    viewFiveThousandRs.setOnClickListener(null);
    viewFiveThousandRs = null;
    viewTenThousandRs.setOnClickListener(null);
    viewTenThousandRs = null;
    viewTvHowToAddFunds.setOnClickListener(null);
    viewTvHowToAddFunds = null;
    viewBtnDownloadUpiQr.setOnClickListener(null);
    viewBtnDownloadUpiQr = null;
    viewBtnCopyUpiId.setOnClickListener(null);
    viewBtnCopyUpiId = null;
  }
}
