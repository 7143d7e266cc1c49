package ch.evtevex.bring.pantry.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root of this layout is itself a TextView rather than a container.
 */
public final class ViewBringPantrySectionBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;


    @NonNull
    public final TextView etPantrySectionTitle;


    public ViewBringPantrySectionBinding(@NonNull final TextView rootView,
                                         @NonNull final TextView etPantrySectionTitle) {
        this.rootView = rootView;
        this.etPantrySectionTitle = etPantrySectionTitle;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
