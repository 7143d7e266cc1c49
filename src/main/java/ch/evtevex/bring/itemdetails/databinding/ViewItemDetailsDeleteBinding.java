/*
 * Binds view_item_details_delete, whose root is itself a Button. bind() requires a view with
 * R.id.btnDelete, and getRoot() exposes the root Button.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewItemDetailsDeleteBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public ViewItemDetailsDeleteBinding(@NonNull Button rootView, @NonNull Button btnDelete) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so root is the Button itself, which bind() then casts.
    View root = inflater.inflate(R.layout.view_item_details_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDelete;
      // findViewById also checks the view it is called on, so when the root Button itself carries
      // R.id.btnDelete, the lookup returns the root.
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }
      // A root that is not a Button throws ClassCastException at this cast.
      return new ViewItemDetailsDeleteBinding((Button) rootView, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
