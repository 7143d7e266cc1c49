package ch.evtevex.bring.templates.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

/**
 * Holds the item selection layout: a list, a BringEditText search field and a toolbar under a
 * CoordinatorLayout root.
 */
public final class ActivityBringTemplateSelectItemBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView selectItemRecyclerView;

  @NonNull
  public final BringEditText selectItemSearch;

  @NonNull
  public final Toolbar toolbar;

  public ActivityBringTemplateSelectItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView selectItemRecyclerView, @NonNull BringEditText selectItemSearch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.selectItemRecyclerView = selectItemRecyclerView;
    this.selectItemSearch = selectItemSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
