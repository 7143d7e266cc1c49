package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one list row: the list name text and its theme image, both held inside a FrameLayout root.
 */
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
  public View getRoot() {
    // Returns the FrameLayout itself, which holds both child views.
    return rootView;
  }
}
