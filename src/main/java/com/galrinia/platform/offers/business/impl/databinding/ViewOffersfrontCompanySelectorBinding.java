package com.galrinia.platform.offers.business.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot() exposes rootView as a plain View for ViewBinding, while the field keeps its
 * RecyclerView type.
 */
public final class ViewOffersfrontCompanySelectorBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvCompanyFavourites;

    /**
     * Both views are non-null by annotation only; nothing here checks them.
     */
    public ViewOffersfrontCompanySelectorBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvCompanyFavourites) {
        this.rootView = rootView;
        this.rvCompanyFavourites = rvCompanyFavourites;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
