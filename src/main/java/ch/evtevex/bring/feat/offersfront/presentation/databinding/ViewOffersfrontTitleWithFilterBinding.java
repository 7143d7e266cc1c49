package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Section header with two title texts and an ImageButton for the industry filter list. Every field
 * is final and non-null.
 */
public final class ViewOffersfrontTitleWithFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFilterIndustryList;

  @NonNull
  public final TextView tvOfferIndustryTitle;

  @NonNull
  public final TextView tvOfferListTitle;

  /**
   * Both TextView arguments share a type, so passing them in the wrong order compiles silently.
   */
  public ViewOffersfrontTitleWithFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFilterIndustryList, @NonNull TextView tvOfferIndustryTitle,
      @NonNull TextView tvOfferListTitle) {
    this.rootView = rootView;
    this.btnFilterIndustryList = btnFilterIndustryList;
    this.tvOfferIndustryTitle = tvOfferIndustryTitle;
    this.tvOfferListTitle = tvOfferListTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
