/*
 * Binds the coach mark fragment layout: a FrameLayout root holding a single BringCoachMarkView.
 * inflate() creates the tree and hands it to bind(), which checks that the coach mark view is
 * present before building the binding.
 */
package ch.evtevex.bring.base.databinding;

import ch.evtevex.bring.base.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.coach.BringCoachMarkView;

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

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBringCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBringCoachMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the parent's layout parameters still apply. The view is
    // added to the parent only when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bring_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBringCoachMarkBinding bind(@NonNull View rootView) {
    int id;
    // If no view is found under the coach mark id, control leaves the block and the exception
    // names that id.
    missingId: {
      id = R.id.coachMarkView;
      BringCoachMarkView coachMarkView = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding fits only a layout whose top view is one.
      return new FragmentBringCoachMarkBinding((FrameLayout) rootView, coachMarkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
