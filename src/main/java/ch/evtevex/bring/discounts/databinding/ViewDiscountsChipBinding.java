/*
 * Gives typed access to view_discounts_chip, whose root is a single TextView.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDiscountsChipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * A TextView has no children and findViewById on a plain view can only match the view itself, so
   * after a successful bind this is the same object as rootView.
   */
  @NonNull
  public final TextView tvSmallChip;

  public ViewDiscountsChipBinding(@NonNull TextView rootView, @NonNull TextView tvSmallChip) {
    this.rootView = rootView;
    this.tvSmallChip = tvSmallChip;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountsChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the chip detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the chip itself; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_discounts_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup succeeds only when the root TextView itself carries this id.
      id = R.id.tvSmallChip;
      TextView tvSmallChip = rootView.findViewById(id);
      if (tvSmallChip == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the root is not a TextView.
      return new ViewDiscountsChipBinding((TextView) rootView, tvSmallChip);
    }
    // Only a break reaches here; the message names tvSmallChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
