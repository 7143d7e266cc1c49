/*
 * Builds a plain-text block of app, device, account and locale details, putting a fallback in
 * place of any blank value.
 */
package ch.evtevex.bring.settings.intenthelpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DebugInformationHelper {

	public static String debugInfo(Context context, BringUserSettings userSettings) {
		// The first line is 40 dashes. A blank email gives "Account: anonymous", and language de
		// with country CH gives "Language: de (CH)".
		return String.format("%s\nApp Version: %s\nAndroid Version: %s\nKernel: %s\nHardware: %s\nAccount: %s\nLanguage: %s (%s)",
				StringUtils.repeat("-", 40),
				appVersion(context),
				StringUtils.defaultIfBlank(Build.VERSION.RELEASE, "n/a"),
				StringUtils.defaultIfBlank(System.getProperty("os.version"), "n/a"),
				StringUtils.defaultIfBlank(Build.MODEL, "n/a"),
				StringUtils.defaultIfBlank(userSettings.getEmail(), "anonymous"),
				StringUtils.defaultIfBlank(Locale.getDefault().getLanguage(), "n/a"),
				StringUtils.defaultIfBlank(Locale.getDefault().getCountry(), "n/a")
		);
	}

	private static String appVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			if (packageInfo != null) {
				// A null versionName becomes empty, so version code 34 alone yields "(34)". An
				// unknown package name or null info falls through to "n/a".
				return StringUtils.defaultString(packageInfo.versionName) + "(" + packageInfo.versionCode + ")";
			}
		}
		catch (PackageManager.NameNotFoundException ignored) {
		}

		return "n/a";
	}
}
