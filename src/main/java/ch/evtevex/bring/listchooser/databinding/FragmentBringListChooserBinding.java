/*
 * Binds the list chooser fragment layout. inflate creates the view tree, and bind looks up the
 * included app bar and the recycler view by id and wraps them together with the root in one
 * object. The app bar view is handed to IncludeBringDefaultAppbarlayoutBinding.bind, so it is
 * bound in turn before this binding is built.
 */
package ch.evtevex.bring.listchooser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class FragmentBringListChooserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvAvailableBringLists;

  public FragmentBringListChooserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull RecyclerView rvAvailableBringLists) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvAvailableBringLists = rvAvailableBringLists;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBringListChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBringListChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout parameters; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bring_list_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBringListChooserBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it names
    // the view that was not found. Lookups run appbar first, then rvAvailableBringLists, and the
    // first missing one is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.rvAvailableBringLists;
      RecyclerView rvAvailableBringLists = rootView.findViewById(id);
      if (rvAvailableBringLists == null) {
        break missingId;
      }
      return new FragmentBringListChooserBinding((CoordinatorLayout) rootView, binding_appbar, rvAvailableBringLists);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in id/appbar
    // for example, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
