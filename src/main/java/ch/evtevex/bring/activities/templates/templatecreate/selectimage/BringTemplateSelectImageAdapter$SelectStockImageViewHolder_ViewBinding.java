/*
 * Binds the stock-image row holder's ImageView from the inflated row view and clears it again on
 * unbind. The target reference is nulled before the field is cleared, so a second unbind throws
 * instead of silently passing.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringTemplateSelectImageAdapter$SelectStockImageViewHolder_ViewBinding
  implements Unbinder
{
  private BringTemplateSelectImageAdapter.SelectStockImageViewHolder target;
  
  @UiThread
  public BringTemplateSelectImageAdapter$SelectStockImageViewHolder_ViewBinding(BringTemplateSelectImageAdapter.SelectStockImageViewHolder target, View source)
  {
    this.target = target;
    
    // Throws when the row layout has no view with this id, so a layout change shows up as soon as
    // the holder is bound.
    target.ivTemplateImage = ((ImageView)Utils.findRequiredViewAsType(source, R.id.ivTemplateImage, "field 'ivTemplateImage'", ImageView.class));
  }
  
  @CallSuper
  public void unbind()
  {
    BringTemplateSelectImageAdapter.SelectStockImageViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.ivTemplateImage = null;
  }
}
