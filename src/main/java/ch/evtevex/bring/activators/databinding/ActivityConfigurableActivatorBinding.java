package ch.evtevex.bring.activators.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.FitWidthAtBottomImageView;

public final class ActivityConfigurableActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clConfigurableMessage;

  @NonNull
  public final FrameLayout flConfigurableContainer;

  /**
   * Uses the project's own image view type, not a plain ImageView.
   */
  @NonNull
  public final FitWidthAtBottomImageView ivBackgroundImage;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * rootView and clConfigurableMessage share a type, so swapping these arguments would still
   * compile.
   */
  public ActivityConfigurableActivatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfigurableMessage,
      @NonNull FrameLayout flConfigurableContainer,
      @NonNull FitWidthAtBottomImageView ivBackgroundImage) {
    this.rootView = rootView;
    this.clConfigurableMessage = clConfigurableMessage;
    this.flConfigurableContainer = flConfigurableContainer;
    this.ivBackgroundImage = ivBackgroundImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
