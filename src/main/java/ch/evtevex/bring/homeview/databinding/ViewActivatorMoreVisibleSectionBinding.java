package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ViewActivatorSectionBinding, except that the action view is a Button.
 */
public final class ViewActivatorMoreVisibleSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivator;

  /**
   * Button extends TextView, so code written against the other binding's TextView field also
   * accepts this one.
   */
  @NonNull
  public final Button tvActivatorButton;

  @NonNull
  public final TextView tvActivatorSubtitle;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewActivatorMoreVisibleSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivator, @NonNull Button tvActivatorButton,
      @NonNull TextView tvActivatorSubtitle, @NonNull TextView tvActivatorTitle) {
    this.rootView = rootView;
    this.ivActivator = ivActivator;
    this.tvActivatorButton = tvActivatorButton;
    this.tvActivatorSubtitle = tvActivatorSubtitle;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
