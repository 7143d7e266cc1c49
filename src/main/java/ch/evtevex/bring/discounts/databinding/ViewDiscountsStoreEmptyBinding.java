/*
 * Binds the view_discounts_store_empty layout, whose root is a ConstraintLayout and which exposes
 * no child views. Both inflate overloads end in bind, which wraps the root, and getRoot returns
 * that same instance.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

public final class ViewDiscountsStoreEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewDiscountsStoreEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountsStoreEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsStoreEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params. The
    // view is attached afterwards with addView, and only when asked.
    View root = inflater.inflate(R.layout.view_discounts_store_empty, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsStoreEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given root is not a ConstraintLayout.
    return new ViewDiscountsStoreEmptyBinding((ConstraintLayout) rootView);
  }
}
