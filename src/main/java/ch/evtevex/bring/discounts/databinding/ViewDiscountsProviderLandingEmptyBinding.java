package ch.evtevex.bring.discounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root ConstraintLayout and no child references; getRoot always returns that
 * layout.
 */
public final class ViewDiscountsProviderLandingEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ViewDiscountsProviderLandingEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
