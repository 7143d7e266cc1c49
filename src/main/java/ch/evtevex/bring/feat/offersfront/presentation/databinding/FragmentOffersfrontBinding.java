package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the offers front fragment. All fields are final and non-null, so the zip code card,
 * category list, refresh layout, toolbar and zip code text always exist alongside this object.
 */
public final class FragmentOffersfrontBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvZipCodeLocation;

  @NonNull
  public final RecyclerView rvOffersCategories;

  @NonNull
  public final SwipeRefreshLayout swlOffersfront;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvZipCodeLocation;

  /**
   * Arguments are stored without checks. The two ConstraintLayout-free view types here are all
   * distinct, so a swapped argument fails to compile.
   */
  public FragmentOffersfrontBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvZipCodeLocation, @NonNull RecyclerView rvOffersCategories,
      @NonNull SwipeRefreshLayout swlOffersfront, @NonNull Toolbar toolbar,
      @NonNull TextView tvZipCodeLocation) {
    this.rootView = rootView;
    this.cvZipCodeLocation = cvZipCodeLocation;
    this.rvOffersCategories = rvOffersCategories;
    this.swlOffersfront = swlOffersfront;
    this.toolbar = toolbar;
    this.tvZipCodeLocation = tvZipCodeLocation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
