/*
 * Gives typed access to the specification edit layout, whose root is a BringEditText with a single
 * required child reference, etSpecificationText. The inflate overloads inflate
 * view_item_details_specification_edit without attaching it, optionally add it to the parent, and
 * pass the root to bind. bind finds the field by ID or throws a NullPointerException naming the
 * missing ID.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

public final class ViewItemDetailsSpecificationEditBinding implements ViewBinding {

    @NonNull
    public final BringEditText rootView;

    @NonNull
    public final BringEditText etSpecificationText;

    /**
     * The second parameter is the view found under R.id.etSpecificationText and is stored as
     * etSpecificationText.
     */
    public ViewItemDetailsSpecificationEditBinding(@NonNull BringEditText rootView, @NonNull BringEditText bringEditText) {
        this.rootView = rootView;
        this.etSpecificationText = bringEditText;
    }

    @Override
    @NonNull
    public BringEditText getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewItemDetailsSpecificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsSpecificationEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_details_specification_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsSpecificationEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSpecificationText;
      // findViewById also checks the root view itself, so if the root carries this ID, both fields
      // hold the same BringEditText.
      BringEditText bringEditText = rootView.findViewById(id);
      if (bringEditText == null) {
        break missingId;
      }
      // The root is cast without a check, so a layout with another root type fails here with a
      // ClassCastException.
      return new ViewItemDetailsSpecificationEditBinding((BringEditText) rootView, bringEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
