/*
 * Binds the toolbar and image list of the template image selection activity by id and clears them
 * on unbind.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateSelectImageActivity_ViewBinding implements Unbinder {
	private BringTemplateSelectImageActivity target;

	@UiThread
	public BringTemplateSelectImageActivity_ViewBinding(final BringTemplateSelectImageActivity target, final View source) {
		this.target = target;

		// Each view must exist and be of the given type; otherwise the lookup fails with a message
		// naming the field.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.rvSelectImage = Utils.findRequiredViewAsType(source, R.id.rvSelectImage, "field 'rvSelectImage'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		final BringTemplateSelectImageActivity target = this.target;
		// Unbinding twice throws, because the first call already dropped the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.rvSelectImage = null;
	}
}
