/*
 * Connects the dialog fragment's fields and click handlers to views in its inflated layout, and
 * undoes that on unbind. The constructor looks up six required views into the fragment's fields.
 * It also attaches debounced click listeners to three buttons, keeping each button so that unbind
 * can detach it. unbind may run only once; it clears the fragment's view fields and removes the
 * listeners.
 */
package ch.evtevex.bring.activities.ads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringAdProductIntroDialogFragment_ViewBinding implements Unbinder {
  private BringAdProductIntroDialogFragment target;

  /**
   * These buttons are kept only so that unbind can remove their listeners.
   */
  private View view2131427443;

  private View view2131427454;

  private View view2131427485;

  @UiThread
  public BringAdProductIntroDialogFragment_ViewBinding(final BringAdProductIntroDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw with the field named in the
    // message.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'tvItemName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.progressAdProductImage = Utils.findRequiredViewAsType(source, R.id.progressAdProductImage, "field 'progressAdProductImage'", ProgressBar.class);
    target.ivAdProductImage = Utils.findRequiredViewAsType(source, R.id.ivAdProductImage, "field 'ivAdProductImage'", ImageView.class);
    target.tvAdProductIntroTitle = Utils.findRequiredViewAsType(source, R.id.tvAdProductIntroTitle, "field 'tvAdProductIntroTitle'", TextView.class);
    target.tvAdProductIntroText = Utils.findRequiredViewAsType(source, R.id.tvAdProductIntroText, "field 'tvAdProductIntroText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddProductToList, "method 'addProductToList'");
    view2131427443 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run
    // addProductToList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProductToList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMaybeLater, "method 'btnMaybeLater'");
    view2131427485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMaybeLater();
      }
    });
    // Close and maybe-later both route to btnMaybeLater, matching the two ids on that handler's
    // annotation.
    view = Utils.findRequiredView(source, ch.evtevex.bring.wallet.R.id.btnClose, "method 'btnMaybeLater'");
    view2131427454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMaybeLater();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BringAdProductIntroDialogFragment target = this.target;
    // A second unbind throws instead of clearing again. target is nulled before the fields, so the
    // cleared state is recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, a case the image callback's null check on
    // progressAdProductImage handles.
    target.tvItemName = null;
    target.ivIcon = null;
    target.progressAdProductImage = null;
    target.ivAdProductImage = null;
    target.tvAdProductIntroTitle = null;
    target.tvAdProductIntroText = null;

    view2131427443.setOnClickListener(null);
    view2131427443 = null;
    view2131427454.setOnClickListener(null);
    view2131427454 = null;
    view2131427485.setOnClickListener(null);
    view2131427485 = null;
  }
}
