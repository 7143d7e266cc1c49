package ch.evtevex.bring.offers.utils

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.manager.BringOffersManager
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Dependencies are injected; the class body declares no members of its own.
 */
public class BringShareBrochureHelper @Inject constructor(
	private val context: Context,
	private val offersManager: BringOffersManager,
	private val deeplinkCreator: BringShareTextWithDeeplinkCreator
) {

	/**
	 * The share text with a link that opens this brochure on the given page, e.g.
	 * view/offers/offerista-ch/123/3. The link preview shows that page, or the first one.
	 */
	fun createShareBrochureText(brochure: BringBrochure, currentPosition: Int): Single<String> {
		val deeplinkPageSuffix = "view/offers/${offersManager.offersApi.partnerId}/${brochure.id}/$currentPosition"
		// The %s placeholder receives the deeplink
		val shareText = context.getString(R.string.SHARE_BROCHURE_TEXT_MSG) +
				"\n\n%s\n\n" +
				context.getString(R.string.SHARE_BROCHURE_TEXT_FOOTER)
		val metaDataImageUrl = (brochure.pageBrochurePages.getOrNull(currentPosition) ?: brochure.titleBrochurePage)
				?.getOffersOverviewImageUrl()
		return deeplinkCreator.createDeeplinkEmbeddedInText(
				shareText,
				deeplinkPageSuffix,
				BringShareTextWithDeeplinkCreator.Feature.OFFERS,
				BringShareTextWithDeeplinkCreator.Type.BROCHURE,
				brochure.title,
				null,
				metaDataImageUrl
		)
	}
}
