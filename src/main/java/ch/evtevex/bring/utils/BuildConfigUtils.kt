/*
 * Reads the app's own version through PackageManager, picking the call that fits the device's SDK
 * level, and exposes the build flavour flag.
 */
package ch.evtevex.bring.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import timber.log.Timber

@Suppress("DEPRECATION")
fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo {
    // Android 13 (TIRAMISU) added the PackageInfoFlags overload; older versions take an int flag.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        getPackageInfo(packageName, 0)
    }
}

/**
 * longVersionCode exists from Android 9 (P); earlier versions widen the int versionCode.
 */
fun Context.getVersionCode(): Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    packageManager.getPackageInfo(packageName, 0).longVersionCode
} else {
    @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
}

fun Context.getVersionName(): String {
    // A null versionName becomes the string "null", which is logged and then returned unchanged.
    val appVersion = packageManager.getPackageInfoCompat(packageName).versionName.toString()
    if (appVersion == "null") {
        Timber.w("VersionName is null.")
    }
    return appVersion
}

fun Context.getVersionName(withoutPatchVersion: Boolean): String {
    return try {
        var appVersion = packageManager.getPackageInfoCompat(packageName).versionName.toString()
        if (appVersion == "null") {
            Timber.w("AppVersion is null.")
        }
        if (withoutPatchVersion) {
            // Drops the last dotted part, e.g. "3.12.1" becomes "3.12"; a name without a dot
            // throws here and the method returns "".
            appVersion = appVersion.substring(0, appVersion.lastIndexOf("."))
        }
        return appVersion
    } catch (ignored: Exception) {
        ""
    }
}

/**
 * True in the development flavour, where failures that a release build tolerates are rethrown.
 */
fun isDevelopmentBuild(): Boolean = BuildConfig.IS_DEVELOPMENT_FLAVOR
