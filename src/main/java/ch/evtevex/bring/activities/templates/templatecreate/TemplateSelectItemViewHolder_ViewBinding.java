/*
 * Wires the select item holder's icon, name and ripple fields to views found in the row layout,
 * after the base binding has bound its own fields. unbind nulls these fields and then defers to
 * the base binding, so views are released from the most specific class upward.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder_ViewBinding;

public class TemplateSelectItemViewHolder_ViewBinding extends TemplateItemViewHolder_ViewBinding {
  private TemplateSelectItemViewHolder target;

  @UiThread
  public TemplateSelectItemViewHolder_ViewBinding(TemplateSelectItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.bringItemImage = Utils.findRequiredViewAsType(source, R.id.ivBringItemIcon, "field 'bringItemImage'", ImageView.class);
    target.tvBringItemName = Utils.findRequiredViewAsType(source, R.id.tvBringItemName, "field 'tvBringItemName'", TextView.class);
    target.bringItemRipple = Utils.findRequiredView(source, R.id.bringItemRipple, "field 'bringItemRipple'");
  }

  @Override
  public void unbind() {
    TemplateSelectItemViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bringItemImage = null;
    target.tvBringItemName = null;
    target.bringItemRipple = null;

    super.unbind();
  }
}
