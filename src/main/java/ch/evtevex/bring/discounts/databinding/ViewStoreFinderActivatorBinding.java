package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the store finder activator: a root ConstraintLayout plus title, message and button
 * TextViews. getRoot always returns the ConstraintLayout. Callers pass in views they have already
 * found.
 */
public final class ViewStoreFinderActivatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvStoreActivatorButton;

    @NonNull
    public final TextView tvStoreActivatorMessage;

    @NonNull
    public final TextView tvStoreActivatorTitle;

    public ViewStoreFinderActivatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvStoreActivatorButton, @NonNull TextView tvStoreActivatorMessage,
            @NonNull TextView tvStoreActivatorTitle) {
        this.rootView = rootView;
        this.tvStoreActivatorButton = tvStoreActivatorButton;
        this.tvStoreActivatorMessage = tvStoreActivatorMessage;
        this.tvStoreActivatorTitle = tvStoreActivatorTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
