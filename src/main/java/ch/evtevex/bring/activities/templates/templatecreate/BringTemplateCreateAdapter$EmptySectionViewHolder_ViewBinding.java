/*
 * Binds the adapter's empty-section holder to its inflated layout. The constructor finds the
 * tvNoItems text view and stores it on the holder, failing if the id is missing. unbind clears
 * that field exactly once.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateCreateAdapter$EmptySectionViewHolder_ViewBinding implements Unbinder {
  private BringTemplateCreateAdapter.EmptySectionViewHolder target;

  @UiThread
  public BringTemplateCreateAdapter$EmptySectionViewHolder_ViewBinding(
      BringTemplateCreateAdapter.EmptySectionViewHolder target, View source) {
    this.target = target;

    target.tvNoItems = Utils.findRequiredViewAsType(source, R.id.tvNoItems, "field 'tvNoItems'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringTemplateCreateAdapter.EmptySectionViewHolder target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoItems = null;
  }
}
