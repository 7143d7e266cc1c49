/*
 * Builds a client description from the Android release, API level, upper-cased manufacturer and
 * model, and the app's own version name and version code.
 */
package ch.evtevex.bring.offers.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

fun generateClient(context: Context): String {
    // Application Info
    var buildVersionName = ""
    var buildVersionCode = 0
    // If the package lookup fails, the version name stays empty and the version code stays 0.
    try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        buildVersionName = packageInfo.versionName
        buildVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // longVersionCode is a Long, and toInt keeps only its low 32 bits.
            packageInfo.longVersionCode.toInt()
        } else {
            packageInfo.versionCode
        }
    } catch (ignored: PackageManager.NameNotFoundException) {
    }

    // Device Info
    val deviceBrand = Build.MANUFACTURER.uppercase(Locale.ENGLISH)
    val deviceModel = Build.MODEL
    return String.format("Android %s (API %d); %s %s; %s (%d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT, deviceBrand, deviceModel, buildVersionName, buildVersionCode)
}
