/*
 * Copies the launchedFromBringMenu intent extra onto a BringWebActivatorActivity. When the extra
 * is absent, the field keeps its default of false.
 */
package ch.evtevex.bring.activities.activators.web;

import com.f2prateek.dart.Dart;

public class BringWebActivatorActivity$$ExtraInjector {

	public static void inject(Dart.Finder finder, BringWebActivatorActivity target, Object source) {
		Object extra;
		extra = finder.getExtra(source, "launchedFromBringMenu");
		if (extra != null) {
			target.launchedFromBringMenu = (Boolean) extra;
		}
	}
}
