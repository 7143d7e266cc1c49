/*
 * Holds direct references to the root and eleven child views of the fragment_specials_landing
 * layout, so callers avoid repeated lookups. The usual path is inflate, which inflates the layout
 * detached, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * every required id in a fixed order. It either returns a binding whose fields are all non-null or
 * throws NullPointerException naming the first id it could not find.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSpecialsLandingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SwipeRefreshLayout bringSwipeRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout ctSpecials;

  @NonNull
  public final FragmentContainerView fgItemDetails;

  @NonNull
  public final ImageView ivSpecialsHeaderImage;

  @NonNull
  public final LinearLayout llLayoutContent;

  @NonNull
  public final RecyclerView rvSpecialsView;

  @NonNull
  public final FrameLayout scrimLayer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSpecialsSubtitle;

  @NonNull
  public final TextView tvSpecialsTitle;

  /**
   * Stores the references as given, with no checks; only bind guarantees they are present.
   */
  public FragmentSpecialsLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SwipeRefreshLayout bringSwipeRefreshLayout,
      @NonNull CollapsingToolbarLayout ctSpecials, @NonNull FragmentContainerView fgItemDetails,
      @NonNull ImageView ivSpecialsHeaderImage, @NonNull LinearLayout llLayoutContent,
      @NonNull RecyclerView rvSpecialsView, @NonNull FrameLayout scrimLayer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvSpecialsSubtitle,
      @NonNull TextView tvSpecialsTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bringSwipeRefreshLayout = bringSwipeRefreshLayout;
    this.ctSpecials = ctSpecials;
    this.fgItemDetails = fgItemDetails;
    this.ivSpecialsHeaderImage = ivSpecialsHeaderImage;
    this.llLayoutContent = llLayoutContent;
    this.rvSpecialsView = rvSpecialsView;
    this.scrimLayer = scrimLayer;
    this.toolbar = toolbar;
    this.tvSpecialsSubtitle = tvSpecialsSubtitle;
    this.tvSpecialsTitle = tvSpecialsTitle;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialsLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here while never attaching lets the inflater give the root layout params
    // suited to the parent; the root is then added below at most once.
    View root = inflater.inflate(R.layout.fragment_specials_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialsLandingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after the block the code knows which view was
    // absent.
    int id;
    // Each null lookup breaks out of this block at once, skipping the later lookups; reaching the
    // return means all eleven views were found.
    missingId: {
      // findViewById searches the root and everything below it and returns the first match, so
      // with duplicate ids the view returned depends on traversal order.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.bringSwipeRefreshLayout;
      SwipeRefreshLayout bringSwipeRefreshLayout = rootView.findViewById(id);
      if (bringSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.ctSpecials;
      CollapsingToolbarLayout ctSpecials = rootView.findViewById(id);
      if (ctSpecials == null) {
        break missingId;
      }
      id = R.id.fgItemDetails;
      FragmentContainerView fgItemDetails = rootView.findViewById(id);
      if (fgItemDetails == null) {
        break missingId;
      }
      id = R.id.ivSpecialsHeaderImage;
      ImageView ivSpecialsHeaderImage = rootView.findViewById(id);
      if (ivSpecialsHeaderImage == null) {
        break missingId;
      }
      id = R.id.llLayoutContent;
      LinearLayout llLayoutContent = rootView.findViewById(id);
      if (llLayoutContent == null) {
        break missingId;
      }
      id = R.id.rvSpecialsView;
      RecyclerView rvSpecialsView = rootView.findViewById(id);
      if (rvSpecialsView == null) {
        break missingId;
      }
      id = R.id.scrimLayer;
      FrameLayout scrimLayer = rootView.findViewById(id);
      if (scrimLayer == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvSpecialsSubtitle;
      TextView tvSpecialsSubtitle = rootView.findViewById(id);
      if (tvSpecialsSubtitle == null) {
        break missingId;
      }
      id = R.id.tvSpecialsTitle;
      TextView tvSpecialsTitle = rootView.findViewById(id);
      if (tvSpecialsTitle == null) {
        break missingId;
      }
      // The root is cast only after every lookup succeeds; a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentSpecialsLandingBinding((CoordinatorLayout) rootView, appbar, bringSwipeRefreshLayout, ctSpecials, fgItemDetails, ivSpecialsHeaderImage, llLayoutContent, rvSpecialsView, scrimLayer, toolbar, tvSpecialsSubtitle, tvSpecialsTitle);
    }
    // Converts the numeric id to its full resource name, of the form package:id/entry, so a
    // missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
