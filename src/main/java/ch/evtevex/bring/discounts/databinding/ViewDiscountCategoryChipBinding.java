/*
 * Binds the view_discount_category_chip layout, whose FrameLayout root must hold a TextView with
 * ID btnCategoryChip. inflate loads the layout and hands it to bind, which looks up that one view
 * and fails fast if it is absent.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDiscountCategoryChipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCategoryChip;

  public ViewDiscountCategoryChipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCategoryChip) {
    this.rootView = rootView;
    this.btnCategoryChip = btnCategoryChip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountCategoryChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_discount_category_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountCategoryChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCategoryChip;
      TextView btnCategoryChip = rootView.findViewById(id);
      if (btnCategoryChip == null) {
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ViewDiscountCategoryChipBinding((FrameLayout) rootView, btnCategoryChip);
    }
    // This line is reached only through the break, so id is R.id.btnCategoryChip and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
