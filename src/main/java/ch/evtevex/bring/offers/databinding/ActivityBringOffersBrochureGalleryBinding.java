/*
 * Binds the brochure gallery screen: inflate builds the layout and passes its root to bind, which
 * looks up seven child views by id and keeps them with the root. The seven are the share button,
 * an inner viewer container, the favourite icon, the hotspot image pager, the loading indicator,
 * the thumbnail list and the toolbar. The checks run in a fixed order, so when several views are
 * absent only the first in that order is reported.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.HotspotImageViewPager;

/**
 * Every field is final and non-null once bind returns, so callers can use any of them without
 * their own checks.
 */
public final class ActivityBringOffersBrochureGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSharePage;

  @NonNull
  public final ConstraintLayout clBrochureViewer;

  @NonNull
  public final ImageView ivBrochureFavourite;

  @NonNull
  public final HotspotImageViewPager pagerBrochure;

  @NonNull
  public final ProgressBar progressLoadingBrochure;

  @NonNull
  public final RecyclerView rvThumbnails;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Performs no lookups or checks; bind is the method here that verifies each view exists before
   * calling it.
   */
  public ActivityBringOffersBrochureGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSharePage, @NonNull ConstraintLayout clBrochureViewer,
      @NonNull ImageView ivBrochureFavourite, @NonNull HotspotImageViewPager pagerBrochure,
      @NonNull ProgressBar progressLoadingBrochure, @NonNull RecyclerView rvThumbnails,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSharePage = btnSharePage;
    this.clBrochureViewer = clBrochureViewer;
    this.ivBrochureFavourite = ivBrochureFavourite;
    this.pagerBrochure = pagerBrochure;
    this.progressLoadingBrochure = progressLoadingBrochure;
    this.rvThumbnails = rvThumbnails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringOffersBrochureGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringOffersBrochureGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. The parent only shapes its layout params, and
    // the separate addView runs only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bring_offers_brochure_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringOffersBrochureGalleryBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and names
    // the missing view in the exception.
    int id;
    missingId: {
      id = R.id.btnSharePage;
      TextView btnSharePage = rootView.findViewById(id);
      if (btnSharePage == null) {
        break missingId;
      }
      id = R.id.clBrochureViewer;
      ConstraintLayout clBrochureViewer = rootView.findViewById(id);
      if (clBrochureViewer == null) {
        break missingId;
      }
      id = R.id.ivBrochureFavourite;
      ImageView ivBrochureFavourite = rootView.findViewById(id);
      if (ivBrochureFavourite == null) {
        break missingId;
      }
      // The assignment casts to HotspotImageViewPager, so the view at this id must be of that
      // class, or the lookup fails with a ClassCastException.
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
      // The root is cast to ConstraintLayout, so bind only accepts a root of that type;
      // clBrochureViewer is a separate reference found by its own id.
      return new ActivityBringOffersBrochureGalleryBinding((ConstraintLayout) rootView, btnSharePage, clBrochureViewer, ivBrochureFavourite, pagerBrochure, progressLoadingBrochure, rvThumbnails, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
