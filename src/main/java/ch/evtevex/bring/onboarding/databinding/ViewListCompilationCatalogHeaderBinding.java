package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header binding whose only named child is tvHiUser. getRoot returns the enclosing LinearLayout.
 */
public final class ViewListCompilationCatalogHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvHiUser;

    public ViewListCompilationCatalogHeaderBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvHiUser) {
        this.rootView = rootView;
        this.tvHiUser = tvHiUser;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
