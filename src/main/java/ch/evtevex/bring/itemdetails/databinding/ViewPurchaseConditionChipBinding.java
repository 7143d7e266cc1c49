/*
 * Gives typed access to the purchase-condition chip layout: a TextView root and a required
 * TextView child, cSpecification. The inflate overloads inflate view_purchase_condition_chip
 * without attaching it, add it to the parent only when attachToParent is true, and pass the root
 * to bind. bind finds cSpecification by ID, casts the root to TextView, and throws a
 * NullPointerException naming the ID if the child is absent.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPurchaseConditionChipBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView cSpecification;

    public ViewPurchaseConditionChipBinding(@NonNull TextView rootView,
                                            @NonNull TextView cSpecification) {
        this.rootView = rootView;
        this.cSpecification = cSpecification;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewPurchaseConditionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseConditionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_purchase_condition_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseConditionChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cSpecification;
      // findViewById also matches the root itself, so if the root TextView carries this ID,
      // rootView and cSpecification are the same object.
      TextView cSpecification = rootView.findViewById(id);
      if (cSpecification == null) {
        break missingId;
      }
      return new ViewPurchaseConditionChipBinding((TextView) rootView, cSpecification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
