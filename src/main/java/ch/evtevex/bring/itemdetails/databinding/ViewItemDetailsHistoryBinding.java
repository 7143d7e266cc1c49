package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

/**
 * Holds the views that show who last changed an item and when. The picture field is a
 * BringProfilePictureView, not a plain ImageView.
 */
public final class ViewItemDetailsHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BringProfilePictureView ivLastModifyingUserProfilePicture;

  @NonNull
  public final TextView tvLastModificationDate;

  @NonNull
  public final TextView tvLastModifyingUserName;

  /**
   * tvLastModificationDate and tvLastModifyingUserName are both TextViews, and only their position
   * tells them apart. A swap compiles but shows the date and the name in each other's place.
   */
  public ViewItemDetailsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BringProfilePictureView ivLastModifyingUserProfilePicture,
      @NonNull TextView tvLastModificationDate, @NonNull TextView tvLastModifyingUserName) {
    this.rootView = rootView;
    this.ivLastModifyingUserProfilePicture = ivLastModifyingUserProfilePicture;
    this.tvLastModificationDate = tvLastModificationDate;
    this.tvLastModifyingUserName = tvLastModifyingUserName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
