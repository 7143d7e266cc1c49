/*
 * Binds the hero list layout, whose root view is a RecyclerView, to a typed holder. Either inflate
 * overload inflates the layout without attaching, optionally adds it to the parent, and then calls
 * bind(). The cast and construction happen only inside bind().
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
 * getRoot() hands back rootView as its RecyclerView, and rvHeroList is a separate non-null
 * RecyclerView field.
 */
public final class ViewOffersfrontHeroListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * After bind(), this refers to the same RecyclerView object as rootView, not a distinct child
     * view.
     */
    @NonNull
    public final RecyclerView rvHeroList;

    public ViewOffersfrontHeroListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvHeroList) {
        this.rootView = rootView;
        this.rvHeroList = rvHeroList;
    }

    @Override
    @NonNull
    public final RecyclerView getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewOffersfrontHeroListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontHeroListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to inflate, so the parent only shapes layout params.
    // Attaching happens below via addView, which throws when the parent is null.
    View root = inflater.inflate(R.layout.view_offersfront_hero_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontHeroListBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime, so the null is caught here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view itself carries the id rvHeroList.
    RecyclerView rvHeroList = (RecyclerView) rootView;
    // The cast above throws a ClassCastException if the root is not a RecyclerView, and the one
    // object fills both fields.
    return new ViewOffersfrontHeroListBinding(rvHeroList, rvHeroList);
  }
}
