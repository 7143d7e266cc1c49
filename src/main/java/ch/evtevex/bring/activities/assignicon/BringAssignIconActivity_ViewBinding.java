/*
 * Wires the assign-icon activity to its layout: the constructor looks up five required views in
 * the given root by resource id and stores each in a field of the target activity. unbind releases
 * them afterwards, so the constructor must run before unbind.
 */
package ch.evtevex.bring.activities.assignicon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringAssignIconActivity_ViewBinding implements Unbinder {
    private BringAssignIconActivity target;

    @UiThread
    public BringAssignIconActivity_ViewBinding(BringAssignIconActivity target, View source) {
        this.target = target;

        // Each lookup is required and cast to the named type, so a layout without this id, or with
        // a view of another type, fails here rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bringItemImage = Utils.findRequiredViewAsType(source, R.id.ivBringItemIcon, "field 'bringItemImage'", ImageView.class);
        target.bringItemText = Utils.findRequiredViewAsType(source, R.id.tvBringItemName, "field 'bringItemText'", TextView.class);
        target.selectItemSearch = Utils.findRequiredViewAsType(source, R.id.selectItemSearch, "field 'selectItemSearch'", EditText.class);
        target.selectItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectItemRecyclerView, "field 'selectItemRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BringAssignIconActivity target = this.target;
        // Only the first unbind succeeds; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, which is what makes a repeated
        // unbind detectable above.
        this.target = null;

        target.toolbar = null;
        target.bringItemImage = null;
        target.bringItemText = null;
        target.selectItemSearch = null;
        target.selectItemRecyclerView = null;
    }
}
