/*
 * Three public entry points each share a different fixed link through one private helper. The
 * helper puts the link into a localized share text and opens a chooser for plain text. The result
 * comes back to the calling activity under the given request code.
 */
package ch.evtevex.bring.settings.intenthelpers

import android.app.Activity
import android.content.Intent

import ch.evtevex.bring.settings.R

fun startRecommendAFriendShareIntent(activity: Activity, requestCode: Int) {
	val shareUrl = "https://share.example/recommendafriend"
	startDeeplinkShareIntent(activity, shareUrl, requestCode)
}

fun startDefaultShareIntent(activity: Activity, requestCode: Int) {
	val shareUrl = "https://share.example/tellyourfriends"
	startDeeplinkShareIntent(activity, shareUrl, requestCode)
}

fun startDeeplinkShareShareIntent(activity: Activity, requestCode: Int) {
	val shareUrl = "https://share.example/sharewithfriends"
	startDeeplinkShareIntent(activity, shareUrl, requestCode)
}

private fun startDeeplinkShareIntent(
	activity: Activity,
	shareUrl: String,
	requestCode: Int
) {

	// The link is passed as the format argument, so this string resource must take one
	// placeholder.
	val shareText = activity.getString(R.string.RECOMMEND_FRIEND_ACTIVATOR_SHARE_TEXT_ANDROID, shareUrl)
	val chooserTitle = activity.getString(R.string.SHARE_CHOOSER_TITLE)
	val shareIntent = Intent()
	shareIntent.action = Intent.ACTION_SEND
	shareIntent.type = "text/plain"
	shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
	// Wrapping the intent in a chooser shows the app picker on every share, not a remembered
	// default app.
	activity.startActivityForResult(Intent.createChooser(shareIntent, chooserTitle), requestCode)
}
