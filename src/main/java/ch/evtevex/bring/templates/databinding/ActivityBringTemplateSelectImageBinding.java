/*
 * Binds the activity_bring_template_select_image layout: a CoordinatorLayout root with one
 * RecyclerView, rvSelectImage. inflate creates the layout and hands its root to bind. bind returns
 * the holder, or throws an exception naming the id if the list is absent.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringTemplateSelectImageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvSelectImage;

  public ActivityBringTemplateSelectImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvSelectImage) {
    this.rootView = rootView;
    this.rvSelectImage = rvSelectImage;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringTemplateSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringTemplateSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root for bind instead of the parent. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bring_template_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringTemplateSelectImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSelectImage;
      RecyclerView rvSelectImage = rootView.findViewById(id);
      if (rvSelectImage == null) {
        break missingId;
      }
      // Throws a ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityBringTemplateSelectImageBinding((CoordinatorLayout) rootView, rvSelectImage);
    }
    // Only reached on the break, with id set to R.id.rvSelectImage; the message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
