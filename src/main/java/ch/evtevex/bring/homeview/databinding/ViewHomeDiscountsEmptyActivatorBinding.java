package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root and the title text view; getRoot returns the ConstraintLayout passed to the
 * constructor.
 */
public final class ViewHomeDiscountsEmptyActivatorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvActivatorTitle;

  public ViewHomeDiscountsEmptyActivatorBinding(ConstraintLayout rootView,
      ImageView ivDiscountImage, TextView tvActivatorTitle) {
    this.rootView = rootView;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
