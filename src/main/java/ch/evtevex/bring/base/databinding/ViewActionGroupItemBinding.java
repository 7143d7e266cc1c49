/*
 * Binds the action group item layout: a ConstraintLayout root holding an icon, a menu text and a
 * menu description. inflate() creates the tree and hands it to bind(). bind() looks up the three
 * children in a fixed order and throws on the first one that is absent.
 */
package ch.evtevex.bring.base.databinding;

import ch.evtevex.bring.base.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewActionGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenIcon;

  @NonNull
  public final TextView tvMenuDescription;

  @NonNull
  public final TextView tvMenuText;

  public ViewActionGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenIcon, @NonNull TextView tvMenuDescription,
      @NonNull TextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenIcon = ivMenIcon;
    this.tvMenuDescription = tvMenuDescription;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The manual addView below runs only
    // when attachToParent is true and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_action_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order icon, description, text. For example, with the icon present and both
    // texts missing, the exception names tvMenuDescription and tvMenuText is never searched.
    missingId: {
      id = R.id.ivMenIcon;
      ImageView ivMenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenIcon == null) {
        break missingId;
      }

      id = R.id.tvMenuDescription;
      TextView tvMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDescription == null) {
        break missingId;
      }

      id = R.id.tvMenuText;
      TextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // A binding is built only after all three lookups succeed, and the root must be a
      // ConstraintLayout for the cast.
      return new ViewActionGroupItemBinding((ConstraintLayout) rootView, ivMenIcon, tvMenuDescription, tvMenuText);
    }
    // The message joins the fixed prefix with the resource name of whichever id broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
