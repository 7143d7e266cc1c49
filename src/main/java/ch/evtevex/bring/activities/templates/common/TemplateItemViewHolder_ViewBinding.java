/*
 * Finds the holder's name, icon and specification views in the source view and stores them in its
 * fields; unbind sets those fields back to null.
 */
package ch.evtevex.bring.activities.templates.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class TemplateItemViewHolder_ViewBinding implements Unbinder {
  private TemplateItemViewHolder target;

  @UiThread
  public TemplateItemViewHolder_ViewBinding(TemplateItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is by id and is checked against the expected view class; the quoted name labels
    // the field in the failure message.
    target.tvBringItemName = Utils.findRequiredViewAsType(source, R.id.tvBringItemName, "field 'tvBringItemName'", TextView.class);
    target.ivBringItemIcon = Utils.findRequiredViewAsType(source, R.id.ivBringItemIcon, "field 'ivBringItemIcon'", ImageView.class);
    target.tvBringItemSpecification = Utils.findRequiredViewAsType(source, R.id.tvBringItemSpecification, "field 'tvBringItemSpecification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateItemViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBringItemName = null;
    target.ivBringItemIcon = null;
    target.tvBringItemSpecification = null;
  }
}
