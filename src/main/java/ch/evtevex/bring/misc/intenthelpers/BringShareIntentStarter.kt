/*
 * Opens Android share choosers for plain text. startDeeplinkShareIntent is the common path: it
 * wraps the text in an ACTION_SEND intent, shows a titled chooser and starts it for result under
 * requestCode. startShareText and startTellYourFriendsShare pass it ready-made text.
 * startRecommendAFriendShareIntent first asks the deeplink creator to insert a link
 * asynchronously.
 */
package ch.evtevex.bring.misc.intenthelpers

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import timber.log.Timber

fun startDeeplinkShareIntent(activity: Activity, requestCode: Int, text: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }

    val chooserTitle = activity.getString(R.string.SHARE_CHOOSER_TITLE)
    activity.startActivityForResult(Intent.createChooser(shareIntent, chooserTitle), requestCode)
}

fun startRecommendAFriendShareIntent(
    activity: FragmentActivity,
    requestCode: Int,
    deeplinkCreator: BringShareTextWithDeeplinkCreator,
    feature: BringShareTextWithDeeplinkCreator.Feature
) {
    // Passing the literal "%s" as the format argument leaves a placeholder in the text for the
    // creator to replace with the deeplink.
    val shareText = activity.getString(R.string.RECOMMEND_FRIEND_ACTIVATOR_SHARE_TEXT_ANDROID, "%s")
    // The chooser opens only when the creator emits; on error the failure is logged and nothing is
    // shared.
    deeplinkCreator
        .createDeeplinkEmbeddedInText(
            shareTextWithDeeplinkPlaceholder = shareText,
            deeplinkPath = "/recommendafriend",
            feature = feature,
            type = BringShareTextWithDeeplinkCreator.Type.INVITATION)
        .subscribe(
            { deeplink -> startDeeplinkShareIntent(activity, requestCode, deeplink) },
            { e -> Timber.e(e, "Error while creating recommend a friend deeplink") }
                  )
}

fun startShareText(activity: Activity, requestCode: Int, shareText: String) {
    startDeeplinkShareIntent(activity, requestCode, shareText)
}

/**
 * Opens the share chooser for the given share intent; the chooser's result comes back under
 * requestCode.
 */
fun startShare(activity: Activity, requestCode: Int, shareIntent: Intent) {
    activity.startActivityForResult(
        Intent.createChooser(shareIntent, activity.getString(R.string.SHARE_CHOOSER_TITLE)),
        requestCode
    )
}

/**
 * Shares the recommend-a-friend text with the given app link.
 */
fun startTellYourFriendsShare(activity: Activity, dynamicLink: String, requestCode: Int) {
    // The link is formatted into the text directly, with no deeplink creation step.
    val shareText = activity.getString(R.string.RECOMMEND_FRIEND_ACTIVATOR_SHARE_TEXT_ANDROID, dynamicLink)
    startDeeplinkShareIntent(activity, requestCode, shareText)
}
