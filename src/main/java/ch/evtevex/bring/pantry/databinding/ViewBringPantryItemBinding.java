package ch.evtevex.bring.pantry.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one pantry item row; every field is final and fixed at construction.
 */
public final class ViewBringPantryItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final ImageButton btnPantryItemActions;


    @NonNull
    public final ImageView ivBringItemIcon;


    @NonNull
    public final ImageView ivPantryLevelIndicator;


    @NonNull
    public final TextView tvBringItemName;


    @NonNull
    public final TextView tvBringItemSpecification;


    /**
     * Two ImageViews and two TextViews are passed by position, so swapping arguments still
     * compiles but binds the wrong views.
     */
    public ViewBringPantryItemBinding(@NonNull final ConstraintLayout rootView,
                                      @NonNull final ImageButton btnPantryItemActions,
                                      @NonNull final ImageView ivBringItemIcon,
                                      @NonNull final ImageView ivPantryLevelIndicator,
                                      @NonNull final TextView tvBringItemName,
                                      @NonNull final TextView tvBringItemSpecification) {
        this.rootView = rootView;
        this.btnPantryItemActions = btnPantryItemActions;
        this.ivBringItemIcon = ivBringItemIcon;
        this.ivPantryLevelIndicator = ivPantryLevelIndicator;
        this.tvBringItemName = tvBringItemName;
        this.tvBringItemSpecification = tvBringItemSpecification;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
