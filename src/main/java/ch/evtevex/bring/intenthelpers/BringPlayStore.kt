/*
 * Opens the app's store listing through the market scheme first. If no activity handles that, it
 * opens the store web page instead.
 */
package ch.evtevex.bring.intenthelpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun rateApp(context: Context)
{
    try
    {
        context.startActivity(rateIntentForUrl(context, "market://details?id="))
    }

    catch (e: ActivityNotFoundException)
    {
        context.startActivity(rateIntentForUrl(context, "https://play.google.com/store/apps/details?id="))
    }
}

private fun rateIntentForUrl(context: Context, url: String): Intent
{
    // Appends the app's own package name to the given prefix.
    val newIntent = "${url}${context.packageName}"

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newIntent))

    // NO_HISTORY keeps the opened store activity out of the history stack once the user leaves it.
    intent.addFlags(
            (Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))

    return intent
}
