/*
 * Prepares a mail app intent prefilled with subject, recipient and a diagnostics footer. The body
 * starts with four blank lines and a 40-dash rule. After them it lists app version, Android
 * version, kernel, hardware, display metrics, account email, locale and the settings' appRunCount,
 * each passed through orDefaultIfBlank with a fallback text.
 */
package ch.evtevex.bring.misc.intenthelpers

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.settings.ui.user.BringEmailSendActivity
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.getPackageInfoCompat
import java.util.Locale

fun nordaDexEmailIntent(activity: BringEmailSendActivity, settings: BringUserSettings, subject: String, email: String): Intent {
    // SENDTO with a bare mailto: URI resolves only to email clients; the recipient is supplied
    // through EXTRA_EMAIL instead.
    val intent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }

    val emailBody = StringBuilder().apply {
        append("\n\n\n\n")
        val metrics = Resources.getSystem().displayMetrics
        append("-".repeat(40))
        append("\nApp Version: ")
        // Stays "n/a" when the package lookup throws NameNotFoundException, which is swallowed.
        var appVersionTxt = "n/a"
        try {
            val pinfo = activity.packageManager.getPackageInfoCompat(activity.packageName)
            val versionCode = PackageInfoCompat.getLongVersionCode(pinfo)
            val versionName = pinfo.versionName
            // For versionName "3.1" and version code 42 this gives "3.1(42)".
            appVersionTxt = versionName.orDefaultIfBlank("n/a") + "(" + versionCode + ")"
        } catch (e: PackageManager.NameNotFoundException) {
        }
        append(appVersionTxt)
        append("\nAndroid Version: ").append(Build.VERSION.RELEASE.orDefaultIfBlank("n/a"))
        append("\nKernel: ").append(System.getProperty("os.version").orDefaultIfBlank("n/a"))
        append("\nHardware:")
        append("  ").append(Build.MANUFACTURER.orDefaultIfBlank("n/a"))
        append('-').append(Build.BRAND.orDefaultIfBlank("n/a"))
        append('-').append(Build.MODEL.orDefaultIfBlank("n/a"))
        append("\nDisplay:")
        // Height comes before width, so a 2400x1080 screen at 420 dpi with density 2.625 prints
        // "2400x1080-420dpi-2.625 (scaled:2.625)".
        append("  ").append(metrics.heightPixels).append('x').append(metrics.widthPixels)
        append('-').append(metrics.densityDpi).append("dpi-").append(metrics.density).append(" (scaled:").append(metrics.scaledDensity.toString()).append(")")
        append("\nAccount: ").append(settings.email.orDefaultIfBlank("anonymous"))
        append("\nLanguage: ").append(Locale.getDefault().language.orDefaultIfBlank("n/a")).append('(')
        append(Locale.getDefault().country.orDefaultIfBlank("n/a"))
        append(")")
        append("\nuc: ").append(settings.appRunCount)
    }

    intent.putExtra(Intent.EXTRA_TEXT, emailBody.toString())
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    // EXTRA_EMAIL expects a String array, so the single address is wrapped.
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

    return intent
}
