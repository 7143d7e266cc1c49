/*
 * Binds the single title TextView of a section-header row into its view holder, and clears it on
 * unbind(). A missing id throws while the holder is being constructed. A second unbind() throws
 * because the target reference has already been cleared.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateApplyAdapter$TemplateItemsSectionViewHolder_ViewBinding implements Unbinder
{
	private BringTemplateApplyAdapter.TemplateItemsSectionViewHolder target;

	@UiThread
	public BringTemplateApplyAdapter$TemplateItemsSectionViewHolder_ViewBinding(
			BringTemplateApplyAdapter.TemplateItemsSectionViewHolder target,
			View source)
	{
		this.target = target;

		// This is the only field the section holder has, so binding and unbinding each touch
		// exactly one view.
		target.tvImportSection = Utils.findRequiredViewAsType(source, R.id.tvImportSection, "field 'tvImportSection'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BringTemplateApplyAdapter.TemplateItemsSectionViewHolder target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvImportSection = null;
	}
}
