/*
 * Holds typed, non-null references to views of the brochure gallery layout, so callers can reach
 * them without their own lookups and casts. Both inflate overloads build the view tree and hand it
 * to bind, which is the only place that fills the fields. bind looks up the required children one
 * by one in a fixed order and builds the object only when all of them are present. The first
 * missing one is reported by its resource name in a NullPointerException, so a layout that loses
 * or renames an id fails as soon as it is bound.
 */
package ch.evtevex.bring.feat.brochureviewer.presentation.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotImageViewPager;

public final class ActivityBringOffersBrochureGalleryBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root element must be one or a ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSharePage;

  @NonNull
  public final ConstraintLayout clBrochureViewer;

  @NonNull
  public final ComposeView composeBanners;

  @NonNull
  public final ImageView ivBrochureFavourite;

  @NonNull
  public final ImageView ivToggleDisplayMode;

  @NonNull
  public final HotspotImageViewPager pagerBrochure;

  @NonNull
  public final ProgressBar progressLoadingBrochure;

  @NonNull
  public final RecyclerView rvThumbnails;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views without any checks. Only a binding built by bind is sure to hold views
   * from one inflated tree.
   */
  public ActivityBringOffersBrochureGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSharePage, @NonNull ConstraintLayout clBrochureViewer,
      @NonNull ComposeView composeBanners, @NonNull ImageView ivBrochureFavourite,
      @NonNull ImageView ivToggleDisplayMode, @NonNull HotspotImageViewPager pagerBrochure,
      @NonNull ProgressBar progressLoadingBrochure, @NonNull RecyclerView rvThumbnails,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSharePage = btnSharePage;
    this.clBrochureViewer = clBrochureViewer;
    this.composeBanners = composeBanners;
    this.ivBrochureFavourite = ivBrochureFavourite;
    this.ivToggleDisplayMode = ivToggleDisplayMode;
    this.pagerBrochure = pagerBrochure;
    this.progressLoadingBrochure = progressLoadingBrochure;
    this.rvThumbnails = rvThumbnails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringOffersBrochureGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringOffersBrochureGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it. attachToRoot stays
    // false, so the addView below is the only attachment, and parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bring_offers_brochure_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringOffersBrochureGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a check breaks out of this labeled block, id
    // still holds the missing view's id. findViewById searches rootView and its descendants,
    // including rootView itself.
    missingId: {
      id = R.id.btnSharePage;
      ImageView btnSharePage = rootView.findViewById(id);
      if (btnSharePage == null) {
        break missingId;
      }
      id = R.id.clBrochureViewer;
      ConstraintLayout clBrochureViewer = rootView.findViewById(id);
      if (clBrochureViewer == null) {
        break missingId;
      }
      id = R.id.composeBanners;
      ComposeView composeBanners = rootView.findViewById(id);
      if (composeBanners == null) {
        break missingId;
      }
      id = R.id.ivBrochureFavourite;
      ImageView ivBrochureFavourite = rootView.findViewById(id);
      if (ivBrochureFavourite == null) {
        break missingId;
      }
      id = R.id.ivToggleDisplayMode;
      ImageView ivToggleDisplayMode = rootView.findViewById(id);
      if (ivToggleDisplayMode == null) {
        break missingId;
      }
      id = R.id.pagerBrochure;
      HotspotImageViewPager pagerBrochure = rootView.findViewById(id);
      if (pagerBrochure == null) {
        break missingId;
      }
      id = R.id.progressLoadingBrochure;
      ProgressBar progressLoadingBrochure = rootView.findViewById(id);
      if (progressLoadingBrochure == null) {
        break missingId;
      }
      // The checks run in declaration order, so only the first missing id is reported. If both
      // rvThumbnails and toolbar were absent, the break here would come before the toolbar lookup
      // and the message would name rvThumbnails.
      id = R.id.rvThumbnails;
      RecyclerView rvThumbnails = rootView.findViewById(id);
      if (rvThumbnails == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all nine lookups found a view.
      return new ActivityBringOffersBrochureGalleryBinding((ConstraintLayout) rootView, btnSharePage, clBrochureViewer, composeBanners, ivBrochureFavourite, ivToggleDisplayMode, pagerBrochure, progressLoadingBrochure, rvThumbnails, toolbar);
    }
    // getResourceName turns the integer id into its full resource name in package:type/entry form,
    // so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
