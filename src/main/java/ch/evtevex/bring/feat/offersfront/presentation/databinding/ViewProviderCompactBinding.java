/*
 * Binds the compact provider row layout, a ConstraintLayout root with seven required children.
 * Both inflate overloads pass the new tree to bind. bind checks each id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Unlike the discount provider
 * bindings, this one has no tvMore field and adds two image views and a label.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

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

public final class ViewProviderCompactBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ImageView ivNextIcon;

  @NonNull
  public final ImageView ivProviderImage;

  @NonNull
  public final TextView tvDiscountCount;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvProviderDescription;

  @NonNull
  public final TextView tvProviderName;

  /**
   * Stores the root and the seven views as given; nothing is checked here.
   */
  public ViewProviderCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewBadge, @NonNull ImageView ivNextIcon,
      @NonNull ImageView ivProviderImage, @NonNull TextView tvDiscountCount,
      @NonNull TextView tvNewLabel, @NonNull TextView tvProviderDescription,
      @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.ivNewBadge = ivNewBadge;
    this.ivNextIcon = ivNextIcon;
    this.ivProviderImage = ivProviderImage;
    this.tvDiscountCount = tvDiscountCount;
    this.tvNewLabel = tvNewLabel;
    this.tvProviderDescription = tvProviderDescription;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProviderCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProviderCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_provider_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProviderCompactBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left untouched on a break, so after the block it identifies
    // the missing view.
    missingId: {
      id = R.id.ivNewBadge;
      ImageView ivNewBadge = rootView.findViewById(id);
      if (ivNewBadge == null) {
        break missingId;
      }
      id = R.id.ivNextIcon;
      ImageView ivNextIcon = rootView.findViewById(id);
      if (ivNextIcon == null) {
        break missingId;
      }
      id = R.id.ivProviderImage;
      ImageView ivProviderImage = rootView.findViewById(id);
      if (ivProviderImage == null) {
        break missingId;
      }
      id = R.id.tvDiscountCount;
      TextView tvDiscountCount = rootView.findViewById(id);
      if (tvDiscountCount == null) {
        break missingId;
      }
      // Checks stop at the first miss. If tvNewLabel and tvProviderName were both absent, this
      // check would break first and only tvNewLabel would be reported.
      id = R.id.tvNewLabel;
      TextView tvNewLabel = rootView.findViewById(id);
      if (tvNewLabel == null) {
        break missingId;
      }
      id = R.id.tvProviderDescription;
      TextView tvProviderDescription = rootView.findViewById(id);
      if (tvProviderDescription == null) {
        break missingId;
      }
      id = R.id.tvProviderName;
      TextView tvProviderName = rootView.findViewById(id);
      if (tvProviderName == null) {
        break missingId;
      }
      // Reached only when all seven lookups returned a view.
      return new ViewProviderCompactBinding((ConstraintLayout) rootView, ivNewBadge, ivNextIcon, ivProviderImage, tvDiscountCount, tvNewLabel, tvProviderDescription, tvProviderName);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
