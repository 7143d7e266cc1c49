package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding exposing only its root MaterialCardView; getRoot always returns it.
 */
public final class ViewMatchingDiscountBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    public ViewMatchingDiscountBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivDiscountDraw) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewMatchingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_matching_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDiscountDraw;
      ImageView ivDiscountDraw = rootView.findViewById(id);
      if (ivDiscountDraw == null) {
        break missingId;
      }
      return new ViewMatchingDiscountBinding((MaterialCardView) rootView, ivDiscountDraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
