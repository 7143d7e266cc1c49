/*
 * Binds a title row layout whose ConstraintLayout root holds an image button and two text views,
 * each required. The inflate overloads create the tree and pass it to bind. bind looks up the
 * three views by id in order and throws a NullPointerException naming the first one missing.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewOffersfrontTitleWithFilterBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFilterIndustryList;

  @NonNull
  public final TextView tvOfferIndustryTitle;

  @NonNull
  public final TextView tvOfferListTitle;

  /**
   * Stores the views with no checks; only bind guarantees they were all present.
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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersfrontTitleWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontTitleWithFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here. The addView below attaches instead and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offersfront_title_with_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontTitleWithFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id. If both title
    // views were absent, the tvOfferIndustryTitle check would break first and only it would be
    // named.
    missingId: {
      id = R.id.btnFilterIndustryList;
      ImageButton btnFilterIndustryList = rootView.findViewById(id);
      if (btnFilterIndustryList == null) {
        break missingId;
      }
      id = R.id.tvOfferIndustryTitle;
      TextView tvOfferIndustryTitle = rootView.findViewById(id);
      if (tvOfferIndustryTitle == null) {
        break missingId;
      }
      id = R.id.tvOfferListTitle;
      TextView tvOfferListTitle = rootView.findViewById(id);
      if (tvOfferListTitle == null) {
        break missingId;
      }
      return new ViewOffersfrontTitleWithFilterBinding((ConstraintLayout) rootView, btnFilterIndustryList, tvOfferIndustryTitle, tvOfferListTitle);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
