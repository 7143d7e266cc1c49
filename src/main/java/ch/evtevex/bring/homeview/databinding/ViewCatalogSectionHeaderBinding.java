/*
 * Binds view_catalog_section_header, a FrameLayout root with a single header image. It follows the
 * same inflate-then-bind path as the other bindings in this package, and bind() throws naming
 * ivHeader if the image is absent.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCatalogSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  public ViewCatalogSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatalogSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets layout params only when added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCatalogSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself, which is what bind() expects.
    View root = inflater.inflate(R.layout.view_catalog_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCatalogSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With only one child to find, reaching the error path always means ivHeader was not found.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewCatalogSectionHeaderBinding((FrameLayout) rootView, ivHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
