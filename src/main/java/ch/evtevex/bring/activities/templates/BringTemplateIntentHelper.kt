/*
 * Builds a share chooser Intent for a template in three steps: the source URL goes into an import
 * deep link, that link is wrapped in an outer dynamic link, and the injected shortener service
 * shortens it. The short link is then appended to localized subject and body text. shareTemplate
 * runs the two private builders in that order, with the asynchronous shortening step between them.
 */
package ch.evtevex.bring.activities.templates

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.helpers.BringFileProvider
import ch.evtevex.bring.lib.rest.service.BringDynamicLinkUrlShortenerService
import ch.evtevex.bring.slices.R
import ch.evtevex.bring.utils.encodeToUrlSafeBase64
import com.google.common.base.Optional
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.commons.lang3.StringUtils

@Singleton
class BringTemplateIntentHelper @Inject constructor(private val dynamicLinkUrlShortenerService: BringDynamicLinkUrlShortenerService, private val bringFileProvider: BringFileProvider) {

    fun shareTemplate(context: Context, contentSrcUrl: String, name: String, type: BringTemplateViewModelType): Single<Intent> {
        // A blank or whitespace-only source URL yields a Single that never emits or terminates, so
        // subscribers get neither an Intent nor an error.
        return when {
            StringUtils.isBlank(contentSrcUrl) -> Single.never()
            else -> {
                val dynamicLinkUrl = buildDynamicLink(context, contentSrcUrl, type)
                // The chooser intent is built only after the shortener emits; an error from the
                // shortener passes through flatMap to the subscriber.
                dynamicLinkUrlShortenerService.shortenDynamicLink(dynamicLinkUrl).flatMap { shortenedDeeplink ->
                    val recipeImageFileOptional = Optional.absent<File>()
                    Single.just(buildShareTemplateListIntent(context, recipeImageFileOptional, name, shortenedDeeplink))
                }
            }
        }
    }

    private fun buildDynamicLink(context: Context, templateSrcUrl: String, templateViewModelType: BringTemplateViewModelType): String {
        val contentSrcUrlEncoded = templateSrcUrl.encodeToUrlSafeBase64()

        // The import link takes a literal 1, then the encoded source URL, then the enum constant
        // name, so renaming a BringTemplateViewModelType constant changes every link produced.
        val importTemplateDynamicLinkUrl = context.getString(
                R.string.IMPORT_DEEPLINK, 1.toString(), contentSrcUrlEncoded, templateViewModelType.name)
        // The import link is percent-encoded so that its own reserved characters stay inside the
        // single slot of the outer link format.
        return context.getString(R.string.FIREBASE_DEEPLINK, Uri.encode(importTemplateDynamicLinkUrl))
    }

    private fun buildShareTemplateListIntent(context: Context, recipeImageFileOptional: Optional<File>, name: String, shortenedDeeplink: String): Intent {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"

            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.TITLE_COUNTED_RECIPES, name))


            val mainText = context.getString(R.string.TEXT_CONTENT_COUNTED_RECIPES, name)
            val sharingIntentText = String.format("%s\n%s", mainText, shortenedDeeplink)
            putExtra(Intent.EXTRA_TEXT, sharingIntentText)

            if (recipeImageFileOptional.isPresent) {
                putExtra(Intent.EXTRA_STREAM, bringFileProvider.getFileProviderUriAndGrantReadAccess(this, recipeImageFileOptional.get()))
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        return Intent.createChooser(sendIntent, context.getString(ch.evtevex.bring.ui.R.string.SHARE_CHOOSER_TITLE))
    }
}
