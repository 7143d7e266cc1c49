package com.galrinia.platform.offers.business.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot() hands back rootView as a View, and rvHeroList is a separate non-null RecyclerView
 * field.
 */
public final class ViewOffersfrontHeroListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvHeroList;

    public ViewOffersfrontHeroListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvHeroList) {
        this.rootView = rootView;
        this.rvHeroList = rvHeroList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
