/*
 * Binds the activity_bring_template_select_item layout: a CoordinatorLayout root with a
 * RecyclerView, a search field of the app's BringEditText class and a toolbar. inflate creates the
 * layout and hands its root to bind. bind resolves the three ids in that order and returns the
 * holder, or throws an exception naming the first missing one.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringTemplateSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringTemplateSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root for bind's cast, not the parent, while a non-null
    // parent still sets its layout params. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bring_template_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringTemplateSelectItemBinding bind(@NonNull View rootView) {
    // For example, if selectItemSearch is absent, the list lookup succeeds, id is
    // R.id.selectItemSearch at the break, and toolbar is never searched.
    int id;
    missingId: {
      id = R.id.selectItemRecyclerView;
      RecyclerView selectItemRecyclerView = rootView.findViewById(id);
      if (selectItemRecyclerView == null) {
        break missingId;
      }
      id = R.id.selectItemSearch;
      // The target type is inferred from the variable, so a view of another class under this id
      // throws a ClassCastException here rather than yielding null.
      BringEditText selectItemSearch = rootView.findViewById(id);
      if (selectItemSearch == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Throws a ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityBringTemplateSelectItemBinding((CoordinatorLayout) rootView, selectItemRecyclerView, selectItemSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
