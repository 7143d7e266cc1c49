package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePicturesStackView;

/**
 * Binding for one user list card in the list chooser. The CardView root and its twelve child views
 * are fixed at construction, and none may be null.
 */
public final class ViewListchooserUserListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView btnAddFriends;

  @NonNull
  public final ImageButton btnListSettings;

  @NonNull
  public final FrameLayout flCurrentListIndicatorBorder;

  @NonNull
  public final ImageView ivCurrentListIndicator;

  @NonNull
  public final ImageView ivNextBackground;

  @NonNull
  public final ImageView ivNextIc;

  @NonNull
  public final ImageView ivReorderHandle;

  @NonNull
  public final ImageView ivThemeImage;

  @NonNull
  public final BringProfilePicturesStackView members;

  /**
   * settingsOverlay is typed as a plain View, so only base View methods are available without a
   * cast.
   */
  @NonNull
  public final View settingsOverlay;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments follow field order. Six of them are ImageViews, so swapping two compiles but binds
   * the wrong view to a field.
   */
  public ViewListchooserUserListBinding(@NonNull CardView rootView,
      @NonNull ImageView btnAddFriends, @NonNull ImageButton btnListSettings,
      @NonNull FrameLayout flCurrentListIndicatorBorder, @NonNull ImageView ivCurrentListIndicator,
      @NonNull ImageView ivNextBackground, @NonNull ImageView ivNextIc,
      @NonNull ImageView ivReorderHandle, @NonNull ImageView ivThemeImage,
      @NonNull BringProfilePicturesStackView members, @NonNull View settingsOverlay,
      @NonNull TextView tvItemCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAddFriends = btnAddFriends;
    this.btnListSettings = btnListSettings;
    this.flCurrentListIndicatorBorder = flCurrentListIndicatorBorder;
    this.ivCurrentListIndicator = ivCurrentListIndicator;
    this.ivNextBackground = ivNextBackground;
    this.ivNextIc = ivNextIc;
    this.ivReorderHandle = ivReorderHandle;
    this.ivThemeImage = ivThemeImage;
    this.members = members;
    this.settingsOverlay = settingsOverlay;
    this.tvItemCount = tvItemCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
