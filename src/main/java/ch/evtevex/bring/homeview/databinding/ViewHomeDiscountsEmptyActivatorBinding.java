/*
 * Binds the empty discounts activator layout, whose ConstraintLayout root must contain an image
 * view and a title text view. The inflate overloads create the layout and delegate to bind, which
 * checks the image first and then the title.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeDiscountsEmptyActivatorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvActivatorTitle;

  public ViewHomeDiscountsEmptyActivatorBinding(ConstraintLayout rootView,
      ImageView ivDiscountImage, TextView tvActivatorTitle) {
    this.rootView = rootView;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDiscountsEmptyActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is built detached, and the root's layout attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDiscountsEmptyActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the addView below does it, so a true attachToParent with a
    // null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.view_home_discounts_empty_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDiscountsEmptyActivatorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched; for example, if the
    // image view is missing, id stays R.id.ivDiscountImage and the title is never looked up.
    missingId: {
      id = R.id.ivDiscountImage;
      ImageView ivDiscountImage = rootView.findViewById(id);
      if (ivDiscountImage == null) {
        break missingId;
      }
      id = R.id.tvActivatorTitle;
      TextView tvActivatorTitle = rootView.findViewById(id);
      if (tvActivatorTitle == null) {
        break missingId;
      }
      return new ViewHomeDiscountsEmptyActivatorBinding((ConstraintLayout) rootView, ivDiscountImage, tvActivatorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
