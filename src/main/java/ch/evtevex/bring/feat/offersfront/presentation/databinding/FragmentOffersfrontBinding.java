/*
 * Gives typed, non-null access to five child views of the offers front layout under a
 * ConstraintLayout root. Both inflate overloads lead to bind. bind checks the required ids in a
 * fixed order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first one missing.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class FragmentOffersfrontBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout root must be
   * one.
   */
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
   * Stores the arguments as given; the lookups and null checks live only in bind.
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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersfrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersfrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offersfront, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersfrontBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and left alone on a break, so after the block it names the
    // view that was not found.
    missingId: {
      id = R.id.cvZipCodeLocation;
      MaterialCardView cvZipCodeLocation = rootView.findViewById(id);
      if (cvZipCodeLocation == null) {
        break missingId;
      }
      id = R.id.rvOffersCategories;
      RecyclerView rvOffersCategories = rootView.findViewById(id);
      if (rvOffersCategories == null) {
        break missingId;
      }
      id = R.id.swlOffersfront;
      SwipeRefreshLayout swlOffersfront = rootView.findViewById(id);
      if (swlOffersfront == null) {
        break missingId;
      }
      // The checks run in order and stop at the first miss. If toolbar and tvZipCodeLocation were
      // both absent, this check breaks first and only toolbar is reported.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvZipCodeLocation;
      TextView tvZipCodeLocation = rootView.findViewById(id);
      if (tvZipCodeLocation == null) {
        break missingId;
      }
      return new FragmentOffersfrontBinding((ConstraintLayout) rootView, cvZipCodeLocation, rvOffersCategories, swlOffersfront, toolbar, tvZipCodeLocation);
    }
    // The integer id is resolved to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
