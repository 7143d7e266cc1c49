/*
 * Binds a row layout that holds one ImageView under a LinearLayout root. Callers inflate it with
 * or without a parent, or pass an existing view to bind, and receive the image view as
 * ivTemplateImage. A missing view surfaces as a NullPointerException naming the id's resource.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringTemplateSelectImageRowStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTemplateImage;

  public ViewBringTemplateSelectImageRowStockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTemplateImage) {
    this.rootView = rootView;
    this.ivTemplateImage = ivTemplateImage;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringTemplateSelectImageRowStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the root takes parent's layout parameters but is added by
   * addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewBringTemplateSelectImageRowStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_template_select_image_row_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringTemplateSelectImageRowStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTemplateImage;
      ImageView ivTemplateImage = rootView.findViewById(id);
      if (ivTemplateImage == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; bind on a view of any other type throws
      // ClassCastException.
      return new ViewBringTemplateSelectImageRowStockBinding((LinearLayout) rootView, ivTemplateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
