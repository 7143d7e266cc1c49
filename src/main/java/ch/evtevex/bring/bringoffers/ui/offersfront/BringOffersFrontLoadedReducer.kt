/*
 * Builds the offers front screen state once an offers front has arrived. The constructor reduces
 * the favourite companies to a set of identifiers. `reduce` then either only marks the state as
 * refreshing, or hands all inputs to `BringOffersCellMapper` and copies the mapped cells into the
 * previous state.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offersfront.model.OffersFront

class BringOffersFrontLoadedReducer(val offersFront: OffersFront,
                                    val locationPermissionState: LocationPermissionState,
                                    favouriteCompanies: List<CompanyFavourite>,
                                    val readBrochures: Set<String>,
                                    val listContent: BringListContent,
                                    val itemDetails: List<BringListItemDetail>,
                                    val discountProviderConfiguration: BringDiscountProviderConfiguration) : BringOffersFrontReducer {

    /**
     * Holds only the non-null company identifiers, with duplicates removed. Two favourites with
     * ids "a" and "a" and one with none give {"a"}.
     */
    val favouriteCompanyIds: Set<String>

    init {
        val favouriteCompanyIds = ArrayList<String>()
        for (item in favouriteCompanies) {
            item.companyIdentifier?.let { favouriteCompanyIds.add(it) }
        }
        this.favouriteCompanyIds = favouriteCompanyIds.toSet()
    }
    
    override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState {
        // While later modules are still loading, cells and brochures stay as they were and only
        // the refreshing flag turns on, so partial data is never mapped.
        if (!offersFront.lastModuleLoaded) {
            return previousState.copy(refreshing = true)
        }

        // The mapper takes the previous state as well, so its output can depend on what is on
        // screen now.
        val mapper = BringOffersCellMapper(previousState, offersFront, locationPermissionState, favouriteCompanyIds, readBrochures, listContent, itemDetails, discountProviderConfiguration)
        val offersGridBrochureCells = mapper.getOffersGridBrochureCells()

        // Refreshing is cleared here, so this is the only branch that ends the loading indicator.
        return previousState.copy(
                cells = mapper.mapOffersFrontCells(),
                allBrochureCells = offersGridBrochureCells,
                favouriteCompanies = favouriteCompanyIds,
                currentOffersFront = offersFront,
                refreshing = false,
                discountProviderConfiguration = discountProviderConfiguration)
    }
}
