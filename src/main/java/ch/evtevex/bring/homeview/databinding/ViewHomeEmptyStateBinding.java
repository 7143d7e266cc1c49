/*
 * Binds the home empty-state layout, whose root is a ConstraintLayout. inflate builds the tree and
 * passes it to bind, which requires three children to be present before returning: an image, an
 * animation view and a linear layout. The binding exposes only the root, so callers reach the
 * children through it.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringLottieAnimationView;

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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only shapes layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_home_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each child is looked up in turn; the first null breaks out with id naming that view, and
    // only when all three resolve is the root cast and wrapped.
    missingId: {
      id = R.id.btnDummyAddItemUpload;
      ImageView btnDummyAddItemUpload = rootView.findViewById(id);
      if (btnDummyAddItemUpload == null) {
        break missingId;
      }
      id = R.id.lvEmptyView;
      BringLottieAnimationView lvEmptyView = rootView.findViewById(id);
      if (lvEmptyView == null) {
        break missingId;
      }
      id = R.id.llEmptyView;
      LinearLayout llEmptyView = rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }
      return new ViewHomeEmptyStateBinding((ConstraintLayout) rootView, btnDummyAddItemUpload, lvEmptyView, llEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
