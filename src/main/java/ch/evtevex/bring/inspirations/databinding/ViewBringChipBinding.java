package ch.evtevex.bring.inspirations.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is itself a TextView, held next to the separate tvChipFilter field of
 * the same type.
 */
public final class ViewBringChipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvChipFilter;

  public ViewBringChipBinding(@NonNull TextView rootView, @NonNull TextView tvChipFilter) {
    this.rootView = rootView;
    this.tvChipFilter = tvChipFilter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
