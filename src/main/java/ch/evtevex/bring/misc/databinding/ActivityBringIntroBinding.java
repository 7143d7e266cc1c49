/*
 * Binds the views of the activity_bring_intro layout. It inflates the layout or accepts an already
 * inflated root, looks up each required child by ID and exposes them as final fields. Both inflate
 * methods go through bind, which fails fast on the first view it cannot find.
 */
package ch.evtevex.bring.misc.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.evtevex.bring.base.views.BringCircleIndicator;

public final class ActivityBringIntroBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot. bind casts the given view to ConstraintLayout, so
   * the root must be one.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_bring_intro, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringIntroBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so after a break it names the first missing view. The
    // checks run in order: btnIntro, ciIntro, clIntro, pbLoadingState, vpIntro.
    missingId: {
      id = R.id.btnIntro;
      Button btnIntro = rootView.findViewById(id);
      if (btnIntro == null) {
        break missingId;
      }
      id = R.id.ciIntro;
      BringCircleIndicator ciIntro = rootView.findViewById(id);
      if (ciIntro == null) {
        break missingId;
      }
      id = R.id.clIntro;
      ConstraintLayout clIntro = rootView.findViewById(id);
      if (clIntro == null) {
        break missingId;
      }
      id = R.id.pbLoadingState;
      ProgressBar pbLoadingState = rootView.findViewById(id);
      if (pbLoadingState == null) {
        break missingId;
      }
      id = R.id.vpIntro;
      ViewPager2 vpIntro = rootView.findViewById(id);
      if (vpIntro == null) {
        break missingId;
      }
      return new ActivityBringIntroBinding((ConstraintLayout) rootView, btnIntro, ciIntro, clIntro, pbLoadingState, vpIntro);
    }
    // For example, if only ciIntro is absent, id is R.id.ciIntro and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
