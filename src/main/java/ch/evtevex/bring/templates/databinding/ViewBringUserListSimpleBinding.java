/*
 * Gives typed access to the view_bring_user_list_simple layout: a FrameLayout root holding a list
 * name TextView and a theme ImageView. inflate inflates the layout and hands the root to bind,
 * which looks up both children and returns them together or throws for the first one not found.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringUserListSimpleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bringListName;

  @NonNull
  public final ImageView themeImage;

  public ViewBringUserListSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bringListName, @NonNull ImageView themeImage) {
    this.rootView = rootView;
    this.bringListName = bringListName;
    this.themeImage = themeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringUserListSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringUserListSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; with attachToParent
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bring_user_list_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringUserListSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, bringListName then themeImage; if both are missing the exception
    // names bringListName because the first break wins.
    missingId: {
      id = R.id.bringListName;
      TextView bringListName = rootView.findViewById(id);
      if (bringListName == null) {
        break missingId;
      }
      id = R.id.themeImage;
      ImageView themeImage = rootView.findViewById(id);
      if (themeImage == null) {
        break missingId;
      }
      // The cast requires the root itself to be a FrameLayout.
      return new ViewBringUserListSimpleBinding((FrameLayout) rootView, bringListName, themeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
