package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePicturesStackView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of the collapsing home toolbar; the root is an AppBarLayout.
 */
public final class HomeViewToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * Same type as rootView; the constructor accepts the same view for both and never compares them.
   */
  @NonNull
  public final AppBarLayout alHome;

  @NonNull
  public final CollapsingToolbarLayout clHome;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final BringProfilePicturesStackView pvUsers;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Despite its prefix this is a FrameLayout, so TextView methods are not available on it.
   */
  @NonNull
  public final FrameLayout tvBackHomeList;

  @NonNull
  public final TextView tvExpandedTitle;

  public HomeViewToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout alHome,
      @NonNull CollapsingToolbarLayout clHome, @NonNull ImageView ivHeader,
      @NonNull BringProfilePicturesStackView pvUsers, @NonNull Toolbar toolbar,
      @NonNull FrameLayout tvBackHomeList, @NonNull TextView tvExpandedTitle) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.clHome = clHome;
    this.ivHeader = ivHeader;
    this.pvUsers = pvUsers;
    this.toolbar = toolbar;
    this.tvBackHomeList = tvBackHomeList;
    this.tvExpandedTitle = tvExpandedTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
