/*
 * Binds the settings fragment's remove button from the source view, stores it in the fragment, and
 * routes its clicks to onRemoveUserItemButton; unbind detaches the listener and nulls both
 * references. A missing id or a view that is not a Button stops construction, and unbind throws if
 * the bindings are already cleared.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class ItemDetailsSettingsFragment_ViewBinding implements Unbinder {
  private ItemDetailsSettingsFragment target;

  /**
   * Keeps the button so unbind can remove its click listener later.
   */
  private View view2131428043;

  @UiThread
  public ItemDetailsSettingsFragment_ViewBinding(final ItemDetailsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.removeUserItemButton, "field 'removeUserItemButton' and method 'onRemoveUserItemButton'");
    target.removeUserItemButton = Utils.castView(view, R.id.removeUserItemButton, "field 'removeUserItemButton'", Button.class);
    view2131428043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike handlers that take no arguments, this one receives the clicked view.
        target.onRemoveUserItemButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeUserItemButton = null;

    // Clearing the listener frees the anonymous object that captured target before the view
    // reference is dropped.
    view2131428043.setOnClickListener(null);
    view2131428043 = null;
  }
}
