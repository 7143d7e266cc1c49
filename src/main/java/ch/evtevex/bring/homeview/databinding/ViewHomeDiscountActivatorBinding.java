/*
 * Binds the discount activator layout to typed fields: a root ConstraintLayout, two image
 * indicators and three text labels. The inflate overloads create the view tree and hand its root
 * to bind, and bind can also be called on a tree built elsewhere. bind resolves every child by id
 * and throws on the first one that is absent, so any binding it returns has all fields set.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeDiscountActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiscountIndicator;

  @NonNull
  public final ImageView ivEmptyDiscountIndicator;

  @NonNull
  public final TextView tvActivatorTitle;

  @NonNull
  public final TextView tvDiscountsCount;

  @NonNull
  public final TextView tvNewLabel;

  public ViewHomeDiscountActivatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiscountIndicator, @NonNull ImageView ivEmptyDiscountIndicator,
      @NonNull TextView tvActivatorTitle, @NonNull TextView tvDiscountsCount,
      @NonNull TextView tvNewLabel) {
    this.rootView = rootView;
    this.ivDiscountIndicator = ivDiscountIndicator;
    this.ivEmptyDiscountIndicator = ivEmptyDiscountIndicator;
    this.tvActivatorTitle = tvActivatorTitle;
    this.tvDiscountsCount = tvDiscountsCount;
    this.tvNewLabel = tvNewLabel;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDiscountActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDiscountActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it,
    // while attaching is left to the check below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_home_discount_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDiscountActivatorBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path; id still holds the id
    // just tried, so the message names the first missing view.
    missingId: {
      id = R.id.ivDiscountIndicator;
      ImageView ivDiscountIndicator = rootView.findViewById(id);
      if (ivDiscountIndicator == null) {
        break missingId;
      }
      id = R.id.ivEmptyDiscountIndicator;
      ImageView ivEmptyDiscountIndicator = rootView.findViewById(id);
      if (ivEmptyDiscountIndicator == null) {
        break missingId;
      }
      id = R.id.tvActivatorTitle;
      TextView tvActivatorTitle = rootView.findViewById(id);
      if (tvActivatorTitle == null) {
        break missingId;
      }
      id = R.id.tvDiscountsCount;
      TextView tvDiscountsCount = rootView.findViewById(id);
      if (tvDiscountsCount == null) {
        break missingId;
      }
      id = R.id.tvNewLabel;
      TextView tvNewLabel = rootView.findViewById(id);
      if (tvNewLabel == null) {
        break missingId;
      }
      // Casting the root means bind rejects a tree whose root is not a ConstraintLayout.
      return new ViewHomeDiscountActivatorBinding((ConstraintLayout) rootView, ivDiscountIndicator, ivEmptyDiscountIndicator, tvActivatorTitle, tvDiscountsCount, tvNewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
