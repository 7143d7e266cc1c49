/*
 * Butter Knife binding for TemplateCardViewHolder. The constructor looks up each card view by id
 * in the source view and assigns it to the holder's field, and unbind sets those fields back to
 * null.
 */
package ch.evtevex.bring.activities.inspirationstream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class TemplateCardViewHolder_ViewBinding implements Unbinder {
  private TemplateCardViewHolder target;

  @UiThread
  public TemplateCardViewHolder_ViewBinding(TemplateCardViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ivTemplateImage, "field 'image'", ImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.tvTemplateListAuthor, "field 'author'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvTemplateListName, "field 'name'", TextView.class);
    target.tvPromotionAttribution = Utils.findRequiredViewAsType(source, R.id.tvPromotionAttribution, "field 'tvPromotionAttribution'", TextView.class);
    target.btnTemplateActions = Utils.findRequiredViewAsType(source, R.id.btnTemplateActions, "field 'btnTemplateActions'", ImageButton.class);
    target.btnOpenTemplateUrl = Utils.findRequiredViewAsType(source, R.id.btnOpenTemplateUrl, "field 'btnOpenTemplateUrl'", TextView.class);
    target.btnAddIngredients = Utils.findRequiredViewAsType(source, R.id.btnAddIngredients, "field 'btnAddIngredients'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateCardViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as used, so the check above fails on any later call.
    this.target = null;

    target.image = null;
    target.author = null;
    target.name = null;
    target.tvPromotionAttribution = null;
    target.btnTemplateActions = null;
    target.btnOpenTemplateUrl = null;
    target.btnAddIngredients = null;
  }
}
