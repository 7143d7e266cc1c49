package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a ScrollView, not a CoordinatorLayout, so getRoot() hands back the scrolling
 * container itself.
 */
public final class ActivityBringSkipRegistrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button skipRegistrationBackButton;

  @NonNull
  public final AppCompatTextView skipRegistrationConfirm;

  /**
   * Only the back button and the confirm text are kept. The container and the feature, activator,
   * text and title views are dropped, and most share the AppCompatTextView type, so argument order
   * is easy to break.
   */
  public ActivityBringSkipRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull AppCompatTextView skipFeature1,
      @NonNull AppCompatTextView skipFeature2, @NonNull AppCompatTextView skipFeature3,
      @NonNull AppCompatTextView skipFeature4, @NonNull AppCompatTextView skipRegistrationActivator,
      @NonNull Button skipRegistrationBackButton, @NonNull AppCompatTextView skipRegistrationConfirm,
      @NonNull AppCompatTextView skipRegistrationText,
      @NonNull AppCompatTextView skipRegistrationTitle) {
    this.rootView = rootView;
    this.skipRegistrationBackButton = skipRegistrationBackButton;
    this.skipRegistrationConfirm = skipRegistrationConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
