package ch.evtevex.bring.offers.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewOffersfrontTitleWithMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvOfferCategoryMore;

  @NonNull
  public final TextView tvOfferCategoryTitle;

  /**
   * AppCompatTextView extends TextView, so passing the two text views in swapped order still
   * compiles without warning.
   */
  public ViewOffersfrontTitleWithMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvOfferCategoryMore, @NonNull TextView tvOfferCategoryTitle) {
    this.rootView = rootView;
    this.tvOfferCategoryMore = tvOfferCategoryMore;
    this.tvOfferCategoryTitle = tvOfferCategoryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
