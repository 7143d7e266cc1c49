/*
 * Binds the company selector layout, whose root is itself a RecyclerView, to a typed holder. Both
 * inflate overloads inflate the layout and route through bind(). Only bind() casts the root and
 * builds the holder.
 */
package com.galrinia.platform.offers.business.impl.databinding;

import ch.evtevex.bring.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot() returns rootView with its RecyclerView type.
 */
public final class ViewOffersfrontCompanySelectorBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * When built through bind(), this holds the same RecyclerView object as rootView.
     */
    @NonNull
    public final RecyclerView rvCompanyFavourites;

    public ViewOffersfrontCompanySelectorBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvCompanyFavourites) {
        this.rootView = rootView;
        this.rvCompanyFavourites = rvCompanyFavourites;
    }

    @Override
    @NonNull
    public final RecyclerView getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewOffersfrontCompanySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the view has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontCompanySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params, and attaching is
    // done below by hand. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_offersfront_company_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontCompanySelectorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected
    // explicitly with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view itself carries the id rvCompanyFavourites.
    RecyclerView rvCompanyFavourites = (RecyclerView) rootView;
    // A root that is not a RecyclerView fails at the cast above with a ClassCastException. Both
    // constructor arguments are that same object.
    return new ViewOffersfrontCompanySelectorBinding(rvCompanyFavourites, rvCompanyFavourites);
  }
}
