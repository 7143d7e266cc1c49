package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

public final class ViewItemDetailsSpecificationEditBinding implements ViewBinding {

    @NonNull
    public final BringEditText rootView;

    @NonNull
    public final BringEditText etSpecificationText;

    /**
     * Both arguments are BringEditText. Nothing here requires them to be different instances, and
     * each is stored as given.
     */
    public ViewItemDetailsSpecificationEditBinding(@NonNull BringEditText rootView, @NonNull BringEditText bringEditText) {
        this.rootView = rootView;
        this.etSpecificationText = bringEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
