/*
 * Binds view_flavour_chip, a ConstraintLayout holding a specification text, a packshot image and a
 * selection image. Callers get a binding from inflate(), or from bind() when the view already
 * exists, and read the children from the fields.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewFlavourChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cSpecification;

  @NonNull
  public final ImageView ivPackshot;

  @NonNull
  public final ImageView ivSelected;

  public ViewFlavourChipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cSpecification,
      @NonNull ImageView ivPackshot, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.cSpecification = cSpecification;
    this.ivPackshot = ivPackshot;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlavourChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlavourChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flavour_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlavourChipBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the three lookups jumps past the return. For instance, if ivSelected is
    // missing, id is R.id.ivSelected when the block ends.
    missingId: {
      id = R.id.cSpecification;
      TextView cSpecification = rootView.findViewById(id);
      if (cSpecification == null) {
        break missingId;
      }
      id = R.id.ivPackshot;
      ImageView ivPackshot = rootView.findViewById(id);
      if (ivPackshot == null) {
        break missingId;
      }
      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }
      return new ViewFlavourChipBinding((ConstraintLayout) rootView, cSpecification, ivPackshot, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, with the missing ID's resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
