/*
 * Binds the title-with-navigation layout: a ConstraintLayout root holding a navigate button and a
 * title, both TextViews. inflate builds the layout and passes its root to bind. bind looks up
 * btnNavigate, then tvTitle, and builds the holder only when both exist.
 */
package ch.evtevex.bring.search.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewSearchTitleWithNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNavigate;

  @NonNull
  public final TextView tvTitle;

  public ViewSearchTitleWithNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNavigate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNavigate = btnNavigate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTitleWithNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTitleWithNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false in the inflater call, so the root is added to parent only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_search_title_with_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTitleWithNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnNavigate is looked up first, so if both views are absent the error names btnNavigate,
      // not tvTitle.
      id = R.id.btnNavigate;
      TextView btnNavigate = rootView.findViewById(id);
      if (btnNavigate == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewSearchTitleWithNavigationBinding((ConstraintLayout) rootView, btnNavigate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
