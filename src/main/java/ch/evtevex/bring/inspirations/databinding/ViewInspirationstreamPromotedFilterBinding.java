package ch.evtevex.bring.inspirations.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for one promoted filter tile: a rounded image and its label under a ConstraintLayout
 * root, all non-null and set once.
 */
public final class ViewInspirationstreamPromotedFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivFilter;

  @NonNull
  public final TextView tvPromotedFilter;

  public ViewInspirationstreamPromotedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivFilter, @NonNull TextView tvPromotedFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvPromotedFilter = tvPromotedFilter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
