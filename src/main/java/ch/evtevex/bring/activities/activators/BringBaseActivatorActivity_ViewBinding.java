/*
 * Looks up the three buttons of an activator activity in the given view and stores them in its
 * fields, then clears them again on unbind. The close button must be present. The primary and skip
 * buttons may be missing and then stay null, which is why the activity checks btnSkip before using
 * it.
 */
package ch.evtevex.bring.activities.activators;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

public class BringBaseActivatorActivity_ViewBinding implements Unbinder {
	private BringBaseActivatorActivity target;

	@UiThread
	public BringBaseActivatorActivity_ViewBinding(BringBaseActivatorActivity target, View source) {
		this.target = target;

		target.btnActivatorPrimary = Utils.findOptionalViewAsType(source, R.id.btnActivatorPrimary, "field 'btnActivatorPrimary'", Button.class);
		target.btnClose = Utils.findRequiredViewAsType(source, ch.evtevex.bring.wallet.R.id.btnClose, "field 'btnClose'", ImageButton.class);
		target.btnSkip = Utils.findOptionalViewAsType(source, R.id.btnSkip, "field 'btnSkip'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BringBaseActivatorActivity target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnActivatorPrimary = null;
		target.btnClose = null;
		target.btnSkip = null;
	}
}
