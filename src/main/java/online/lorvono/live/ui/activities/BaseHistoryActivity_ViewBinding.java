/*
 * Stores the history list and empty-text views in the activity when constructed and clears them in
 * unbind, which throws if called a second time; no click listeners are attached here.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds the history screens' list and empty text; ButterKnife finds this binding for each subclass.
 */
public class BaseHistoryActivity_ViewBinding implements Unbinder {
  private BaseHistoryActivity target;

  public BaseHistoryActivity_ViewBinding(BaseHistoryActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseHistoryActivity_ViewBinding(final BaseHistoryActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type, so the layout set in
    // BaseHistoryActivity.onCreate must contain both.
    target.rvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rvHistoryList'", RecyclerView.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryList = null;
    target.tvNoHistory = null;
  }
}
