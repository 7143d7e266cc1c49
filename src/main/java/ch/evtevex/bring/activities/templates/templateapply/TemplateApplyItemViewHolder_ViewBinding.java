/*
 * Connects the three row views of TemplateApplyItemViewHolder by id on top of the parent binding,
 * and releases them again in unbind.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder_ViewBinding;

public class TemplateApplyItemViewHolder_ViewBinding extends TemplateItemViewHolder_ViewBinding {
	private TemplateApplyItemViewHolder target;

	@UiThread
	public TemplateApplyItemViewHolder_ViewBinding(TemplateApplyItemViewHolder target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, so the layout must
		// contain all three views.
		target.tvBringItemName = Utils.findRequiredViewAsType(source, R.id.tvBringItemName, "field 'tvBringItemName'", TextView.class);
		target.ivBringItemIcon = Utils.findRequiredViewAsType(source, R.id.ivBringItemIcon, "field 'ivBringItemIcon'", ImageView.class);
		target.tvBringItemSpecification = Utils.findRequiredViewAsType(source, R.id.tvBringItemSpecification, "field 'tvBringItemSpecification'",
				TextView.class);
	}

	@Override
	public void unbind() {
		TemplateApplyItemViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes a second unbind throw. This class's fields are nulled
		// before the parent clears its own.
		this.target = null;

		target.tvBringItemName = null;
		target.ivBringItemIcon = null;
		target.tvBringItemSpecification = null;

		super.unbind();
	}
}
