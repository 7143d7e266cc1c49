package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the variant B invitation screen. Only the root, email field, three share buttons and skip
 * include are kept as fields; the other views passed to the constructor are not stored, so reach
 * them through the root.
 */
public final class ActivitySendInvitationVariantbBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText btnSendEmail;

  @NonNull
  public final TextView btnShareOption1;

  @NonNull
  public final TextView btnShareOption2;

  @NonNull
  public final TextView btnShareOthers;

  @NonNull
  public final IncludeInvitationSkipButtonBinding skip;

  /**
   * Argument order follows the layout's view IDs alphabetically, not screen position; callers must
   * pass views in this exact order.
   */
  public ActivitySendInvitationVariantbBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Barrier brSocialButtons,
      @NonNull TextInputEditText btnSendEmail, @NonNull TextView btnShareOption1,
      @NonNull TextView btnShareOption2, @NonNull TextView btnShareOthers,
      @NonNull ImageView ivHeader, @NonNull IncludeInvitationSkipButtonBinding skip,
      @NonNull TextInputLayout tlSendEmail, @NonNull TextView tvEmailText,
      @NonNull TextView tvLinkText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.btnShareOption1 = btnShareOption1;
    this.btnShareOption2 = btnShareOption2;
    this.btnShareOthers = btnShareOthers;
    this.skip = skip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
