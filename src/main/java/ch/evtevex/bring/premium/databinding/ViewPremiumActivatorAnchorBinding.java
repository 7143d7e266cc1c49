package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the activator anchor. It has no bind method, so the caller supplies all three
 * child views.
 */
public final class ViewPremiumActivatorAnchorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivator;

  @NonNull
  public final TextView tvActivatorDescription;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewPremiumActivatorAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivator, @NonNull TextView tvActivatorDescription,
      @NonNull TextView tvActivatorTitle) {
    // The root is a ConstraintLayout, unlike the CardView root of the activator binding.
    this.rootView = rootView;
    this.ivActivator = ivActivator;
    this.tvActivatorDescription = tvActivatorDescription;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
