package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Activator row views: an icon, a title, a subtitle and an action text, all marked non-null.
 */
public final class ViewActivatorSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivator;

  /**
   * This is a TextView, where the more-visible variant uses a Button, so only TextView members are
   * available.
   */
  @NonNull
  public final TextView tvActivatorButton;

  @NonNull
  public final TextView tvActivatorSubtitle;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewActivatorSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivator, @NonNull TextView tvActivatorButton,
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
