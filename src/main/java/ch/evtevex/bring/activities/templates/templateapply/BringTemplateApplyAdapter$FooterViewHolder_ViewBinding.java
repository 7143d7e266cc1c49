/*
 * Binds the footer row's four views into the adapter's FooterViewHolder and releases them on
 * unbind(). The constructor must run before the holder subscribes to button clicks, because those
 * subscriptions read the bound fields. unbind() nulls the same fields and, like other ButterKnife
 * unbinders, throws if it is called a second time.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateApplyAdapter$FooterViewHolder_ViewBinding implements Unbinder
{
	private BringTemplateApplyAdapter.FooterViewHolder target;

	@UiThread
	public BringTemplateApplyAdapter$FooterViewHolder_ViewBinding(BringTemplateApplyAdapter.FooterViewHolder target, View source)
	{
		this.target = target;

		target.lChooseSection = Utils.findRequiredViewAsType(source, R.id.lChooseSection, "field 'lChooseSection'", ViewGroup.class);
		// findRequiredView returns a plain View with no cast check, which matches the field's
		// declared type View.
		target.btnChooseSection = Utils.findRequiredView(source, R.id.btnChooseSection, "field 'btnChooseSection'");
		target.tvCurrentListName = Utils.findRequiredViewAsType(source, R.id.tvCurrentListName, "field 'tvCurrentListName'", TextView.class);
		target.btnAddItemsToList = Utils.findRequiredViewAsType(source, R.id.btnAddItemsToList, "field 'btnAddItemsToList'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BringTemplateApplyAdapter.FooterViewHolder target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the target first is what makes a repeated unbind() throw at the check above.
		this.target = null;

		target.lChooseSection = null;
		target.btnChooseSection = null;
		target.tvCurrentListName = null;
		target.btnAddItemsToList = null;
	}
}
