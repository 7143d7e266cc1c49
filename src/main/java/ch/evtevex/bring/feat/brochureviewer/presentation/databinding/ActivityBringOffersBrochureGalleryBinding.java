package ch.evtevex.bring.feat.brochureviewer.presentation.databinding;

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

/**
 * Holds direct references to the brochure gallery screen's views, so callers need no repeated
 * lookups. Every field is final and is set once by the constructor.
 */
public final class ActivityBringOffersBrochureGalleryBinding implements ViewBinding {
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
   * Each argument is stored as given. Nothing here checks for null, so the non-null annotations
   * are the only guard.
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

  /**
   * Returns rootView, the same object passed to the constructor, as ViewBinding requires.
   * clBrochureViewer is a separate field and is not what this returns.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
