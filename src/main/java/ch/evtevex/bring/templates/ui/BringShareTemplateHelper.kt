/*
 * Builds a share-chooser Intent for a template. shareTemplate Base64-encodes the content URL into
 * an import deeplink body and asks BringShareTextWithDeeplinkCreator for a share link
 * asynchronously. It then wraps that link in a plain-text ACTION_SEND intent with a subject and
 * intro text, and returns the intent inside a chooser.
 */
package ch.evtevex.bring.templates.ui

import android.content.Context
import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.base.helpers.BringFileProvider
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator.Feature
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator.Type
import ch.evtevex.bring.utils.encodeToUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.Optional
import javax.inject.Inject

class BringShareTemplateHelper @Inject constructor(
	private val context: Context,
	private val deeplinkCreator: BringShareTextWithDeeplinkCreator,
	private val bringFileProvider: BringFileProvider,
) {

	fun shareTemplate(contentSrcUrl: String, name: String, imageUrl: String?, type: String, feature: Feature): Single<Intent> =
		if (contentSrcUrl.isBlank()) {
			// A blank URL yields a Single that never emits and never fails, so the caller receives
			// no intent.
			Single.never()
		}
		else {
			val encodedContentUrl = if (contentSrcUrl.isNotNullOrBlank()) contentSrcUrl.encodeToUrlSafeBase64() else ""
			val body = context.getString(R.string.IMPORT_DEEPLINK, "1", encodedContentUrl, type)
			// The type string is matched to a Type constant ignoring case, so "recipe" gives
			// RECIPE; a value that matches no constant also falls back to RECIPE.
			deeplinkCreator.createDeeplink(
				body,
				feature,
				enumValues<Type>().find { it.name.uppercase() == type.uppercase() } ?: Type.RECIPE,
				name,
				null,
				imageUrl
			).map { deeplink ->
				Intent(Intent.ACTION_SEND)
					.apply {
						setType("text/plain")
						putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.TEMPLATE_STREAM_SHARE_SUBJECT, name))
						// The deeplink sits on its own line after the localized intro text.
						putExtra(Intent.EXTRA_TEXT, context.getString(R.string.TEMPLATE_STREAM_SHARE_INTRO_TEXT, name) + "\n" + deeplink)
					}
					.run {
						Optional.empty<File>().orElse(null)
							?.let {
								bringFileProvider.getFileProviderUriAndGrantReadAccess(this, it)
									.let { uri -> putExtra(Intent.EXTRA_STREAM, uri) }

								setType("image/*")
								addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
							}
						this
					}
					.let { Intent.createChooser(it, context.getString(R.string.SHARE_CHOOSER_TITLE)) }
			}
		}
}
