package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Card item binding whose getRoot returns the MaterialCardView. flIcon is typed as
 * ConstraintLayout, and ivItemIcon and tvBringName are held separately.
 */
public final class ViewDiscountsMappingBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout flIcon;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvBringName;

  public ViewDiscountsMappingBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout flIcon, @NonNull ImageView ivItemIcon,
      @NonNull TextView tvBringName) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivItemIcon = ivItemIcon;
    this.tvBringName = tvBringName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
