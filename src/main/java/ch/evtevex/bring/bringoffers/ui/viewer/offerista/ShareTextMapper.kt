/*
 * Builds the share text for the brochure page currently shown and returns a Single from the
 * deeplink creator, which embeds the deeplink in the text.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.core.Single
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator

import io.reactivex.rxjava3.functions.Function

internal class ShareTextMapper(private val interactor: BringBrochureGalleryInteractor) : Function<BrochurePosition, Single<String>> {
  override fun apply(position: BrochurePosition): Single<String> {
    val shareBrochureHelper = interactor.shareBrochureHelper
    val brochure = position.brochure
    // For example, provider p1, brochure b7 and position 3 give "view/offers/p1/b7/3".
    val deeplinkPageSuffix =
        "view/offers" +
            "/${brochure.providerId}" +
            "/${brochure.identifier}" +
            "/${position.currentPosition}"
    val context = shareBrochureHelper.context
    // The %s placeholder receives the deeplink
    val shareText =
        context.getString(R.string.SHARE_BROCHURE_TEXT_MSG) +
            "\n\n%s\n\n" +
            context.getString(R.string.SHARE_BROCHURE_TEXT_FOOTER)
    // The image is taken from the current page and falls back to the first page. An empty page
    // list or a missing image gives null.
    val metaDataImageUrl =
        (brochure.pageBrochurePages.getOrNull(position.currentPosition)
                ?: brochure.pageBrochurePages.getOrNull(0))
            ?.brochureImage
            ?.url
    // The brochure title and the image url go to the creator together with the offers feature and
    // the brochure type.
    return shareBrochureHelper.deeplinkCreator.createDeeplinkEmbeddedInText(
        shareText,
        deeplinkPageSuffix,
        BringShareTextWithDeeplinkCreator.Feature.OFFERS,
        BringShareTextWithDeeplinkCreator.Type.BROCHURE,
        brochure.title,
        null,
        metaDataImageUrl,
    )
  }
}
