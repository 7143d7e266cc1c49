/*
 * Installs LeakCanary leak detection on the given Application through one static call.
 */
package ch.evtevex.bring;

import android.app.Application;

import ch.evtevex.bring.lib.preferences.BringAppSettings;

import com.squareup.leakcanary.LeakCanary;

public class BringLeakCanary {
	public static void install(Application app, BringAppSettings bringAppSettings) {
		LeakCanary.install(app);
	}
}
