/*
 * Binds the navigate-back-to-top layout: a LinearLayout root with one image button. The
 * three-argument inflate checks the button itself instead of calling bind(), and the one-argument
 * inflate delegates to that overload. bind() performs the same check on a root inflated elsewhere.
 */
package ch.evtevex.bring.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.base.R;

public final class ViewBringNavigateBackToTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibNavigate;

  public ViewBringNavigateBackToTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibNavigate) {
    this.rootView = rootView;
    this.ibNavigate = ibNavigate;
  }

  @NonNull
  public static ViewBringNavigateBackToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches the view. Attaching follows only if requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.view_bring_navigate_back_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The button is checked after any attach, so a missing button throws while the root may
    // already be a child of parent.
    ImageButton ibNavigate = ViewBindings.findChildViewById(root, R.id.ibNavigate);
    if (ibNavigate == null) {
      String missingId = root.getResources().getResourceName(R.id.ibNavigate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewBringNavigateBackToTopBinding((LinearLayout) root, ibNavigate);
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringNavigateBackToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Performs the same button check for a root that was inflated elsewhere, reporting the missing
   * id through the labeled block.
   */
  @NonNull
  public static ViewBringNavigateBackToTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibNavigate;
      ImageButton ibNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ibNavigate == null) {
        break missingId;
      }

      return new ViewBringNavigateBackToTopBinding((LinearLayout) rootView, ibNavigate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
