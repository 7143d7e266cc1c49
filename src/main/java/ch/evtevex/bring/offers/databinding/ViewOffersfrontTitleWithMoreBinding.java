/*
 * Binds the title-with-more layout: inflate builds the tree, and bind finds two text views inside
 * the ConstraintLayout root, storing both as final fields.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewOffersfrontTitleWithMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as AppCompatTextView, so the view at this id must be that class or a
   * subclass, while the title accepts any TextView.
   */
  @NonNull
  public final AppCompatTextView tvOfferCategoryMore;

  @NonNull
  public final TextView tvOfferCategoryTitle;

  public ViewOffersfrontTitleWithMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvOfferCategoryMore, @NonNull TextView tvOfferCategoryTitle) {
    this.rootView = rootView;
    this.tvOfferCategoryMore = tvOfferCategoryMore;
    this.tvOfferCategoryTitle = tvOfferCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersfrontTitleWithMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontTitleWithMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps the inflater from adding the root; the addView below does it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_offersfront_title_with_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontTitleWithMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The more text is checked before the title, so a layout missing both reports
      // tvOfferCategoryMore.
      id = R.id.tvOfferCategoryMore;
      AppCompatTextView tvOfferCategoryMore = rootView.findViewById(id);
      if (tvOfferCategoryMore == null) {
        break missingId;
      }
      id = R.id.tvOfferCategoryTitle;
      TextView tvOfferCategoryTitle = rootView.findViewById(id);
      if (tvOfferCategoryTitle == null) {
        break missingId;
      }
      // A root of any type other than ConstraintLayout fails at this cast after both lookups
      // succeed.
      return new ViewOffersfrontTitleWithMoreBinding((ConstraintLayout) rootView, tvOfferCategoryMore, tvOfferCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
