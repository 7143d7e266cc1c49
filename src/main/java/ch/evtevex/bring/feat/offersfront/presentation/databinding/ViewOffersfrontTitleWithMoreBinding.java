package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Section header made of a category title and a "more" text.
 */
public final class ViewOffersfrontTitleWithMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than TextView, so callers get the AppCompat subclass without
   * casting.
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
  public final View getRoot() {
    return rootView;
  }

}
