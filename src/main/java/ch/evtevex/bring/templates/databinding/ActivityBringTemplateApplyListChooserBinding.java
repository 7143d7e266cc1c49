/*
 * Gives typed access to the views of the activity_bring_template_apply_list_chooser layout: a
 * CoordinatorLayout root, the included default app bar as its own binding, and the list
 * RecyclerView. Both inflate overloads end in bind, which resolves each required child by id and
 * either returns a filled instance or throws naming the first absent view.
 */
package ch.evtevex.bring.templates.databinding;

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

public final class ActivityBringTemplateApplyListChooserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Wraps the included app bar subtree; bind passes the found include root to
   * IncludeBringDefaultAppbarlayoutBinding.bind.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvAvailableBringLists;

  public ActivityBringTemplateApplyListChooserBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityBringTemplateApplyListChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringTemplateApplyListChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params without attaching;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bring_template_apply_list_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringTemplateApplyListChooserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, for
    // example rvAvailableBringLists when only the app bar is found.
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
      return new ActivityBringTemplateApplyListChooserBinding((CoordinatorLayout) rootView, binding_appbar, rvAvailableBringLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
