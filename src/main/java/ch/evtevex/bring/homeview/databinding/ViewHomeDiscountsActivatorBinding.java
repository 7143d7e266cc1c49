package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root ConstraintLayout and both text views as given; getRoot always returns that same
 * root instance, never a copy.
 */
public final class ViewHomeDiscountsActivatorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvActivatorTitle;

  public final TextView tvDiscountsCount;

  public ViewHomeDiscountsActivatorBinding(ConstraintLayout rootView,
      TextView tvActivatorTitle, TextView tvDiscountsCount) {
    this.rootView = rootView;
    this.tvActivatorTitle = tvActivatorTitle;
    this.tvDiscountsCount = tvDiscountsCount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
