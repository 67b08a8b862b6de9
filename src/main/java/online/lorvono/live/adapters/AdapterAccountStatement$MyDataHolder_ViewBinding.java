/*
 * Connects the five text views of an account statement row to its holder's fields and disconnects
 * them again; the holder's ButterKnife.bind call creates it.
 */
package online.lorvono.live.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AdapterAccountStatement$MyDataHolder_ViewBinding implements Unbinder {
  private AdapterAccountStatement.MyDataHolder target;

  @UiThread
  public AdapterAccountStatement$MyDataHolder_ViewBinding(AdapterAccountStatement.MyDataHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row layout with the given type; otherwise it
    // throws, naming the field in the message.
    target.tvReferenceId = Utils.findRequiredViewAsType(source, R.id.tv_reference_id, "field 'tvReferenceId'", TextView.class);
    target.tvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount, "field 'tvTransactionAmount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAccountStatement.MyDataHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferenceId = null;
    target.tvTransactionAmount = null;
    target.tvDescription = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
