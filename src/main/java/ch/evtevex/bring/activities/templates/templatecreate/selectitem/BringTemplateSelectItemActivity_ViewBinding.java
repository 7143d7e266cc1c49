/*
 * Connects the select-item activity's toolbar, search field, clear-search button and item list to
 * its fields by view id, and clears them again on unbind. findRequiredViewAsType fails when a view
 * is missing or has another type, so the layout must contain all four ids.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateSelectItemActivity_ViewBinding implements Unbinder {

	private BringTemplateSelectItemActivity target;

	@UiThread
	public BringTemplateSelectItemActivity_ViewBinding(BringTemplateSelectItemActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.selectItemSearch = Utils.findRequiredViewAsType(source, R.id.selectItemSearch, "field 'selectItemSearch'",
			EditText.class);
		target.btnClearSearch = Utils.findRequiredViewAsType(source, R.id.btnClearSearch, "field 'btnClearSearch'",
			ImageButton.class);
		target.rvSelectItem = Utils.findRequiredViewAsType(source, R.id.selectItemRecyclerView, "field 'rvSelectItem'",
			RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BringTemplateSelectItemActivity target = this.target;
		// A second unbind throws, because the first call drops the target reference.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields lets the activity release its views once the binding is cleared.
		target.toolbar = null;
		target.selectItemSearch = null;
		target.btnClearSearch = null;
		target.rvSelectItem = null;
	}
}
