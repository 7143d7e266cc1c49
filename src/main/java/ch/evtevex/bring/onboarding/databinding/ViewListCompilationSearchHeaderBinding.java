package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Search header binding: a LinearLayout root with one TextView, tvSearchText. Both references are
 * final and set only through the constructor.
 */
public final class ViewListCompilationSearchHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvSearchText;

    public ViewListCompilationSearchHeaderBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvSearchText) {
        this.rootView = rootView;
        this.tvSearchText = tvSearchText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
