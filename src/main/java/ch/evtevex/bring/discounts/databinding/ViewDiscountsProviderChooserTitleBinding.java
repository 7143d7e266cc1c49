package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * TextView-rooted binding holding a separate title reference. getRoot always returns rootView,
 * never etProviderSectionTitle, even when both name the same view.
 */
public final class ViewDiscountsProviderChooserTitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView etProviderSectionTitle;

    public ViewDiscountsProviderChooserTitleBinding(@NonNull TextView rootView,
            @NonNull TextView etProviderSectionTitle) {
        this.rootView = rootView;
        this.etProviderSectionTitle = etProviderSectionTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
