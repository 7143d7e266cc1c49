package ch.evtevex.bring.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.coach.BringCoachMarkView;

/**
 * View binding for the coach mark fragment: a FrameLayout root and a BringCoachMarkView.
 */
public final class FragmentBringCoachMarkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BringCoachMarkView coachMarkView;

  public FragmentBringCoachMarkBinding(@NonNull FrameLayout rootView,
      @NonNull BringCoachMarkView coachMarkView) {
    this.rootView = rootView;
    this.coachMarkView = coachMarkView;
  }

  /**
   * Returns the FrameLayout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
