package ch.evtevex.bring.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Full-screen form of the loyalty card view. include has the same binding type that
 * DialogLoyaltyCardShowBinding holds, so code filling it can serve both screens.
 */
public final class FragmentLoyaltyCardShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewLoyaltyCardShowBinding include;

  @NonNull
  public final Toolbar toolbar;

  public FragmentLoyaltyCardShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoyaltyCardShowBinding include, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.include = include;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
