/*
 * Butter Knife binding for the list activator screen. The constructor looks up six views in the
 * source view and assigns them to the target's fields; a view that is missing or has the wrong
 * type makes the lookup throw, with the field description in the message. unbind nulls those
 * fields and drops the target, so a second call throws.
 */
package ch.evtevex.bring.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringListActivatorActivity_ViewBinding implements Unbinder {
  private BringListActivatorActivity target;

  @UiThread
  public BringListActivatorActivity_ViewBinding(BringListActivatorActivity target, View source) {
    this.target = target;

    target.skipText = Utils.findRequiredViewAsType(source, R.id.skipText, "field 'skipText'", TextView.class);
    target.listActivatorTitle = Utils.findRequiredViewAsType(source, R.id.listActivatorTitle, "field 'listActivatorTitle'", TextView.class);
    target.listActivatorText = Utils.findRequiredViewAsType(source, R.id.listActivatorText, "field 'listActivatorText'", TextView.class);
    target.listActivatorSetupButton = Utils.findRequiredViewAsType(source, R.id.listActivatorSetupButton, "field 'listActivatorSetupButton'", Button.class);
    target.activatorImageView = Utils.findRequiredViewAsType(source, R.id.activatorImageView, "field 'activatorImageView'", ImageView.class);
    // The view is looked up by the platform's content id, the root content frame, and not by an id
    // from the app's own R class.
    target.content = Utils.findRequiredView(source, android.R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BringListActivatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above instead of running twice.
    this.target = null;

    target.skipText = null;
    target.listActivatorTitle = null;
    target.listActivatorText = null;
    target.listActivatorSetupButton = null;
    target.activatorImageView = null;
    target.content = null;
  }
}
