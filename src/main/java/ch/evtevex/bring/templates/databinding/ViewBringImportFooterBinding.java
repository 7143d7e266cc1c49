/*
 * Binds the view_bring_import_footer layout: a ConstraintLayout root with one button,
 * btnAddItemsToList. inflate creates the layout and hands its root to bind, which returns the
 * holder or throws an exception naming the id if the button is absent.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBringImportFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddItemsToList;

  public ViewBringImportFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddItemsToList) {
    this.rootView = rootView;
    this.btnAddItemsToList = btnAddItemsToList;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringImportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringImportFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root that bind casts, not the parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_bring_import_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringImportFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddItemsToList;
      Button btnAddItemsToList = rootView.findViewById(id);
      if (btnAddItemsToList == null) {
        break missingId;
      }
      // Throws a ClassCastException if the root passed in is not a ConstraintLayout.
      return new ViewBringImportFooterBinding((ConstraintLayout) rootView, btnAddItemsToList);
    }
    // Only reached on the break, so id is R.id.btnAddItemsToList and the message gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
