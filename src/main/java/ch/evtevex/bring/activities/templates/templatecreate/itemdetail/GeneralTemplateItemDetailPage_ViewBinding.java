/*
 * Copies the general page's views from its layout into the page's fields through ButterKnife, and
 * clears those fields on unbind. The three panel fields are looked up as plain views, and the
 * others are cast to their declared widget types. unbind sets every field to null and refuses a
 * second call.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringUserProfileView;

public class GeneralTemplateItemDetailPage_ViewBinding implements Unbinder {
  private GeneralTemplateItemDetailPage target;

  @UiThread
  public GeneralTemplateItemDetailPage_ViewBinding(GeneralTemplateItemDetailPage target,
      View source) {
    this.target = target;

    // These three panels only have their visibility toggled, so they need no type beyond View.
    target.generalInformationError = Utils.findRequiredView(source, R.id.generalInformationError, "field 'generalInformationError'");
    target.generalInformationLoading = Utils.findRequiredView(source, R.id.generalInformationLoading, "field 'generalInformationLoading'");
    target.generalInformationContent = Utils.findRequiredView(source, R.id.generalInformationContent, "field 'generalInformationContent'");
    // Typed lookups fail with an exception naming the field when the view is missing or has a type
    // other than the field's.
    target.tvLastAction = Utils.findRequiredViewAsType(source, R.id.tvLastAction, "field 'tvLastAction'", TextView.class);
    target.tvLastModifyingUserName = Utils.findRequiredViewAsType(source, R.id.tvLastModifyingUserName, "field 'tvLastModifyingUserName'", TextView.class);
    target.tvLastModficationDate = Utils.findRequiredViewAsType(source, R.id.tvLastModficationDate, "field 'tvLastModficationDate'", TextView.class);
    target.ivLastModifyingUserProfilePicture = Utils.findRequiredViewAsType(source, R.id.ivLastModifyingUserProfilePicture, "field 'ivLastModifyingUserProfilePicture'", BringUserProfileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralTemplateItemDetailPage target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the page.
    this.target = null;

    target.generalInformationError = null;
    target.generalInformationLoading = null;
    target.generalInformationContent = null;
    target.tvLastAction = null;
    target.tvLastModifyingUserName = null;
    target.tvLastModficationDate = null;
    target.ivLastModifyingUserProfilePicture = null;
  }
}
