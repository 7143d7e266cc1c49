/*
 * Finds the item-detail activity's views in the source hierarchy, stores them in the activity's
 * fields and view lists, and attaches click listeners that call the activity's handler methods.
 * unbind reverses all of it. The constructor must finish before unbind runs, and unbind may run
 * only once: it nulls target and throws if called again. Every lookup is required, so a missing id
 * or a view of the wrong type stops construction with a message naming the field or method.
 */
package ch.evtevex.bring.activities.itemdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

import com.google.android.material.tabs.TabLayout;

public class BringItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Nulling it in unbind is what marks the bindings as
   * cleared.
   */
  private BringItemDetailActivity target;

  /**
   * This field and the next six keep each view that gets a click listener here, so unbind can
   * reach that view again to remove the listener.
   */
  private View view2131427792;

  private View view2131427850;

  private View view2131427453;

  private View view2131427501;

  private View view2131427473;

  private View view2131427447;

  private View view2131427438;

  /**
   * Must run on the UI thread. source is the root searched for every id, and target is final
   * because the anonymous listeners capture it.
   */
  @UiThread
  public BringItemDetailActivity_ViewBinding(final BringItemDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bringItemDetailActivity = Utils.findRequiredViewAsType(source, R.id.bringItemDetailActivity, "field 'bringItemDetailActivity'", ViewGroup.class);
    target.itemDetailCameraLayout = Utils.findRequiredView(source, R.id.itemDetailCameraLayout, "field 'itemDetailCameraLayout'");
    target.itemDetailsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.itemDetailsSwipeRefreshLayout, "field 'itemDetailsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The icon image and its surrounding frame both call onAssignIconButtonClick, so a tap on
    // either does the same thing.
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onAssignIconButtonClick'");
    // The view is looked up once and then cast, so the same object serves as the field value and
    // as the host of the listener.
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view2131427792 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs again,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignIconButtonClick();
      }
    });
    target.ivIconSmaller = Utils.findRequiredViewAsType(source, R.id.ivIconSmaller, "field 'ivIconSmaller'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutIconWithSelect, "field 'layoutIconWithSelect' and method 'onAssignIconButtonClick'");
    target.layoutIconWithSelect = Utils.castView(view, R.id.layoutIconWithSelect, "field 'layoutIconWithSelect'", FrameLayout.class);
    view2131427850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignIconButtonClick();
      }
    });
    target.ivIconOnCamera = Utils.findRequiredViewAsType(source, R.id.ivIconOnCamera, "field 'ivIconOnCamera'", ImageView.class);
    target.tvSpecificationTextOnCamera = Utils.findRequiredViewAsType(source, R.id.tvSpecificationTextOnCamera, "field 'tvSpecificationTextOnCamera'", TextView.class);
    target.etSpecificationText = Utils.findRequiredViewAsType(source, R.id.etSpecificationText, "field 'etSpecificationText'", EditText.class);
    target.ivItemDetailImage = Utils.findRequiredViewAsType(source, R.id.ivItemDetailImage, "field 'ivItemDetailImage'", ImageView.class);
    target.progressLoadingImage = Utils.findRequiredViewAsType(source, R.id.progressLoadingImage, "field 'progressLoadingImage'", ProgressBar.class);
    target.layoutCameraSurface = Utils.findRequiredViewAsType(source, R.id.layoutCameraSurface, "field 'layoutCameraSurface'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddImage, "field 'btnAddImage' and method 'onAddItemDetailImage'");
    target.btnAddImage = Utils.castView(view, R.id.btnAddImage, "field 'btnAddImage'", ImageButton.class);
    view2131427438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItemDetailImage();
      }
    });
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", ViewGroup.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.itemDetailPager, "field 'pager'", ViewPager.class);
    target.itemDetailTabs = Utils.findRequiredViewAsType(source, R.id.itemDetailTabs, "field 'itemDetailTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShutter, "field 'btnShutter' and method 'onShutterClick'");
    target.btnShutter = Utils.castView(view, R.id.btnShutter, "field 'btnShutter'", ImageButton.class);
    view2131427501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShutterClick();
      }
    });
    target.cameraMask = Utils.findRequiredView(source, R.id.cameraMask, "field 'cameraMask'");
    target.progressCamera = Utils.findRequiredViewAsType(source, R.id.progressCamera, "field 'progressCamera'", ProgressBar.class);
    // The clear, gallery and cancel buttons get only listeners and no fields, so their views are
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btnClearSpecification, "method 'onClearSpecificationButtonClick'");
    view2131427453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSpecificationButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImageGallery, "method 'onImageGalleryClick'");
    view2131427473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onBtnCancelClick'");
    view2131427447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
    // The item-name text on the normal layout and the one on the camera layout are grouped so both
    // can be set together.
    target.tvItemNames = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvItemNameOnCamera, "field 'tvItemNames'", TextView.class));
    // etSpecificationText is also bound alone above as an EditText and appears again in
    // textViewsWithBringFont. Being an EditText, it passes the TextView cast here.
    target.specificationTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.etSpecificationText, "field 'specificationTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvSpecificationTextOnCamera, "field 'specificationTexts'", TextView.class));
    target.textViewsWithBringFont = Utils.listOf(
        Utils.findRequiredView(source, R.id.etSpecificationText, "field 'textViewsWithBringFont'"));
    // itemDetailsTabViewsContainer is in both this list and itemDetailImageViews, so anything
    // applied to either list reaches it.
    target.noItemDetailImageViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.btnAddImage, "field 'noItemDetailImageViews'"), 
        Utils.findRequiredView(source, R.id.itemDetailsTabViewsContainer, "field 'noItemDetailImageViews'"));
    target.itemDetailImageViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.ivItemDetailImage, "field 'itemDetailImageViews'"), 
        Utils.findRequiredView(source, R.id.itemDetailsTabViewsContainer, "field 'itemDetailImageViews'"));
    // layoutCameraSurface is also bound alone above, so changes through this list and through that
    // field hit the same view.
    target.cameraViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.shutterLayout, "field 'cameraViews'"), 
        Utils.findRequiredView(source, R.id.layoutCameraSurface, "field 'cameraViews'"));
  }

  /**
   * target is read before it is cleared, so a second call sees null and throws instead of touching
   * the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BringItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field and list the constructor set, so the activity keeps no view references
    // afterwards.
    target.toolbar = null;
    target.bringItemDetailActivity = null;
    target.itemDetailCameraLayout = null;
    target.itemDetailsSwipeRefreshLayout = null;
    target.ivIcon = null;
    target.ivIconSmaller = null;
    target.layoutIconWithSelect = null;
    target.ivIconOnCamera = null;
    target.tvSpecificationTextOnCamera = null;
    target.etSpecificationText = null;
    target.ivItemDetailImage = null;
    target.progressLoadingImage = null;
    target.layoutCameraSurface = null;
    target.btnAddImage = null;
    target.layoutImage = null;
    target.pager = null;
    target.itemDetailTabs = null;
    target.btnShutter = null;
    target.cameraMask = null;
    target.progressCamera = null;
    target.tvItemNames = null;
    target.specificationTexts = null;
    target.textViewsWithBringFont = null;
    target.noItemDetailImageViews = null;
    target.itemDetailImageViews = null;
    target.cameraViews = null;

    // Removing each listener frees the anonymous object that holds target, and then the view
    // reference itself is released.
    view2131427792.setOnClickListener(null);
    view2131427792 = null;
    view2131427850.setOnClickListener(null);
    view2131427850 = null;
    view2131427438.setOnClickListener(null);
    view2131427438 = null;
    view2131427501.setOnClickListener(null);
    view2131427501 = null;
    view2131427453.setOnClickListener(null);
    view2131427453 = null;
    view2131427473.setOnClickListener(null);
    view2131427473 = null;
    view2131427447.setOnClickListener(null);
    view2131427447 = null;
  }
}
