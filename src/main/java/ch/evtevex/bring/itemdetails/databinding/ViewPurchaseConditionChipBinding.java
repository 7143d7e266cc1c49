package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one chip. Its root is a TextView, and cSpecification is held as a separate TextView
 * reference.
 */
public final class ViewPurchaseConditionChipBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView cSpecification;

    public ViewPurchaseConditionChipBinding(@NonNull TextView rootView,
                                            @NonNull TextView cSpecification) {
        this.rootView = rootView;
        this.cSpecification = cSpecification;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
