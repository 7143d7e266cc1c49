/*
 * Binds the four views of an item-detail settings page into its fields by resource id and clears
 * them again. The constructor looks up each required view in the given source view and fails if
 * one is absent. unbind nulls the same fields and may run only once.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class SettingsTemplateItemDetailPage_ViewBinding implements Unbinder {
	private SettingsTemplateItemDetailPage target;

	@UiThread
	public SettingsTemplateItemDetailPage_ViewBinding(final SettingsTemplateItemDetailPage target, final View source) {
		this.target = target;

		// The two buttons are kept as plain View; only the two summaries are cast to TextView.
		target.btnChangeIcon = Utils.findRequiredView(source, R.id.btnChangeIcon, "field 'btnChangeIcon'");
		target.btnChangeSection = Utils.findRequiredView(source, R.id.btnChangeSection, "field 'btnChangeSection'");
		target.tvChangeIconSummary = Utils.findRequiredViewAsType(source, R.id.tvChangeIconSummary, "field 'tvChangeIconSummary'", TextView.class);
		target.tvChangeSectionSummary = Utils.findRequiredViewAsType(source, R.id.tvChangeSectionSummary, "field 'tvChangeSectionSummary'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		final SettingsTemplateItemDetailPage target = this.target;
		// A second unbind finds the target already null and throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnChangeIcon = null;
		target.btnChangeSection = null;
		target.tvChangeIconSummary = null;
		target.tvChangeSectionSummary = null;
	}
}
