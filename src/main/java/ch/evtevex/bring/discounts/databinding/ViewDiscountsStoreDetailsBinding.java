package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Store details card binding. rootView and cardView are separate MaterialCardView fields set
 * independently; getRoot always returns rootView, so code that needs the card itself should use
 * cardView.
 */
public final class ViewDiscountsStoreDetailsBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCurrentStore;

    @NonNull
    public final TextView tvName;

    /**
     * All six views are required non-null and are stored without checks.
     */
    public ViewDiscountsStoreDetailsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
            @NonNull ImageView ivLogo, @NonNull TextView tvAddress, @NonNull TextView tvCurrentStore,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivLogo = ivLogo;
        this.tvAddress = tvAddress;
        this.tvCurrentStore = tvCurrentStore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
