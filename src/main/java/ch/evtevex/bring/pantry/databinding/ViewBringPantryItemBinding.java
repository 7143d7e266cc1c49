/*
 * Gives typed access to the views of one pantry item row: an actions button, an item icon, a level
 * indicator image, and name and specification texts. Both inflate overloads inflate the row layout
 * and pass its root to bind. bind finds the five children by ID in declaration order and builds
 * the binding; a missing child ends the search and throws a NullPointerException that names its
 * resource.
 */
package ch.evtevex.bring.pantry.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBringPantryItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final ImageButton btnPantryItemActions;


    @NonNull
    public final ImageView ivBringItemIcon;


    @NonNull
    public final ImageView ivPantryLevelIndicator;


    @NonNull
    public final TextView tvBringItemName;


    @NonNull
    public final TextView tvBringItemSpecification;


    public ViewBringPantryItemBinding(@NonNull final ConstraintLayout rootView,
                                      @NonNull final ImageButton btnPantryItemActions,
                                      @NonNull final ImageView ivBringItemIcon,
                                      @NonNull final ImageView ivPantryLevelIndicator,
                                      @NonNull final TextView tvBringItemName,
                                      @NonNull final TextView tvBringItemSpecification) {
        this.rootView = rootView;
        this.btnPantryItemActions = btnPantryItemActions;
        this.ivBringItemIcon = ivBringItemIcon;
        this.ivPantryLevelIndicator = ivPantryLevelIndicator;
        this.tvBringItemName = tvBringItemName;
        this.tvBringItemSpecification = tvBringItemSpecification;

    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewBringPantryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringPantryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps layout params from parent without attaching; the root is attached below
    // only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bring_pantry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringPantryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves the first missing view's ID for the
    // error after the block. For example, a row whose first two lookups succeed but that lacks
    // ivPantryLevelIndicator reports that resource.
    missingId: {
      id = R.id.btnPantryItemActions;
      ImageButton btnPantryItemActions = rootView.findViewById(id);
      if (btnPantryItemActions == null) {
        break missingId;
      }
      id = R.id.ivBringItemIcon;
      ImageView ivBringItemIcon = rootView.findViewById(id);
      if (ivBringItemIcon == null) {
        break missingId;
      }
      id = R.id.ivPantryLevelIndicator;
      ImageView ivPantryLevelIndicator = rootView.findViewById(id);
      if (ivPantryLevelIndicator == null) {
        break missingId;
      }
      id = R.id.tvBringItemName;
      TextView tvBringItemName = rootView.findViewById(id);
      if (tvBringItemName == null) {
        break missingId;
      }
      id = R.id.tvBringItemSpecification;
      TextView tvBringItemSpecification = rootView.findViewById(id);
      if (tvBringItemSpecification == null) {
        break missingId;
      }
      // The cast requires the row layout's root to be a ConstraintLayout.
      return new ViewBringPantryItemBinding((ConstraintLayout) rootView, btnPantryItemActions, ivBringItemIcon, ivPantryLevelIndicator, tvBringItemName, tvBringItemSpecification);
    }
    // This line is reached only through a break; getResourceName gives the full package:type/entry
    // name for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
