/*
 * Offers-front module with an optional title, text and maximum number of shows, whose
 * contentLoader is narrowed to LocationActivatorModuleContentLoader. Hand-written equals and
 * hashCode cover all four properties, including the loader. Two activators with the same text but
 * different loaders are therefore unequal.
 */
package ch.evtevex.common.offers.model

import ch.evtevex.common.offers.dagger.contentloader.LocationActivatorModuleContentLoader
import ch.evtevex.common.offersfront.model.OffersFront

class LocationActivator(
    val title: String?,
    val text: String?,
    val maxNumberOfShows: Int?,
    override val contentLoader: LocationActivatorModuleContentLoader?
) : OffersFront.Module() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationActivator) return false

        return title == other.title &&
                text == other.text &&
                maxNumberOfShows == other.maxNumberOfShows &&
                contentLoader == other.contentLoader
    }

    /**
     * Each null property contributes 0, and the property set matches equals, so equal activators
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (maxNumberOfShows?.hashCode() ?: 0)
        result = 31 * result + (contentLoader?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocationActivator(title=$title, text=$text, maxNumberOfShows=$maxNumberOfShows, contentLoader=$contentLoader)"
    }
}
