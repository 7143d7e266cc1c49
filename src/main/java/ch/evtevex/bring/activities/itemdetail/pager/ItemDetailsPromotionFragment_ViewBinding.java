/*
 * Binds the promotion fragment's title, body text and link-out button from the source view, and
 * clears them again in unbind. None of the views gets a listener here, so unbind only nulls
 * fields, and a second unbind throws because target is already null.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class ItemDetailsPromotionFragment_ViewBinding implements Unbinder {
  private ItemDetailsPromotionFragment target;

  @UiThread
  public ItemDetailsPromotionFragment_ViewBinding(ItemDetailsPromotionFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.linkOutButton = Utils.findRequiredViewAsType(source, R.id.linkOutButton, "field 'linkOutButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsPromotionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.linkOutButton = null;
  }
}
