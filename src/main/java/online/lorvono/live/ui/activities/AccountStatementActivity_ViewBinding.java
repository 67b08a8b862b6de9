/*
 * Connects AccountStatementActivity's two annotated fields to their views. The constructor finds
 * each view by id and assigns it, and a missing view or a view of the wrong type throws. unbind
 * clears both fields, and a second call is refused.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

public class AccountStatementActivity_ViewBinding implements Unbinder {
    private AccountStatementActivity target;

    @UiThread
    public AccountStatementActivity_ViewBinding(AccountStatementActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountStatementActivity_ViewBinding(AccountStatementActivity target, View source) {
        this.target = target;

        target.rvAccountStatement = Utils.findRequiredViewAsType(source, R.id.rv_account_statement, "field 'rvAccountStatement'", RecyclerView.class);
        target.tvNoStatementFound = Utils.findRequiredViewAsType(source, R.id.tv_no_statement_found, "field 'tvNoStatementFound'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountStatementActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAccountStatement = null;
        target.tvNoStatementFound = null;
    }
}
