/*
 * Binds view_createlist_list_theme, a CardView root with a theme image, a ConstraintLayout Group
 * and an overlay view. The inflate overloads pass the root to bind(). bind() requires all three
 * ids, checked image, group, then overlay, and throws naming the first one absent.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ViewCreatelistListThemeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivTheme;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references;
   * it still needs an id so bind() can find it.
   */
  @NonNull
  public final Group listSelected;

  /**
   * Kept as a plain View, so any view class under this id satisfies bind().
   */
  @NonNull
  public final View overlay;

  public ViewCreatelistListThemeBinding(@NonNull CardView rootView, @NonNull ImageView ivTheme,
      @NonNull Group listSelected, @NonNull View overlay) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
    this.listSelected = listSelected;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreatelistListThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreatelistListThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the CardView root as the result; adding it to the parent happens
    // below only when asked.
    View root = inflater.inflate(R.layout.view_createlist_list_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreatelistListThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path can name the view that was absent.
    missingId: {
      id = R.id.ivTheme;
      ImageView ivTheme = rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }
      id = R.id.listSelected;
      Group listSelected = rootView.findViewById(id);
      if (listSelected == null) {
        break missingId;
      }
      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }
      // The root must be a CardView or this cast throws ClassCastException.
      return new ViewCreatelistListThemeBinding((CardView) rootView, ivTheme, listSelected, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
