package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root and tvSmallChip are both TextViews. getRoot always returns rootView, never tvSmallChip.
 */
public final class ViewDiscountsChipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvSmallChip;

  public ViewDiscountsChipBinding(@NonNull TextView rootView, @NonNull TextView tvSmallChip) {
    this.rootView = rootView;
    this.tvSmallChip = tvSmallChip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
