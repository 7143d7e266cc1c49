/*
 * Opens the store page for the running app's package. It tries the market scheme first and falls
 * back to the web address when no activity can handle that scheme.
 */
package ch.evtevex.bring.settings.intenthelpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun rateApp(context: Context) {
	try {
		context.startActivity(rateIntentForUrl(context, "market://details?id="))
	} catch (anfe: ActivityNotFoundException) {
		context.startActivity(rateIntentForUrl(context, "https://play.google.com/store/apps/details?id="))
	}

}

private fun rateIntentForUrl(context: Context, url: String): Intent {
	val intent = Intent(Intent.ACTION_VIEW,
			Uri.parse("%s%s".format(url, context.packageName)))
	// NO_HISTORY keeps the store screen off the back stack once the user leaves it.
	intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
	return intent
}
