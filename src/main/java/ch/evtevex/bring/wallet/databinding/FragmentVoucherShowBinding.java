/*
 * Binds the fragment_voucher_show layout: a ConstraintLayout root, a toolbar and the included
 * voucher view wrapped in ViewVoucherShowBinding. bind handles the include first, then requires
 * left and right guidelines and the toolbar, and throws for the first view it cannot find.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class FragmentVoucherShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Voucher content binding; DialogVoucherShowBinding uses the same class for its include.
   */
  @NonNull
  public final ViewVoucherShowBinding include;

  @NonNull
  public final Toolbar toolbar;

  public FragmentVoucherShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewVoucherShowBinding include, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.include = include;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is created unattached, with parent only for layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_voucher_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // ViewVoucherShowBinding.bind runs before the guideline and toolbar lookups, so its binding
      // exists even if one of those is missing and the method then throws.
      ViewVoucherShowBinding binding_include = ViewVoucherShowBinding.bind(include);
      id = R.id.leftGuideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }
      id = R.id.rightGuideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }
      // Example: with the include and both guidelines present but no toolbar, id stays at
      // R.id.toolbar, so the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentVoucherShowBinding((ConstraintLayout) rootView, binding_include, leftGuideline, rightGuideline, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
