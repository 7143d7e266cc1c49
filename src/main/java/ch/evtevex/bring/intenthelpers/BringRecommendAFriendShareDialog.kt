/*
 * Starts a plain-text share chooser whose message is a string resource filled in with a deeplink.
 * The three public functions differ only in the deeplink they pass, and the request code comes
 * back to the calling activity's result callback.
 */
package ch.evtevex.bring.intenthelpers

import android.app.Activity
import android.content.Intent

import ch.evtevex.bring.R

fun startRecommendAFriendShareIntent(activity: Activity,
  requestCode: Int) {
  startDeeplinkShareIntent(
    activity,
    "https://links.example/recommendafriend",
    requestCode
    )
}

fun startDefaultShareIntent(activity: Activity,
  requestCode: Int) {
  startDeeplinkShareIntent(
    activity,
    "https://links.example/tellyourfriends",
    requestCode
    )
}

fun startDeeplinkShareShareIntent(activity: Activity,
  requestCode: Int) {
  startDeeplinkShareIntent(
    activity,
    "https://links.example/sharewithfriends",
    requestCode
    )
}

private fun startDeeplinkShareIntent(activity: Activity,
  deeplink: String,
  requestCode: Int) {
  // The deeplink is the format argument of the share header resource, so that resource needs a
  // placeholder for it.
  val shareText = activity.getString(R.string.bring_share_main_header, deeplink)
  val chooserTitle = activity.getString(R.string.chooser_title_share_via)
  val sendIntent = Intent()
  sendIntent.action = Intent.ACTION_SEND
  sendIntent.type = "text/plain"
  sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
  // startActivityForResult lets the caller match the chooser's return by requestCode.
  activity.startActivityForResult(Intent.createChooser(sendIntent, chooserTitle), requestCode)
}
