/*
 * Builds a multi-line diagnostic text block about the running app and device. It holds a dashed
 * separator, the app version, the Android release, the kernel version, the device model, the
 * account email from the user settings, and the default locale's language and country. Blank
 * values become "n/a", or "anonymous" for the email.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ch.evtevex.common.lib.preferences.UserSettings;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DebugInformationHelper {

	public static String debugInfo(Context context, UserSettings userSettings) {
		// @formatter:off
		return String.format( 
				"%s\n"
				+ "App Version: %s\n"
				+ "Android Version: %s\n"
				+ "Kernel: %s\n"
				+ "Hardware: %s\n"
				+ "Account: %s\n"
				+ "Language: %s (%s)",
				StringUtils.repeat("-", 40),
				appVersion(context),
				StringUtils.defaultIfBlank(Build.VERSION.RELEASE, "n/a"),
				StringUtils.defaultIfBlank(System.getProperty("os.version"), "n/a"),
				StringUtils.defaultIfBlank(Build.MODEL, "n/a"),
				StringUtils.defaultIfBlank(userSettings.getEmail(), "anonymous"),
				StringUtils.defaultIfBlank(Locale.getDefault().getLanguage(), "n/a"),
				StringUtils.defaultIfBlank(Locale.getDefault().getCountry(), "n/a")
				);
		// @formatter:on
	}

	/**
	 * Joins versionName and versionCode, e.g. "2.1(45)" for name "2.1" and code 45. A null name
	 * yields just "(45)".
	 */
	private static String appVersion(Context context) {

		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			if (pInfo != null) {
				return StringUtils.defaultString(pInfo.versionName) + "(" + pInfo.versionCode + ")";
			}
		} catch (PackageManager.NameNotFoundException e) {
			// fall through to "n/a"
		}

		return "n/a";
	}
}
