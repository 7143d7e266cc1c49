package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding exposing only its root MaterialCardView; getRoot always returns it.
 */
public final class ViewMatchingDiscountBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    public ViewMatchingDiscountBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivDiscountDraw) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
