package ch.evtevex.bring.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

/**
 * The root is itself a BringEditText, so the View from getRoot is an editable field. etSearch is
 * held alongside it under its own name.
 */
public final class ViewListCompilationSearchFieldBinding implements ViewBinding {

    @NonNull
    public final BringEditText rootView;

    @NonNull
    public final BringEditText etSearch;

    public ViewListCompilationSearchFieldBinding(@NonNull final BringEditText rootView, @NonNull final BringEditText etSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
