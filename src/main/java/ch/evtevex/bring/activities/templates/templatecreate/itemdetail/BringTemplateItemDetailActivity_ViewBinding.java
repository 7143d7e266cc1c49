/*
 * Copies the template item detail activity's views from its layout into the activity's fields, and
 * clears those fields again. The constructor looks up each view by id in the given source view and
 * stores it in the matching field of the target. unbind sets those same fields to null so the
 * activity no longer holds the views. unbind works once per binding instance, because after the
 * first call there is no target left.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

import com.google.android.material.tabs.TabLayout;

public class BringTemplateItemDetailActivity_ViewBinding implements Unbinder {
  private BringTemplateItemDetailActivity target;

  @UiThread
  public BringTemplateItemDetailActivity_ViewBinding(BringTemplateItemDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the source
    // or the view has another type, so a layout that drops one of these ids breaks construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivIconSmaller = Utils.findRequiredViewAsType(source, R.id.ivIconSmaller, "field 'ivIconSmaller'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.etSpecificationText = Utils.findRequiredViewAsType(source, R.id.etSpecificationText, "field 'etSpecificationText'", EditText.class);
    target.btnClearSpecification = Utils.findRequiredViewAsType(source, R.id.btnClearSpecification, "field 'btnClearSpecification'", ImageButton.class);
    target.layoutIconWithSelect = Utils.findRequiredViewAsType(source, R.id.layoutIconWithSelect, "field 'layoutIconWithSelect'", ViewGroup.class);
    target.itemDetailPager = Utils.findRequiredViewAsType(source, R.id.itemDetailPager, "field 'itemDetailPager'", ViewPager.class);
    target.itemDetailTabs = Utils.findRequiredViewAsType(source, R.id.itemDetailTabs, "field 'itemDetailTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringTemplateItemDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding stops
    // referring to the activity.
    this.target = null;

    target.toolbar = null;
    target.ivIcon = null;
    target.ivIconSmaller = null;
    target.tvItemName = null;
    target.etSpecificationText = null;
    target.btnClearSpecification = null;
    target.layoutIconWithSelect = null;
    target.itemDetailPager = null;
    target.itemDetailTabs = null;
  }
}
