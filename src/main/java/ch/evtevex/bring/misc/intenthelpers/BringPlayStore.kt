/*
 * Builds a VIEW intent for the URL made by appending the app's package name to baseUrl, so "a/"
 * and "b.c" give "a/b.c", flagged to stay out of history.
 */
package ch.evtevex.bring.misc.intenthelpers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

fun rateIntentForUrl(activity: FragmentActivity, baseUrl: String): Intent {
    val url = String.format("%s%s", baseUrl, activity.packageName)
    return Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                         or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
}
