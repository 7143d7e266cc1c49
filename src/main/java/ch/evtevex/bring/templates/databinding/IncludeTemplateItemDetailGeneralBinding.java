package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

/**
 * Holds the general info section with three state containers: content, error and loading.
 */
public final class IncludeTemplateItemDetailGeneralBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout generalInformationContent;

  /**
   * These three views are separate; which one shows is decided by the caller, not by this class.
   */
  @NonNull
  public final LinearLayout generalInformationError;

  @NonNull
  public final ProgressBar generalInformationLoading;

  @NonNull
  public final BringProfilePictureView ivLastModifyingUserProfilePicture;

  @NonNull
  public final TextView tvLastAction;

  @NonNull
  public final TextView tvLastModificationDate;

  @NonNull
  public final TextView tvLastModifyingUserName;

  /**
   * The three TextViews share a type, so their argument order must follow last action,
   * modification date, then user name.
   */
  public IncludeTemplateItemDetailGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout generalInformationContent,
      @NonNull LinearLayout generalInformationError,
      @NonNull ProgressBar generalInformationLoading,
      @NonNull BringProfilePictureView ivLastModifyingUserProfilePicture,
      @NonNull TextView tvLastAction, @NonNull TextView tvLastModificationDate,
      @NonNull TextView tvLastModifyingUserName) {
    this.rootView = rootView;
    this.generalInformationContent = generalInformationContent;
    this.generalInformationError = generalInformationError;
    this.generalInformationLoading = generalInformationLoading;
    this.ivLastModifyingUserProfilePicture = ivLastModifyingUserProfilePicture;
    this.tvLastAction = tvLastAction;
    this.tvLastModificationDate = tvLastModificationDate;
    this.tvLastModifyingUserName = tvLastModifyingUserName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
