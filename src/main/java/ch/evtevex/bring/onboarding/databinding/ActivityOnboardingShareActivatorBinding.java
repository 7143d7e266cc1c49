package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardingShareActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Only btnNext is kept. The image and both text views are accepted and dropped.
   */
  public ActivityOnboardingShareActivatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
