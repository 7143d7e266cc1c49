/*
 * Binds a fragment layout whose CoordinatorLayout root holds an included app bar and a
 * RecyclerView. The inflate overloads inflate the layout and pass it to bind. bind finds the
 * include by id, wraps it in the included layout's own binding, then finds the list. It throws a
 * NullPointerException naming the first required id it cannot find.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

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

public final class FragmentOffersBrowseViewBinding implements ViewBinding {
  /**
   * bind casts the given root to CoordinatorLayout, so the layout's root element must be one.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A binding for the included app bar, built from the view found under R.id.appBarLayout rather
   * than a single view reference.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appBarLayout;

  @NonNull
  public final RecyclerView rvOffersBrowseView;

  /**
   * Assigns the parts as given with no checks. bind is the path that ensures they came from the
   * same tree.
   */
  public FragmentOffersBrowseViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appBarLayout,
      @NonNull RecyclerView rvOffersBrowseView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvOffersBrowseView = rvOffersBrowseView;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBrowseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBrowseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offers_browse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBrowseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up as a plain View because its own binding, not this class, deals
      // with its type and children.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, and nothing here catches what it throws. So a
      // failure inside the included app bar leaves this method before rvOffersBrowseView is even
      // checked.
      IncludeBringDefaultAppbarlayoutBinding binding_appBarLayout = IncludeBringDefaultAppbarlayoutBinding.bind(appBarLayout);
      id = R.id.rvOffersBrowseView;
      RecyclerView rvOffersBrowseView = rootView.findViewById(id);
      if (rvOffersBrowseView == null) {
        break missingId;
      }
      return new FragmentOffersBrowseViewBinding((CoordinatorLayout) rootView, binding_appBarLayout, rvOffersBrowseView);
    }
    // id still holds whichever of the two top-level lookups failed, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
