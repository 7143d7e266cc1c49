/*
 * Binds the product options layout: a LinearLayout root with a Button, a nested LinearLayout and a
 * TextView. bind() looks them up by id in that order and throws with the resource name of the
 * first one absent; inflate() creates the tree and delegates to bind().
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

public final class ViewPremiumActivatorProductOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final LinearLayout llProductOptions;

  @NonNull
  public final TextView tvRestorePurchases;

  public ViewPremiumActivatorProductOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartTrial, @NonNull LinearLayout llProductOptions,
      @NonNull TextView tvRestorePurchases) {
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
    this.llProductOptions = llProductOptions;
    this.tvRestorePurchases = tvRestorePurchases;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorProductOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; the branch below does that, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_premium_activator_product_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorProductOptionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id was being resolved.
    int id;
    missingId: {
      id = R.id.btnStartTrial;
      Button btnStartTrial = rootView.findViewById(id);
      if (btnStartTrial == null) {
        break missingId;
      }
      id = R.id.llProductOptions;
      LinearLayout llProductOptions = rootView.findViewById(id);
      if (llProductOptions == null) {
        break missingId;
      }
      id = R.id.tvRestorePurchases;
      TextView tvRestorePurchases = rootView.findViewById(id);
      if (tvRestorePurchases == null) {
        break missingId;
      }
      // All three views were found; the root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ViewPremiumActivatorProductOptionsBinding((LinearLayout) rootView, btnStartTrial, llProductOptions, tvRestorePurchases);
    }
    // For example, a layout with btnStartTrial but no llProductOptions breaks out on the second
    // check and reports llProductOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
