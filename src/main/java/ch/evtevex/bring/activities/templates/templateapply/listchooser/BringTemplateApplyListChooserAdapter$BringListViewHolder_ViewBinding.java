/*
 * Stores the list row's name text view and theme image view in the view holder's fields, taking
 * them from the row's root view, and clears them on unbind. It runs through ButterKnife.bind in
 * the holder's constructor.
 */
package ch.evtevex.bring.activities.templates.templateapply.listchooser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateApplyListChooserAdapter$BringListViewHolder_ViewBinding implements Unbinder {
  private BringTemplateApplyListChooserAdapter.BringListViewHolder target;

  @UiThread
  public BringTemplateApplyListChooserAdapter$BringListViewHolder_ViewBinding(
      BringTemplateApplyListChooserAdapter.BringListViewHolder target, View source) {
    this.target = target;

    // Both views must be in the row layout with these types; otherwise the lookup throws and names
    // the field.
    target.tvBringListName = Utils.findRequiredViewAsType(source, R.id.bringListName, "field 'tvBringListName'", TextView.class);
    target.ivThemeImage = Utils.findRequiredViewAsType(source, R.id.themeImage, "field 'ivThemeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringTemplateApplyListChooserAdapter.BringListViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBringListName = null;
    target.ivThemeImage = null;
  }
}
