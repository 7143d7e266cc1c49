package ch.evtevex.bring.offers.databinding;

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
 * Binds the gallery layout; getRoot returns the outer ConstraintLayout, not the inner
 * clBrochureViewer, and btnSharePage is a TextView rather than a Button.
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

  /**
   * Typed as the custom HotspotImageViewPager, so the layout must inflate that class here.
   */
  @NonNull
  public final HotspotImageViewPager pagerBrochure;

  @NonNull
  public final ProgressBar progressLoadingBrochure;

  @NonNull
  public final RecyclerView rvThumbnails;

  @NonNull
  public final Toolbar toolbar;

  /**
   * rootView and clBrochureViewer share the ConstraintLayout type, so swapping those arguments
   * still compiles yet makes getRoot return the inner layout.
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
  public View getRoot() {
    return rootView;
  }

}
