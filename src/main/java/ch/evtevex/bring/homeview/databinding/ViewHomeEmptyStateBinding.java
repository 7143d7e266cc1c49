package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringLottieAnimationView;

/**
 * Binding for the home empty state. Only the root layout is kept as a field, so callers reach any
 * inner view through rootView.
 */
public final class ViewHomeEmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewHomeEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDummyAddItemUpload, @NonNull BringLottieAnimationView lvEmptyView,
      @NonNull LinearLayout llEmptyView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
