/*
 * Checks whether a package is installed by requesting its package info; `NameNotFoundException`
 * means it is not.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		boolean isInstalled = false;

		try {
			// Only whether this throws matters; the returned info, including the activities
			// requested by the flag, is discarded.
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}

		return isInstalled;
	}
}
