/*
 * Binds the create-list card layout. The root is a CardView, and bind finds btnCreateList and
 * tvCreateList by id beneath it and fails with a NullPointerException that names the first one
 * missing.
 */
package ch.evtevex.bring.listchooser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewListChooserCreateListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout btnCreateList;

  @NonNull
  public final AppCompatTextView tvCreateList;

  public ViewListChooserCreateListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout btnCreateList, @NonNull AppCompatTextView tvCreateList) {
    this.rootView = rootView;
    this.btnCreateList = btnCreateList;
    this.tvCreateList = tvCreateList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListChooserCreateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListChooserCreateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens afterwards so the inflated root
    // reaches bind, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_chooser_create_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListChooserCreateListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the failed view. With
    // btnCreateList missing, tvCreateList is never searched and btnCreateList is reported.
    int id;
    missingId: {
      id = R.id.btnCreateList;
      ConstraintLayout btnCreateList = rootView.findViewById(id);
      if (btnCreateList == null) {
        break missingId;
      }
      id = R.id.tvCreateList;
      AppCompatTextView tvCreateList = rootView.findViewById(id);
      if (tvCreateList == null) {
        break missingId;
      }
      // These casts assume a CardView root and views of the declared types; a mismatch throws
      // ClassCastException rather than the missing-id error.
      return new ViewListChooserCreateListBinding((CardView) rootView, btnCreateList, tvCreateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
