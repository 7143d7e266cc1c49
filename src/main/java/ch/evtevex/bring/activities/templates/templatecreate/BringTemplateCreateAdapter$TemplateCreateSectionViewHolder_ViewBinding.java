/*
 * Copies the three text views of the section-header holder from the inflated header layout into
 * the holder's fields, and clears them again on unbind. ButterKnife's findRequiredViewAsType
 * throws if an id is missing or has the wrong view type, and names the quoted field in its
 * message. The target is kept only so that unbind can null the same fields later.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateCreateAdapter$TemplateCreateSectionViewHolder_ViewBinding implements Unbinder {
  private BringTemplateCreateAdapter.TemplateCreateSectionViewHolder target;

  @UiThread
  public BringTemplateCreateAdapter$TemplateCreateSectionViewHolder_ViewBinding(
      BringTemplateCreateAdapter.TemplateCreateSectionViewHolder target, View source) {
    this.target = target;

    target.tvImportSection = Utils.findRequiredViewAsType(source, R.id.tvImportSection, "field 'tvImportSection'", TextView.class);
    target.tvImportSectionSubTitle = Utils.findRequiredViewAsType(source, R.id.tvImportSectionSubTitle, "field 'tvImportSectionSubTitle'", TextView.class);
    // The edit button is looked up as a TextView, so the layout must place a TextView or a
    // subclass of it at this id.
    target.btnEditTemplateItems = Utils.findRequiredViewAsType(source, R.id.btnEditTemplateItems, "field 'btnEditTemplateItems'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringTemplateCreateAdapter.TemplateCreateSectionViewHolder target = this.target;
    // Unbinding is one-shot: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImportSection = null;
    target.tvImportSectionSubTitle = null;
    target.btnEditTemplateItems = null;
  }
}
