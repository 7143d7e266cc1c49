package ch.evtevex.common.deeplink.helpers

import android.net.Uri

fun convertToInternalDeeplink(possibleDeeplink: String): Uri = convertToInternalDeeplink(Uri.parse(possibleDeeplink))

fun convertToInternalDeeplink(deeplink: Uri): Uri {
    // A null path, or one already containing /internal/, is returned unchanged.
    return if (deeplink.scheme?.startsWith("applink") == true &&
        deeplink.path?.contains("/internal/") == false
    ) {
        deeplink.buildUpon().path("/internal${deeplink.path}").scheme("applink").build()
    } else {
        deeplink
    }
}

/**
 * Same as [convertToInternalDeeplink], for callers that use it as an extension.
 */
@JvmName("convertStringToInternalDeeplink")
fun String.convertToInternalDeeplink(): Uri = convertToInternalDeeplink(this)

/**
 * Same as [convertToInternalDeeplink], for callers that use it as an extension.
 */
@JvmName("convertUriToInternalDeeplink")
fun Uri.convertToInternalDeeplink(): Uri = convertToInternalDeeplink(this)
