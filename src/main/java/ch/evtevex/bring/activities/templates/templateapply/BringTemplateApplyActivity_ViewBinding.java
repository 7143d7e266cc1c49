/*
 * Binds the views of the template-apply activity's layout into the activity's fields, and releases
 * them again, under ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id under the given source view and assigns it to the matching field. unbind() later
 * sets those same fields to null so the activity stops holding the views. Each binding can be
 * unbound only once, because unbind() drops its own target reference and a second call throws.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateApplyActivity_ViewBinding implements Unbinder
{
	private BringTemplateApplyActivity target;

	@UiThread
	public BringTemplateApplyActivity_ViewBinding(final BringTemplateApplyActivity target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
		// layout or the view has the wrong class. A layout change therefore fails at bind time
		// rather than showing up later as a null field.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivRecipeImage, "field 'ivRecipeImage'", ImageView.class);
		target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
		target.tvTagLine = Utils.findRequiredViewAsType(source, R.id.tvTagLine, "field 'tvTagLine'", TextView.class);
		target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
		target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tvRecipeName, "field 'tvRecipeName'", TextView.class);
		target.rvIngredients = Utils.findRequiredViewAsType(source, R.id.rvIngredients, "field 'rvIngredients'", RecyclerView.class);
		target.btnOpenTemplateUrl = Utils.findRequiredViewAsType(source, R.id.btnOpenTemplateUrl, "field 'btnOpenTemplateUrl'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BringTemplateApplyActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the reference before nulling the fields makes any later unbind() hit the check
		// above and throw, instead of repeating silently.
		this.target = null;

		target.toolbar = null;
		target.ivRecipeImage = null;
		target.tvAuthor = null;
		target.tvTagLine = null;
		target.tvInfo = null;
		target.tvRecipeName = null;
		target.rvIngredients = null;
		target.btnOpenTemplateUrl = null;
	}
}
