package ch.evtevex.bring.base.helpers

import android.content.Context
import android.net.Uri
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import timber.log.Timber

/**
 * Both overloads catch any failure, log it, and show a toast only if context implements
 * BringToastDialogHandler.
 */
object BringOpenUrlHelper {

	/**
	 * Opens [uri]; shows a generic error toast if that fails
	 */
	@JvmStatic
	fun openUrl(context: Context, uri: Uri?) {
		try {
			OpenUrlHelper.openUri(context, uri)
		} catch (exception: Exception) {
			Timber.e(exception, "failed to open uri $uri")
			(context as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
		}
	}

	/**
	 * Opens the string [url]; shows a generic error toast if that fails
	 */
	@JvmStatic
	fun openUrl(context: Context, url: String?) {
		try {
			// Whitespace around the string is trimmed before parsing; null is passed on to openUri
			// as null.
			val uri = if (url != null) Uri.parse(url.trim()) else null
			OpenUrlHelper.openUri(context, uri)
		} catch (exception: Exception) {
			Timber.e(exception, "failed to open url $url")
			(context as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
		}
	}
}
