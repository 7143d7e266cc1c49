/*
 * Binds the single-product layout: a LinearLayout root holding btnProductSingleStartTrial and two
 * TextViews, tvProductSingleDescription and tvProductSingleTitle. bind() finds the three by id in
 * that order, stopping at the first absent one and throwing with its resource name; inflate()
 * builds the tree and then binds it.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPremiumActivatorProductSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnProductSingleStartTrial;

  @NonNull
  public final TextView tvProductSingleDescription;

  @NonNull
  public final TextView tvProductSingleTitle;

  public ViewPremiumActivatorProductSingleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProductSingleStartTrial,
      @NonNull TextView tvProductSingleDescription, @NonNull TextView tvProductSingleTitle) {
    this.rootView = rootView;
    this.btnProductSingleStartTrial = btnProductSingleStartTrial;
    this.tvProductSingleDescription = tvProductSingleDescription;
    this.tvProductSingleTitle = tvProductSingleTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorProductSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorProductSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; attachment happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_premium_activator_product_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorProductSingleBinding bind(@NonNull View rootView) {
    // Holds the id being resolved so the exception can name it.
    int id;
    missingId: {
      id = R.id.btnProductSingleStartTrial;
      Button btnProductSingleStartTrial = rootView.findViewById(id);
      if (btnProductSingleStartTrial == null) {
        break missingId;
      }
      id = R.id.tvProductSingleDescription;
      TextView tvProductSingleDescription = rootView.findViewById(id);
      if (tvProductSingleDescription == null) {
        break missingId;
      }
      id = R.id.tvProductSingleTitle;
      TextView tvProductSingleTitle = rootView.findViewById(id);
      if (tvProductSingleTitle == null) {
        break missingId;
      }
      // Reached only when all three views exist; a root that is not a LinearLayout throws
      // ClassCastException on the cast.
      return new ViewPremiumActivatorProductSingleBinding((LinearLayout) rootView, btnProductSingleStartTrial, tvProductSingleDescription, tvProductSingleTitle);
    }
    // For example, if only tvProductSingleTitle is missing, the first two checks pass and the
    // message names tvProductSingleTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
