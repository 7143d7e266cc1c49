/*
 * Finds the activity's toolbar and recycler view in a given root view and stores them in the
 * activity's fields, then clears those fields on unbind. One instance covers a single bind and
 * unbind cycle.
 */
package ch.evtevex.bring.activities.templates.templateapply.listchooser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateApplyListChooserActivity_ViewBinding implements Unbinder {
  private BringTemplateApplyListChooserActivity target;

  @UiThread
  public BringTemplateApplyListChooserActivity_ViewBinding(
      BringTemplateApplyListChooserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvAvailableBringLists = Utils.findRequiredViewAsType(source, R.id.rvAvailableBringLists, "field 'rvAvailableBringLists'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringTemplateApplyListChooserActivity target = this.target;
    // Since target is set to null below, unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAvailableBringLists = null;
  }
}
