package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Built only through its constructor, so callers pass views they already found. btnPreviousYear is
 * an ImageView, not a Button.
 */
public final class ViewStatsPreviousYearButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPreviousYear;

  public ViewStatsPreviousYearButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPreviousYear) {
    this.rootView = rootView;
    this.btnPreviousYear = btnPreviousYear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
