/*
 * Looks up the games RecyclerView in the activity's decor view and stores it in
 * DashboardActivity.rvMatkaGames, then clears it again on unbind.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds DashboardActivity's list of games.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no such view or if it is not a RecyclerView.
    target.rvMatkaGames = Utils.findRequiredViewAsType(source, R.id.rv_matka_games, "field 'rvMatkaGames'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMatkaGames = null;
  }
}
