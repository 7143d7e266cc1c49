package ch.evtevex.bring.misc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.evtevex.bring.base.views.BringCircleIndicator;

/**
 * Holds the views of the intro screen. All fields are final and marked non-null, so each view is
 * supplied once at construction and needs no null check afterwards.
 */
public final class ActivityBringIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnIntro;

  @NonNull
  public final BringCircleIndicator ciIntro;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final ProgressBar pbLoadingState;

  @NonNull
  public final ViewPager2 vpIntro;

  public ActivityBringIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnIntro,
      @NonNull BringCircleIndicator ciIntro, @NonNull ConstraintLayout clIntro,
      @NonNull ProgressBar pbLoadingState, @NonNull ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.btnIntro = btnIntro;
    this.ciIntro = ciIntro;
    this.clIntro = clIntro;
    this.pbLoadingState = pbLoadingState;
    this.vpIntro = vpIntro;
  }

  /**
   * Returns rootView, the outer layout, not clIntro, although both are ConstraintLayout fields.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
