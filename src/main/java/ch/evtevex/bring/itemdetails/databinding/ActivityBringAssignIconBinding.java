package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

/**
 * Holds the views of the assign-icon screen under a CoordinatorLayout root. All fields are final
 * and non-null, so callers can use them without null checks once the binding exists.
 */
public final class ActivityBringAssignIconBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBringItemIcon;

  @NonNull
  public final RecyclerView selectItemRecyclerView;

  @NonNull
  public final BringEditText selectItemSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBringItemName;

  /**
   * selectItemSearch must be a BringEditText, not a plain EditText, so the layout has to supply
   * that subclass.
   */
  public ActivityBringAssignIconBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBringItemIcon, @NonNull RecyclerView selectItemRecyclerView,
      @NonNull BringEditText selectItemSearch, @NonNull Toolbar toolbar,
      @NonNull TextView tvBringItemName) {
    this.rootView = rootView;
    this.ivBringItemIcon = ivBringItemIcon;
    this.selectItemRecyclerView = selectItemRecyclerView;
    this.selectItemSearch = selectItemSearch;
    this.toolbar = toolbar;
    this.tvBringItemName = tvBringItemName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
