/*
 * Binds the item details add-image layout, a FrameLayout root with a text button and a progress
 * bar. The inflate overloads create the layout and delegate to bind, which requires both children
 * and stores the root and progress bar on the binding.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewItemDetailsAddImageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar pbImage;

  public ViewItemDetailsAddImageBinding(FrameLayout rootView,
      TextView btnAddImage, ProgressBar pbImage) {
    this.rootView = rootView;
    this.pbImage = pbImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailsAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_details_add_image, parent, false);
    // The inflater was told not to attach, so the view is added here exactly once; a null parent
    // with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsAddImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, button then progress bar, and the first null breaks out with id naming
    // that view for the exception.
    missingId: {
      id = R.id.btnAddImage;
      TextView btnAddImage = rootView.findViewById(id);
      if (btnAddImage == null) {
        break missingId;
      }
      id = R.id.pbImage;
      ProgressBar pbImage = rootView.findViewById(id);
      if (pbImage == null) {
        break missingId;
      }
      return new ViewItemDetailsAddImageBinding((FrameLayout) rootView, btnAddImage, pbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
