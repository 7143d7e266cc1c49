/*
 * Builds the Intent that opens BringWebActivatorActivity, collecting optional extras in a Bundler
 * until build copies them onto the intent.
 */
package ch.evtevex.bring.activities.activators.web;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class BringWebActivatorActivity$$IntentBuilder {
	private Intent intent;
	private Bundler bundler = Bundler.create();

	public BringWebActivatorActivity$$IntentBuilder(Context context) {
		intent = new Intent(context, BringWebActivatorActivity.class);
	}

	public BringWebActivatorActivity$$IntentBuilder launchedFromBringMenu(boolean launchedFromBringMenu) {
		bundler.put("launchedFromBringMenu", launchedFromBringMenu);
		return this;
	}

	public Intent build() {
		// If launchedFromBringMenu was never called, the bundle has no such key and the activity
		// keeps its false default.
		intent.putExtras(bundler.get());
		return intent;
	}
}
