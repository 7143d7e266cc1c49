/*
 * Picks brochure page image URLs by image provider. Offerista URLs are built for a capped width
 * with a proportional height, while Bonial takes the first listed variant wider than the target,
 * or null if there is none. The overview image starts from 204 dp, which is converted differently
 * for each provider.
 */
package ch.evtevex.bring.offers.utils

import ch.evtevex.bring.offers.model.BringBrochureImage
import ch.evtevex.bring.offers.model.BringBrochurePage
import ch.evtevex.bring.utils.extensions.dip2px
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

fun BringBrochurePage.getOffersBrochurePageImage(targetWidth: Int): String? {
    return when (val image = brochureImage) {
        is BringBrochureImage.OfferistaBrochureImage -> {
            val width = min(targetWidth, image.width)
            // For example, a target of 300 and a 1000x1500 image give a width of 300 and a height
            // of ceil(450.0) = 450.
            val height = ceil(width * (image.height.toFloat() / image.width)).toInt()
            "https://${image.url}/${image.imageId}_${width}x${height}_fillFFFFFF.${image.type}"
        }
        is BringBrochureImage.BonialBrochureImage -> {
            image.images?.filter { it.width > targetWidth }?.firstOrNull()?.url
        }
    }
}

fun BringBrochurePage.getOffersOverviewImageUrl(): String? {
    return getOffersBrochurePageImage(computeBrochureOverviewWidth(this, 204))
}

fun computeBrochureOverviewWidth(brochurePage: BringBrochurePage, widthDp: Int): Int {
    return when (brochurePage.brochureImage) {
        is BringBrochureImage.OfferistaBrochureImage -> widthDp.dip2px()
        is BringBrochureImage.BonialBrochureImage -> (widthDp * 1.5).roundToInt()
    }
}
