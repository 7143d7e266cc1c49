package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one category chip: a FrameLayout root that holds the chip's TextView.
 */
public final class ViewDiscountCategoryChipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCategoryChip;

  public ViewDiscountCategoryChipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCategoryChip) {
    this.rootView = rootView;
    this.btnCategoryChip = btnCategoryChip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
