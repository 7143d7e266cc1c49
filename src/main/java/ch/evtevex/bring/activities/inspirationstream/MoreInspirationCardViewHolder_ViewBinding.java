/*
 * Fills MoreInspirationCardViewHolder's bound fields from views looked up under the source view,
 * and nulls them again on unbind.
 */
package ch.evtevex.bring.activities.inspirationstream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class MoreInspirationCardViewHolder_ViewBinding implements Unbinder {
  private MoreInspirationCardViewHolder target;

  @UiThread
  public MoreInspirationCardViewHolder_ViewBinding(MoreInspirationCardViewHolder target, View source) {
    this.target = target;

    target.btnShowMoreRecipes = Utils.findRequiredViewAsType(source, R.id.btnShowMoreRecipes, "field 'btnShowMoreRecipes'", Button.class);
    // The button is looked up a second time here as the list's third entry, so both fields point
    // at the same view; each required lookup fails if its id is missing from source.
    target.moreInspirationViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tvMoreInformation, "field 'moreInspirationViews'"), 
        Utils.findRequiredView(source, R.id.tvVisit, "field 'moreInspirationViews'"), 
        Utils.findRequiredView(source, R.id.btnShowMoreRecipes, "field 'moreInspirationViews'"));
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreInspirationCardViewHolder target = this.target;
    // Unbinding works only once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder outlive its views without keeping them alive.
    target.btnShowMoreRecipes = null;
    target.moreInspirationViews = null;
  }
}
