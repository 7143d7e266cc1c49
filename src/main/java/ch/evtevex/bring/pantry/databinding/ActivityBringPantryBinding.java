package ch.evtevex.bring.pantry.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the views of the pantry screen; every field is final and set only in the constructor.
 */
public final class ActivityBringPantryBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;


    @NonNull
    public final IncludeBringDefaultAppbarlayoutBinding appbar;


    @NonNull
    public final CoordinatorLayout clPantryView;


    @NonNull
    public final SwipeRefreshLayout pantrySwipeRefreshLayout;


    @NonNull
    public final RecyclerView rvPantryView;


    /**
     * Parameter order must match the order callers pass the views in, since four of them share
     * view types.
     */
    public ActivityBringPantryBinding(@NonNull final CoordinatorLayout rootView,
                                      @NonNull final IncludeBringDefaultAppbarlayoutBinding bringDefaultAppbarlayout,
                                      @NonNull final CoordinatorLayout clPantryView,
                                      @NonNull final SwipeRefreshLayout pantrySwipeRefreshLayout,
                                      @NonNull final RecyclerView rvPantryView) {
        this.rootView = rootView;
        // The appbar field takes the bringDefaultAppbarlayout argument, so the field and parameter
        // names differ.
        appbar = bringDefaultAppbarlayout;
        this.clPantryView = clPantryView;
        this.pantrySwipeRefreshLayout = pantrySwipeRefreshLayout;
        this.rvPantryView = rvPantryView;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
